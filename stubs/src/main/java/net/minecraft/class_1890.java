// Stand-in for Minecraft 1.20.1 (intermediary class_1890, EnchantmentHelper): only what Colonial Delight uses.
package net.minecraft;

public class class_1890 {
    /** The level stored for the enchantment in the stack's "Enchantments" list ({id, lvl}), 0 if absent. */
    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) return 0;
        String id = class_7923.field_41176.method_10221(enchantment).toString();
        for (class_2520 entry : nbt.method_10554("Enchantments", 10)) {
            class_2487 e = (class_2487) entry;
            if (new class_2960(e.method_10558("id")).toString().equals(id)) return e.method_10550("lvl");
        }
        return 0;
    }
}
