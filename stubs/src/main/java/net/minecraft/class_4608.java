// Stand-in for Minecraft 1.20.1 (intermediary class_4608, OverlayTexture): only what Colonial Delight uses.
package net.minecraft;

public final class class_4608 {
    /** No hurt tint, no white flash: u 0, v 10 packed as u | v << 16. */
    public static final int field_21444 = 10 << 16;

    private class_4608() {}
}
