package com.zenlalix.colonialdelight.port.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_811;

import org.jspecify.annotations.Nullable;

/**
 * Fills an {@link ItemStackRenderState} with the stack and context it should render.
 */
@Environment(EnvType.CLIENT)
public final class ItemModelResolver {
    /**
     * Overwrites every field the state renders from, so a reused state keeps nothing from the
     * previous stack. The level may be null.
     */
    public void updateForTopItem(
        ItemStackRenderState state,
        class_1799 stack,
        class_811 context,
        @Nullable class_1937 level,
        @Nullable Object entity,
        int seed
    ) {
        // The entity is not used; the stack is copied so later changes to it don't leak into the state.
        state.stack = stack.method_7972();
        state.context = context;
        state.level = level;
        state.seed = seed;
    }
}
