// Stand-in for Fabric API resource-loader-v0 ResourceReloadListenerKeys: ids of vanilla reloaders, for listener dependencies.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;

public final class ResourceReloadListenerKeys {
    /** The model manager (class_1092). */
    public static final class_2960 MODELS = new class_2960("minecraft", "models");

    private ResourceReloadListenerKeys() {}
}
