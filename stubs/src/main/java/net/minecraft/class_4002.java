// Stand-in for Minecraft 1.20.1 (intermediary class_4002, SpriteProvider): a particle type's sprites, picked at random or
// by how far through its life a particle is.
package net.minecraft;

public interface class_4002 {
    class_1058 method_18138(int age, int maxAge);

    class_1058 method_18139(class_5819 random);
}
