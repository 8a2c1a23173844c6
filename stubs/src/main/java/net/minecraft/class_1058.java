// Stand-in for Minecraft 1.20.1 (intermediary class_1058, Sprite): one picture placed in an atlas, with its uv range.
package net.minecraft;

public class class_1058 {
    private final class_7764 contents;
    private final float minU, maxU, minV, maxV;

    /**
     * atlasId is not kept, unlike the game's sprite, which stores it and returns it on request.
     */
    public class_1058(class_2960 atlasId, class_7764 contents, int atlasWidth, int atlasHeight, int x, int y) {
        this.contents = contents;
        this.minU = (float) x / atlasWidth;
        this.maxU = (float) (x + contents.method_45807()) / atlasWidth;
        this.minV = (float) y / atlasHeight;
        this.maxV = (float) (y + contents.method_45815()) / atlasHeight;
    }

    public class_7764 method_45851() { return contents; }

    public float method_4594() { return minU; }

    public float method_4577() { return maxU; }

    public float method_4593() { return minV; }

    public float method_4575() { return maxV; }

    /** U at {@code frame} sixteenths across the sprite. */
    public float method_4580(double frame) { return (float) (minU + (maxU - minU) * frame / 16.0); }

    public float method_4570(double frame) { return (float) (minV + (maxV - minV) * frame / 16.0); }

    /** Wraps a consumer so its 0..1 uvs land inside this sprite. */
    public class_4588 method_24108(class_4588 delegate) {
        class_1058 sprite = this;
        return new class_4588() {
            @Override public class_4588 method_22912(double x, double y, double z) { delegate.method_22912(x, y, z); return this; }
            @Override public class_4588 method_1336(int r, int g, int b, int a) { delegate.method_1336(r, g, b, a); return this; }
            @Override public class_4588 method_22913(float u, float v) {
                delegate.method_22913(sprite.method_4580(u * 16.0), sprite.method_4570(v * 16.0));
                return this;
            }
            @Override public class_4588 method_22917(int u, int v) { delegate.method_22917(u, v); return this; }
            @Override public class_4588 method_22921(int u, int v) { delegate.method_22921(u, v); return this; }
            @Override public class_4588 method_22914(float x, float y, float z) { delegate.method_22914(x, y, z); return this; }
            @Override public void method_1344() { delegate.method_1344(); }
        };
    }
}
