// Stand-in for Minecraft 1.20.1 (intermediary class_5224, CharacterVisitor): receives one styled code point of an OrderedText.
package net.minecraft;

@FunctionalInterface
public interface class_5224 {
    boolean accept(int index, class_2583 style, int codePoint);
}
