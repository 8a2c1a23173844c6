/*
 * Lists two string-serializable values, pot and worm, each returning its lowercase name.
 */
package com.zenlalix.colonialdelight.block;

import net.minecraft.class_3542;

public enum StillPart implements class_3542 {
    POT("pot"),
    WORM("worm");

    private final String name;

    StillPart(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
