// Stand-in for Minecraft 1.20.1 (intermediary class_1047, MissingSprite): the id atlases use for the missing texture.
package net.minecraft;

public final class class_1047 {
    private static final class_2960 ID = new class_2960("missingno");

    private class_1047() {}

    public static class_2960 method_4539() { return ID; }
}
