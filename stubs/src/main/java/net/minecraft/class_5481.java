// Stand-in for Minecraft 1.20.1 (intermediary class_5481, OrderedText): styled characters handed to a visitor in order.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    /** Visits each code point with its style; stops (and returns false) when the visitor returns false. */
    boolean accept(class_5224 visitor);
}
