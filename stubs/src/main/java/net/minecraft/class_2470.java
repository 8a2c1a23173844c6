// Stand-in for Minecraft 1.20.1 (intermediary class_2470, BlockRotation): only what Colonial Delight uses.
package net.minecraft;

public enum class_2470 {
    field_11467, field_11463, field_11464, field_11465;

    public class_2350 method_10503(class_2350 dir) {
        if (dir.method_10166() == class_2350.class_2351.field_11052) return dir;
        return class_2350.method_10139(dir.method_10161() + ordinal());
    }
}
