// Stand-in for Minecraft 1.20.1 (intermediary class_638, ClientWorld): the client's level (class_1937 with isClient true), with face shading.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() { super(true); }

    /** Face brightness as in the overworld: down 0.5, up 1, north/south 0.8, west/east 0.6; 1 when unshaded. */
    public float method_24852(class_2350 direction, boolean shaded) {
        if (!shaded) return 1.0F;
        return switch (direction) {
            case field_11033 -> 0.5F;
            case field_11036 -> 1.0F;
            case field_11043, field_11035 -> 0.8F;
            case field_11039, field_11034 -> 0.6F;
        };
    }
}
