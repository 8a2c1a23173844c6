// Stand-in for Minecraft 1.20.1 (intermediary class_3999, ParticleTextureSheet): how a particle's quads are drawn, by name.
package net.minecraft;

public interface class_3999 {
    class_3999 field_17828 = () -> "particle_sheet_opaque";

    String name();
}
