/*
 * Wraps a player so opener lists can return both the entity and a reach distance; the reach is
 * chosen by the player's method_7337.
 */
package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public final class ContainerUser {

    private final class_1657 player;

    private ContainerUser(class_1657 player) {
        this.player = player;
    }

    public static ContainerUser of(class_1657 player) {
        return new ContainerUser(player);
    }

    public class_1309 getLivingEntity() {
        return player;
    }

    /** Creative reach is 5, otherwise 4.5. */
    public double getContainerInteractionRange() {
        return player.method_7337() ? 5.0D : 4.5D;
    }
}
