// Stand-in for Minecraft 1.20.1 (intermediary class_5328, ItemUsage): only what Colonial Delight uses.
package net.minecraft;

public class class_5328 {
    /**
     * Trades one of {@code input} for {@code output}: the output replaces an input used up, else goes to the
     * inventory (or is dropped). Creative players keep the input and get the output only if they lack it.
     */
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) {
        class_1661 inventory = player.method_31548();
        if (player.method_31549().field_7477) {
            if (!inventory.method_7379(output)) inventory.method_7394(output);
            return input;
        }
        input.method_7934(1);
        if (input.method_7960()) return output;
        if (!inventory.method_7394(output)) player.method_7328(output, false);
        return input;
    }
}
