// Stand-in for Minecraft 1.20.1 (intermediary class_1767, DyeColor): the dyes the tropical fish variants use, with their colours.
package net.minecraft;

public enum class_1767 {
    field_7952(0xF9FFFE), field_7946(0xF9801D), field_7951(0x3AB3DA), field_7947(0xFED83D), field_7961(0x80C71F),
    field_7954(0xF38BAA), field_7944(0x474F52), field_7955(0x169C9C), field_7945(0x8932B8), field_7966(0x3C44AA),
    field_7964(0xB02E26);

    private final float[] components;

    class_1767(int rgb) {
        components = new float[] {(rgb >> 16 & 0xFF) / 255.0F, (rgb >> 8 & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F};
    }

    /** Red, green, blue in 0..1. */
    public float[] method_7787() { return components; }
}
