// Stand-in for Minecraft 1.20.1 (intermediary class_2498, BlockSoundGroup): only what Colonial Delight uses.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = new class_2498(1, 1, "block.wood.place");
    public static final class_2498 field_11544 = new class_2498(1, 1, "block.stone.place");
    public static final class_2498 field_11533 = new class_2498(1, 1.5f, "block.metal.place");
    public static final class_2498 field_11535 = new class_2498(1, 1, "block.grass.place");
    public static final class_2498 field_11543 = new class_2498(1, 1, "block.wool.place");
    public static final class_2498 field_16498 = new class_2498(1, 1, "block.scaffolding.place");
    public static final class_2498 field_17580 = new class_2498(1, 1, "item.crop.plant");
    public static final class_2498 field_27204 = new class_2498(1, 1, "block.copper.place");

    private final float volume, pitch;
    /**
     * Only the place sound is kept; Minecraft's group also carries break, step, hit and fall
     * sounds.
     */
    private final class_3414 placeSound;

    private class_2498(float volume, float pitch, String placeSound) {
        this.volume = volume; this.pitch = pitch;
        this.placeSound = class_3414.method_47908(new class_2960(placeSound));
    }

    public float method_10597() { return volume; }
    public float method_10599() { return pitch; }
    public class_3414 method_10598() { return placeSound; }
}
