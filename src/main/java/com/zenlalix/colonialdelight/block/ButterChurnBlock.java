/*
 * Routes right-clicks on the churn to its block entity in two passes: the held item is tried first
 * (a glass bottle draws buttermilk, a churnable input loads), and when neither applies the
 * empty-hand pass either hands out butter or makes a stroke. Each branch changes state and plays
 * sounds only on the server level, while the client answers CONSUME without touching the entity.
 * Block removal runs the shared removal side effects before the superclass handling. Only the
 * client gets a ticker.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipePropertySets;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.Nullable;

/**
 * The butter churn.
 *
 * <p>Interactions: a glass bottle on a churn with buttermilk draws it; a churnable item loads the
 * churn; an empty hand takes the butter if any, otherwise strokes a loaded churn. See
 * {@link ButterChurnBlockEntity} for the churning itself.
 */
public class ButterChurnBlock extends class_2237 {
    /**
     * Shape coordinates are in sixteenths of a block: the selection box is inset 1.55 on each side
     * and reaches 16.5, half a pixel above the block's top.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1.55, 0.0, 1.55, 14.45, 16.5, 14.45);
    // collision = a square around the body
    private static final class_265 COLLISION = RoundShapes.collisionSquare(8.0, 8.0, 5.8, 0.0, 15.0);

    public ButterChurnBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return COLLISION;
    }

    /** Whether this stack is an input of a churning recipe. */
    public static boolean canChurn(class_1937 level, class_1799 stack) {
        // An empty stack is rejected before the recipe property set is queried, so an empty hand
        // never counts as churnable.
        return !stack.method_7960()
                && CDRecipePropertySets.propertySet(level.method_8433(), CDRecipePropertySets.CHURNING_INPUT)
                        .test(stack);
    }

    private static @Nullable ButterChurnBlockEntity entity(class_1937 level, class_2338 pos) {
        // Null when the block entity at pos is missing or of another type; both interaction paths
        // then answer PASS.
        return level.method_8321(pos) instanceof ButterChurnBlockEntity churn ? churn : null;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // Two suppliers, one for the held-item use and one for the empty-hand use; interactItemOn
        // ends in TRY_WITH_EMPTY_HAND whenever neither of its cases matches.
        return InteractionResult.block(level, hand,
                () -> interactItemOn(state, level, pos, player, hand, hit),
                () -> interactWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult interactItemOn(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                             class_1268 hand, class_3965 hit) {
        ButterChurnBlockEntity churn = entity(level, pos);
        if (churn == null) {
            return InteractionResult.PASS;
        }
        class_1799 inHand = player.method_5998(hand);

        // bottle fill — draw the buttermilk
        if (inHand.method_31574(class_1802.field_8469) && churn.hasButtermilk()) {
            if (level instanceof class_3218) {
                class_1799 buttermilk = churn.drawButtermilk();
                PortItems.consume(inHand, 1, player);
                // When the inventory cannot take the whole stack, it is dropped at the player
                // instead of being lost.
                if (!player.method_31548().method_7394(buttermilk)) {
                    player.method_7328(buttermilk, false);
                }
                level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
                return InteractionResult.SUCCESS_SERVER;
            }
            // The client never calls into the entity here; the server branch does the draw.
            return InteractionResult.CONSUME;
        }

        // load — churnable and accepted by the churn
        if (canChurn(level, inHand) && churn.accepts(inHand)) {
            if (level instanceof class_3218 server) {
                if (!churn.load(server, player, inHand)) {
                    // load can still refuse on the server after accepts passed, and then nothing
                    // is played.
                    return InteractionResult.FAIL; // the churn refused the load
                }
                level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0F, 1.0F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    private InteractionResult interactWithoutItem(class_2680 state, class_1937 level, class_2338 pos,
                                                  class_1657 player, class_3965 hit) {
        ButterChurnBlockEntity churn = entity(level, pos);
        if (churn == null) {
            return InteractionResult.PASS;
        }

        // take the butter first
        if (churn.hasButter()) {
            if (level instanceof class_3218) {
                class_1799 pat = churn.takeButter();
                if (!player.method_31548().method_7394(pat)) {
                    player.method_7328(pat, false);
                }
                level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.1F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        // stroke
        if (!churn.readyToChurn()) {
            // An unloaded or otherwise unready churn lets the click pass on.
            return InteractionResult.PASS;
        }
        if (level instanceof class_3218 server) {
            if (!churn.stroke(server)) {
                return InteractionResult.FAIL; // the churn refused the stroke
            }
            // two sounds on every stroke, and a third when this stroke finished the churning
            level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.6F, 0.8F);
            level.method_8396(null, pos, class_3417.field_14640, class_3419.field_15245, 0.5F, 0.7F);
            // justChurned is read after stroke returns, so it reflects only the stroke just made.
            if (churn.justChurned()) {
                level.method_8396(null, pos, class_3417.field_37333, class_3419.field_15245, 0.8F, 0.8F);
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                            boolean movedByPiston) {
        // Runs ahead of the superclass, whose removal handling can take the block entity away; the
        // side effects run while it is still in place.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ButterChurnBlockEntity(pos, state);
    }

    // only the client ticks the churn
    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                         class_2591<T> type) {
        // The server gets no ticker. method_31618 returns the lambda only when type is the churn's
        // entity type, and null otherwise.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.BUTTER_CHURN,
                (blockLevel, blockPos, blockState, entity) -> ButterChurnBlockEntity.clientTick(blockLevel, blockPos, blockState, entity))
                : null;
    }
}
