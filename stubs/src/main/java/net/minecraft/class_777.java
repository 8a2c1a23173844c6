// Stand-in for Minecraft 1.20.1 (intermediary class_777, BakedQuad): four vertices of 8 ints (x, y, z, colour, u, v, light, normal), tint, facing, sprite, shade.
package net.minecraft;

public class class_777 {
    private final int[] vertexData;
    private final int tintIndex;
    private final class_2350 face;
    private final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertexData, int tintIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.shade = shade;
    }

    public int[] method_3357() { return vertexData; }
    public boolean method_3360() { return tintIndex != -1; }
    public int method_3359() { return tintIndex; }
    public class_2350 method_3358() { return face; }
    public class_1058 method_35788() { return sprite; }
    public boolean method_24874() { return shade; }
}
