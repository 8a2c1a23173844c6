// Stand-in for Minecraft 1.20.1 (intermediary class_4719, WoodType): only what Colonial Delight uses.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Lacks the sound fields the real WoodType record carries.
 */
public record class_4719(String name, class_8177 setType) {
    private static final Set<class_4719> VALUES = new LinkedHashSet<>();
    public static final class_4719 field_21676 = method_24027(new class_4719("oak", class_8177.field_42823));

    public static class_4719 method_24027(class_4719 type) {
        VALUES.add(type);
        return type;
    }

    public static Stream<class_4719> method_32832() { return VALUES.stream(); }
}
