// Stand-in for Minecraft 1.20.1 (intermediary class_1496, AbstractHorseEntity): only what Colonial Delight uses.
// Golden food grows a foal and puts a tame adult in love; hay only grows a foal.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1496 extends class_1429 {
    private boolean tame;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public boolean method_6727() { return tame; }
    public void method_6766(boolean tame) { this.tame = tame; }

    @Override
    public boolean method_6481(class_1799 stack) {
        return stack.method_31574(class_1802.field_8071) || stack.method_31574(class_1802.field_8463) || stack.method_31574(class_1802.field_8367);
    }

    /** Feeds one of the stack to the horse; the item is used up only when the horse took it. */
    public class_1269 method_30009(@Nullable class_1657 player, class_1799 stack) {
        boolean breeding = method_6481(stack);
        int growth = breeding ? 60 : stack.method_31574(class_1802.field_17528) ? 180 : 0;
        boolean ate = false;
        if (growth > 0 && method_6109()) {
            method_5620(growth, true);
            ate = true;
        }
        if (breeding && tame && method_5618() == 0 && method_6482()) {
            method_6480(player);
            ate = true;
        }
        if (!ate) return class_1269.field_5811;
        if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
        return class_1269.field_5812;
    }
}
