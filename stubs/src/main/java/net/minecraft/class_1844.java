// Stand-in for Minecraft 1.20.1 (intermediary class_1844, PotionUtil): only what Colonial Delight uses.
package net.minecraft;

public class class_1844 {
    /** The potion named by the stack's "Potion" tag, or the empty potion. */
    public static class_1842 method_8063(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        class_1842 potion = nbt == null || !nbt.method_10573("Potion", 8) ? null
                : class_7923.field_41179.method_10223(new class_2960(nbt.method_10558("Potion")));
        return potion == null ? class_1847.field_8984 : potion;
    }

    public static class_1799 method_8061(class_1799 stack, class_1842 potion) {
        stack.method_7948().method_10582("Potion", class_7923.field_41179.method_10221(potion).toString());
        return stack;
    }
}
