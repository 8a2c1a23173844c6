package com.zenlalix.colonialdelight.port;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jspecify.annotations.Nullable;

/** Consumption helpers. Creative players keep their stack. */
public final class PortItems {

    private PortItems() {}

    /** Shrinks the stack by {@code amount} unless the user is a creative player. */
    public static void consume(class_1799 stack, int amount, @Nullable class_1309 user) {
        // A null user is not a player, so the stack shrinks. Only a player with field_7477 set
        // keeps the stack.
        if (!(user instanceof class_1657 player) || !player.method_31549().field_7477) {
            stack.method_7934(amount);
        }
    }

    /** Consume {@code amount} and hand back a copy of what was taken. */
    public static class_1799 consumeAndReturn(class_1799 stack, int amount, @Nullable class_1309 user) {
        // The copy is taken before shrinking, so it reflects the stack as it was before consume
        // ran.
        class_1799 taken = stack.method_46651(amount);
        consume(stack, amount, user);
        return taken;
    }
}
