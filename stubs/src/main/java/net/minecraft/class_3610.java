// Stand-in for Minecraft 1.20.1 (intermediary class_3610, FluidState): only what Colonial Delight uses.
package net.minecraft;

import net.minecraft.standin.DataPack;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) { this.fluid = fluid; }

    public class_3611 method_15772() { return fluid; }
    public boolean method_15767(class_6862<class_3611> tag) { return fluid != class_3612.field_15906 && DataPack.isIn(tag, fluid.id); }

    @Override public String toString() { return "FluidState{" + fluid.id + "}"; }
}
