/*
 * Serves a placed dish through right-clicks. Holding the required container item takes a serving
 * item; an empty hand either eats a portion or clears the scraps. Both the serving and eating
 * paths go through takePortion. It steps EATEN and, after the fourth portion, swaps in the
 * leftover block, or the scraps state when there is none. The block faces the placer's direction
 * and keeps FACING through rotation and mirroring.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;

import java.util.function.Supplier;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5712;

import vectorwing.farmersdelight.common.registry.ModEffects;

/**
 * A food block eaten one portion at a time: four portions ({@link #EATEN} 0→3), then either a
 * leftover block or the scraps state (EATEN 4). Eating feeds hunger directly and applies Nourishment.
 */
public class PortionedFoodBlock extends class_2248 {
    /**
     * Values 0 to 3 count portions taken; 4 is reached only when there is no leftover block.
     */
    public static final class_2758 EATEN = class_2758.method_11867("eaten", 0, 4);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    private final class_265 shape;
    /**
     * Item handed out for each serving.
     */
    private final Supplier<class_1792> serving;
    /**
     * Hunger and saturation for each eaten portion, added straight to the player's food data.
     */
    private final int nutrition;
    private final float saturation;
    /**
     * Block state placed after the last portion; when null the block stays with EATEN 4.
     */
    private final Supplier<class_2680> leftover;
    private final Supplier<class_1792> scraps;

    /** @param scraps what the player gets when clearing the scraps state; null gives nothing */
    public PortionedFoodBlock(class_4970.class_2251 properties, class_265 shape, Supplier<class_1792> serving,
                              int nutrition, float saturation, Supplier<class_2680> leftover, Supplier<class_1792> scraps) {
        super(properties);
        this.shape = shape;
        this.serving = serving;
        this.nutrition = nutrition;
        this.saturation = saturation;
        this.leftover = leftover;
        this.scraps = scraps;
        // New blocks start uneaten and facing north.
        this.method_9590(this.field_10647.method_11664().method_11657(EATEN, 0).method_11657(FACING, class_2350.field_11043));
    }

    /** Only scraps remain; they can be cleared but not eaten or served. */
    private static boolean isScraps(class_2680 state) {
        return state.method_11654(EATEN) == 4;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shape;
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placed facing the horizontal direction given by the placement context.
        return this.method_9564().method_11657(FACING, context.method_8042());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // Hands both paths to the InteractionResult.block helper, held-item use first and
        // empty-hand use second.
        return InteractionResult.block(level, hand,
                () -> this.useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> this.useWithoutItem(state, level, pos, player, hit));
    }

    // The held container takes a serving; anything else falls through to the empty-hand use.
    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level,
                                          class_2338 pos, class_1657 player, class_1268 hand,
                                          class_3965 hit) {
        // Scraps can't be served, so a container held over scraps falls through to the empty-hand
        // use, which clears them.
        if (stack.method_31574(class_1802.field_8428) && !isScraps(state)) {
            // Only the server changes the world; the client just returns CONSUME.
            if (level instanceof class_3218) {
                // One container is taken and the serving given (or dropped at the player if there
                // is no room), then a portion is removed.
                PortItems.consume(stack, 1, player);
                give(player, new class_1799(serving.get()));
                level.method_8396(null, pos, class_3417.field_14883, class_3419.field_15245, 0.8F, 0.8F);
                takePortion(level, pos, state, player);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level,
                                               class_2338 pos, class_1657 player, class_3965 hit) {
        // Clearing scraps works the same with or without an item in hand.
        if (isScraps(state)) {
            if (level instanceof class_3218) {
                level.method_8650(pos, false); // removed without drops
                if (scraps != null) {
                    give(player, new class_1799(scraps.get()));
                }
                level.method_8396(null, pos, class_3417.field_14883, class_3419.field_15245, 0.8F, 1.0F);
                level.method_33596(player, class_5712.field_28165, pos);
            }
            return InteractionResult.SUCCESS;
        }
        // Eating needs canEat with the flag false, so a player who can't eat gets PASS and no
        // portion is taken.
        if (!player.method_7332(false)) {
            return InteractionResult.PASS;
        }
        player.method_7344().method_7585(nutrition, saturation);
        if (!level.method_8608()) {
            // Nourishment lasts 3600 ticks (three minutes) at the lowest level and is applied on
            // the server only; the config decides its particles.
            player.method_6092(new class_1293(ModEffects.NOURISHMENT.get(), 3600, 0, false,
                    CDConfig.foodEffectParticles(), true));
        }
        level.method_8396(player, pos, class_3417.field_20614, class_3419.field_15248, 0.8F, 0.9F);
        level.method_33596(player, class_5712.field_28735, pos);
        takePortion(level, pos, state, player);
        return InteractionResult.SUCCESS;
    }

    /** Advance the block one portion; the last bite leaves either the leftover block or the scraps state. */
    private void takePortion(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Example: EATEN 2 becomes 3. At EATEN 3 the next portion swaps in the leftover state, or
        // sets 4 if there is none. Both callers rule out the scraps state first.
        int eaten = state.method_11654(EATEN);
        if (eaten < 3) {
            level.method_8652(pos, state.method_11657(EATEN, eaten + 1), 3);
        } else if (leftover != null) {
            level.method_8652(pos, leftover.get(), 3);
        } else {
            level.method_8652(pos, state.method_11657(EATEN, 4), 3);
        }
        level.method_33596(player, class_5712.field_28733, pos);
    }

    /**
     * Adds the stack to the inventory and drops at the player whatever it can't hold.
     */
    private static void give(class_1657 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is done by rotating the state by the mirror's rotation for the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(EATEN, FACING);
    }
}
