package com.zenlalix.colonialdelight.block;

import net.minecraft.class_3542;

/**
 * What sits on the stove: nothing, a pot or a pan.
 */
public enum StoveVessel implements class_3542 {
    NONE("none"),
    POT("pot"),
    PAN("pan");

    private final String name;

    StoveVessel(String name) {
        this.name = name;
    }

    /**
     * This lowercase name is the stored block state value; renaming it breaks saved states.
     */
    @Override
    public String method_15434() {
        return this.name;
    }
}
