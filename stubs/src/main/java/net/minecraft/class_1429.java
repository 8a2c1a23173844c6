// Stand-in for Minecraft 1.20.1 (intermediary class_1429, AnimalEntity): only what Colonial Delight uses. Fed its
// breeding item it falls in love for 600 ticks.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1429 extends class_1296 {
    private int loveTicks;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }

    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }
    public boolean method_6482() { return loveTicks <= 0; }
    public void method_6480(@Nullable class_1657 player) { loveTicks = 600; }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5618() != 0) loveTicks = 0;
        if (loveTicks > 0) loveTicks--;
    }
}
