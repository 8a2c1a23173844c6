// Stand-in for Minecraft 1.20.1 (intermediary class_2396, ParticleType): only what Colonial Delight uses.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_2396<T extends class_2394> {
    final boolean alwaysShow;
    final class_2394.class_2395<T> factory;

    protected class_2396(boolean alwaysShow, class_2394.class_2395<T> factory) {
        this.alwaysShow = alwaysShow;
        this.factory = factory;
    }

    public abstract Codec<T> method_29138();

    /**
     * The game's ParticleType keeps Object's default toString; this stub prints the registry id
     * instead.
     */
    @Override public String toString() {
        class_2960 id = class_7923.field_41180.method_10221(this);
        return "ParticleType{" + (id == null ? "unregistered" : id) + "}";
    }
}
