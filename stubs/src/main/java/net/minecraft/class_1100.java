// Stand-in for Minecraft 1.20.1 (intermediary class_1100, UnbakedModel): a loaded model that bakes under a block-state rotation.
package net.minecraft;

public interface class_1100 {
    /** Bakes turned by {@code xRotation} then {@code yRotation} degrees (multiples of 90) about the block centre. */
    class_1087 bake(int xRotation, int yRotation);
}
