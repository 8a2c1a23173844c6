// Stand-in for Minecraft 1.20.1 (intermediary class_1011, NativeImage): an in-memory image, pixels packed ABGR as the game stores them.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
    private final int width, height;
    private final int[] pixels;

    /**
     * useStb is ignored and the pixels live in a Java array, where the game allocates native
     * memory.
     */
    public class_1011(int width, int height, boolean useStb) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    /** Reads a PNG (or any format ImageIO knows) into RGBA. */
    public static class_1011 method_4309(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Could not load image: unknown format");
        class_1011 image = new class_1011(read.getWidth(), read.getHeight(), false);
        for (int y = 0; y < image.height; y++)
            for (int x = 0; x < image.width; x++) {
                int argb = read.getRGB(x, y);
                image.pixels[y * image.width + x] = argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF;
            }
        return image;
    }

    public int method_4307() { return width; }

    public int method_4323() { return height; }

    public class_1012 method_4318() { return class_1012.field_4997; }

    public int method_4315(int x, int y) { return pixels[index(x, y)]; }

    public void method_4305(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height)
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height + " image");
        return y * width + x;
    }

    @Override public void close() {}

    public enum class_1012 {
        field_4997
    }
}
