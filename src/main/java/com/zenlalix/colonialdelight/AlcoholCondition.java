package com.zenlalix.colonialdelight;

import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;

/**
 * Resource condition {@code colonialdelight:alcohol_enabled}: true while alcohol is on in the
 * config. It is read as the datapacks load, so a change needs a restart.
 */
public final class AlcoholCondition {

    private AlcoholCondition() {}

    /**
     * The lambda ignores its JSON and reads the setting each time it is checked, so CDConfig.load
     * must run first.
     */
    public static void register() {
        ResourceConditions.register(CDIds.of("alcohol_enabled"), json -> CDConfig.alcohol());
    }
}
