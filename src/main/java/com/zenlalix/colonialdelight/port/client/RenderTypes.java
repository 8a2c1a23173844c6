/*
 * Static factories that give descriptive names to the game's render layer factories. Each method
 * delegates directly with no caching here. The texture argument selects what the layer draws with,
 * while cutoutMovingBlock and lines take no texture.
 */
package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

@Environment(EnvType.CLIENT)
public final class RenderTypes {
    private RenderTypes() {
    }

    public static class_1921 entityCutout(class_2960 texture) {
        return class_1921.method_23578(texture);
    }

    public static class_1921 entityTranslucent(class_2960 texture) {
        return class_1921.method_23580(texture);
    }

    public static class_1921 entityCutoutCull(class_2960 texture) {
        return class_1921.method_23576(texture);
    }

    public static class_1921 cutoutMovingBlock() {
        return class_1921.method_23581();
    }

    public static class_1921 lines() {
        return class_1921.method_23594();
    }
}
