/*
 * Adapts the opener-counting base class to callers that pass any living entity: increments and
 * decrements reach the base methods only for players. getEntitiesWithContainerOpen scans a box
 * around the position for players, keeps those that the base class's method_31679 accepts, and
 * wraps each one as a ContainerUser.
 */
package com.zenlalix.colonialdelight.port;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_5561;

/**
 * Opener counter that accepts any living entity but only counts players, and
 * lists the players within five blocks that have the container open.
 */
public abstract class ContainerOpenersCounter extends class_5561 {

    public void incrementOpeners(class_1309 user, class_1937 level, class_2338 pos,
                                 class_2680 state, double range) {
        // A non-player changes no count here, and the matching decrement for the same entity is
        // likewise a no-op, so the counts stay balanced.
        if (user instanceof class_1657 player) {
            super.method_31684(player, level, pos, state);
        }
    }

    public void decrementOpeners(class_1309 user, class_1937 level, class_2338 pos,
                                 class_2680 state) {
        if (user instanceof class_1657 player) {
            super.method_31685(player, level, pos, state);
        }
    }

    public List<ContainerUser> getEntitiesWithContainerOpen(class_1937 level, class_2338 pos) {
        // The box starts as the single block at pos and is grown by 5.0 on each side, so it spans
        // 11 blocks per axis.
        class_238 box = new class_238(pos).method_1014(5.0D);
        return level.method_8390(class_1657.class, box, this::method_31679).stream()
                .map(ContainerUser::of)
                .toList();
    }
}
