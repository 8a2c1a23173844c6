// Stand-in for Minecraft 1.20.1 (intermediary class_290, VertexFormats): only what Colonial Delight uses.
package net.minecraft;

public final class class_290 {
    /** Block vertices as baked quads store them: x, y, z, colour, u, v, light, normal (8 ints). */
    public static final class_293 field_1590 = new class_293(32);

    private class_290() {}
}
