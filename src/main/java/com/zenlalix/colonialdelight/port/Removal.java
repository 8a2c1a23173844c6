package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/** Shared block-removal handling: drop contents and update comparators. */
public final class Removal {

    private Removal() {}

    /**
     * Runs only when the block itself changes. Block entities implementing
     * {@link SideEffects} handle their own removal, other containers drop their
     * contents; either way neighbouring comparators are then updated.
     */
    public static void sideEffects(class_2680 oldState, class_1937 level, class_2338 pos, class_2680 newState) {
        // If the block stays the same and only the state changes, contents are kept and
        // comparators are not updated.
        if (oldState.method_27852(newState.method_26204())) {
            return;
        }

        class_2586 blockEntity = level.method_8321(pos);
        if (blockEntity instanceof SideEffects effects) {
            effects.preRemoveSideEffects(pos, oldState);
        } else if (blockEntity instanceof class_1263 container) {
            class_1264.method_5451(level, pos, container);
        } else {
            // A block entity that is neither kind skips the comparator update too.
            return;
        }
        // This runs last, after the contents have been handled.
        level.method_8455(pos, oldState.method_26204());
    }

    public interface SideEffects {

        void preRemoveSideEffects(class_2338 pos, class_2680 state);
    }
}
