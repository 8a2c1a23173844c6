// Stand-in for Minecraft 1.20.1 (intermediary class_1843, WrittenBookItem): only what Colonial Delight uses.
package net.minecraft;

public class class_1843 extends class_1792 {
    public class_1843(class_1793 settings) {
        super(settings);
    }

    public static int method_17443(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt == null ? 0 : nbt.method_10554("pages", 8).size();
    }
}
