package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    /** Placeholder type for the crumbling overlay parameter of the {@code submitModel} methods. */
    public static final class CrumblingOverlay {
        /**
         * No instance can be created, so callers can only pass null for this parameter.
         */
        private CrumblingOverlay() {
        }
    }
}
