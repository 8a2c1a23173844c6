/*
 * Routes player clicks to the press's block entity and keeps three state properties: FACING from
 * placement, plus LEVEL (0 to 4) and CANE, which the entity sets to mirror its juice. Each click
 * is split into an item path and an empty-hand path. Both find the CiderPressBlockEntity at the
 * position and delegate loading, drawing, unloading and turning to it. Server branches change the
 * entity and return SUCCESS_SERVER, while client branches return CONSUME without touching
 * anything. Only the client side gets a ticker, and it only animates the plate.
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
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.Nullable;

public class CiderPressBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final int MAX_LEVEL = 4;
    /**
     * Ranges over 0..MAX_LEVEL; the entity clamps its juice count into this range, so a larger
     * juice stack still shows 4.
     */
    public static final class_2758 LEVEL = class_2758.method_11867("level", 0, MAX_LEVEL);
    /**
     * Set by the entity's syncLevel from whether the juice is CDItems.CANE_JUICE.
     */
    public static final class_2746 CANE = class_2746.method_11825("cane");
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 16, 16);

    public CiderPressBlock(class_4970.class_2251 pProperties) {
        super(pProperties);
        // A freshly placed press starts at LEVEL 0 with CANE false and changes only when syncLevel
        // writes new values.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LEVEL, 0).method_11657(CANE, false));
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 pContext) {
        // Only FACING departs from the default at placement; it comes from the context's direction
        // via method_10153.
        return method_9564().method_11657(FACING, pContext.method_8042().method_10153());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> pBuilder) {
        // All three properties must be registered here, or the method_11657 calls in the
        // constructor and in syncLevel would name properties this block does not have.
        pBuilder.method_11667(FACING, LEVEL, CANE);
    }

    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        return SHAPE;
    }

    /**
     * The empty check runs first, so the recipe property set is never tested with an empty stack.
     * This is only a coarse filter: load still looks up the exact recipe.
     */
    public static boolean canPress(class_1937 level, class_1799 stack) {
        return !stack.method_7960() && CDRecipePropertySets.propertySet(level.method_8433(),
                CDRecipePropertySets.PRESSING_INPUT).test(stack);
    }

    private static @Nullable CiderPressBlockEntity entity(class_1937 level, class_2338 pos) {
        // Yields null when the position holds no block entity or one of another type; both click
        // paths then return PASS.
        return level.method_8321(pos) instanceof CiderPressBlockEntity press ? press : null;
    }

    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // When the held item neither draws nor loads, useItemOn ends with TRY_WITH_EMPTY_HAND.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player, class_1268 hand, class_3965 hit) {
        CiderPressBlockEntity press = entity(level, pos);
        if (press == null) {
            return InteractionResult.PASS;
        }
        class_1799 inHand = player.method_5998(hand);
        // While juice is present, accepts() refuses every stack, so with juice in the press only
        // this draw branch can act.
        if (inHand.method_31574(class_1802.field_8469) && press.hasJuice()) {
            if (level instanceof class_3218 serverLevel) {
                // Can come back empty, and then the click fails before anything is taken from the
                // hand.
                class_1799 drawn = press.draw(serverLevel);
                if (drawn.method_7960()) {
                    return InteractionResult.FAIL;
                }
                // One held item is used up only after draw produced a result; if the inventory
                // cannot take the result, it is dropped at the player instead.
                PortItems.consume(inHand, 1, player);
                if (!player.method_31548().method_7394(drawn)) {
                    player.method_7328(drawn, false);
                }
                level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
                return InteractionResult.SUCCESS_SERVER;
            }
            // The client only reports CONSUME; the new juice level reaches it through the entity's
            // sync.
            return InteractionResult.CONSUME;
        }
        // canPress asks whether any pressing recipe takes this item, and accepts asks whether this
        // press can take it now (no juice, same item, still short of fruitNeeded).
        if (canPress(level, inHand) && press.accepts(inHand)) {
            if (level instanceof class_3218 serverLevel) {
                // Can still fail when no recipe matches the specific stack on a first load; the
                // stack is then left as it was.
                if (!press.load(serverLevel, player, inHand)) {
                    return InteractionResult.FAIL;
                }
                level.method_8396(null, pos, class_3417.field_17607, class_3419.field_15245, 0.8F, 1.1F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        // Reached when the item is neither the drawing item with juice present nor loadable fruit.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        CiderPressBlockEntity press = entity(level, pos);
        if (press == null) {
            return InteractionResult.PASS;
        }
        // With player.method_5715() true, the click hands the loaded fruit back instead of
        // turning.
        if (player.method_5715()) {
            if (press.getFruit().method_7960()) {
                return InteractionResult.PASS;
            }
            if (level instanceof class_3218) {
                // unload also zeroes turns, so partial progress is lost; any juice stays in the
                // press.
                class_1799 out = press.unload();
                if (!player.method_31548().method_7394(out)) {
                    player.method_7328(out, false);
                }
                level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.2F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        // Turning needs no juice and at least fruitNeeded fruit; otherwise the click passes.
        if (!press.readyToPress()) {
            return InteractionResult.PASS;
        }
        if (level instanceof class_3218 serverLevel) {
            if (!press.turn(serverLevel)) {
                return InteractionResult.FAIL;
            }
            level.method_8396(null, pos, class_3417.field_14664, class_3419.field_15245, 0.7F, 0.55F);
            // turn() refuses to run while juice exists, so juice can be present right after it
            // only if this turn finished the batch. With turnsNeeded 4, only the fourth turn plays
            // this second effect.
            if (press.justPressed()) {
                level.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 0.8F, 0.9F);
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.CONSUME;
    }

    public class_2464 method_9604(class_2680 pState) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 pState, class_1937 pLevel, class_2338 pPos, class_2680 pNewState, boolean pIsMoving) {
        Removal.sideEffects(pState, pLevel, pPos, pNewState); // drops the fruit when the block is destroyed
        // Runs after Removal.sideEffects, so the entity still holds its fruit when the side
        // effects run.
        super.method_9536(pState, pLevel, pPos, pNewState, pIsMoving);
    }

    public class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new CiderPressBlockEntity(pPos, pState);
    }

    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Only when level.method_8608() is true is a ticker returned, and it only eases the shown
        // plate position. The other side gets null because pressing advances by clicks, not ticks.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.CIDER_PRESS,
                (tickLevel, tickPos, tickState, blockEntity) -> CiderPressBlockEntity.clientTick(tickLevel, tickPos, tickState, blockEntity))
                : null;
    }
}
