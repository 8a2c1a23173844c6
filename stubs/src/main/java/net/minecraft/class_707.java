// Stand-in for Minecraft 1.20.1 (intermediary class_707, ParticleFactory): builds a particle for a particle effect.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T effect, class_638 level, double x, double y, double z, double vx, double vy, double vz);
}
