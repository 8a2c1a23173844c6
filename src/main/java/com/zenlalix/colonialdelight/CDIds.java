/*
 * Pairs ColonialDelight.MODID with the given path, giving the same result as ColonialDelight.id.
 */
package com.zenlalix.colonialdelight;

import net.minecraft.class_2960;

/**
 * Identifiers in this mod's namespace.
 */
public final class CDIds {

    private CDIds() {}

    public static class_2960 of(String path) {
        return new class_2960(ColonialDelight.MODID, path);
    }
}
