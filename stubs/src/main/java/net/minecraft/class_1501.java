// Stand-in for Minecraft 1.20.1 (intermediary class_1501, LlamaEntity): only what Colonial Delight uses.
package net.minecraft;

public class class_1501 extends class_1496 {
    public class_1501(class_1299<? extends class_1501> type, class_1937 world) { super(type, world); }

    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_17528); }
}
