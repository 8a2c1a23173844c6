// Stand-in for Minecraft 1.20.1 (intermediary class_8177, BlockSetType): only what Colonial Delight uses.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Unlike the game's BlockSetType, this record holds no sounds.
 */
public record class_8177(String name, boolean canOpenByHand) {
    private static final Set<class_8177> VALUES = new LinkedHashSet<>();
    public static final class_8177 field_42823 = method_49232(new class_8177("oak", true));

    public static class_8177 method_49232(class_8177 type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<class_8177> method_49233() { return VALUES.stream(); }
}
