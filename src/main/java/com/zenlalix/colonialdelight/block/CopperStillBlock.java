/*
 * Implements a two-block still: a pot half that carries the block entity and a worm half beside
 * it, each found from the other through FACING and PART via towardOther. Placement checks the worm
 * spot, then fills it with a matching worm state, and neighbour updates turn a half into air once
 * its partner is gone. Right-clicks go through the use override into useItemOn, which handles
 * bottles, wash, dowsing, lighting and fuel, and otherwise falls back to useWithoutItem for fuel
 * removal, status reports and the lid toggle. Both handlers reach the block entity through
 * entity(), so a click on the worm acts on the pot's state.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ScheduledTickAccess;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jspecify.annotations.Nullable;

/**
 * Copper still — a two-block pair of pot and worm cooler. The pot holds the block entity, the fuel
 * and the wash; the spirit is drawn off the worm with a glass bottle.
 */
public class CopperStillBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /**
     * Tells the two halves apart; the block entity, the ticker and most interactions only apply
     * where this is POT.
     */
    public static final class_2754<StillPart> PART = class_2754.method_11850("part", StillPart.class);
    public static final class_2746 LIT = class_2741.field_12548;
    public static final class_2746 OPEN = class_2741.field_12537;

    /**
     * Item tag for mash or wash; pouring and the lid toggle by item both test against it.
     */
    public static final class_6862<class_1792> INPUTS = class_6862.method_40092(class_7924.field_41197, CDIds.of("distilling_inputs"));

    /**
     * Height inside the block, in block units (7/16), that splits the firebox below from the head
     * above. For example, a hit at y = 64.3 on a pot at y = 64 gives a local y of 0.3, which is
     * under 0.4375, so it counts as a firebox click.
     */
    private static final double POT_FROM = 0.4375;

    /**
     * The pot fills its whole cell, both for the outline and for collision.
     */
    private static final class_265 POT_SHAPE = class_2248.method_9541(0, 0, 0, 16, 16, 16);

    /**
     * Indexed by the horizontal index of FACING, so each array needs one entry per horizontal
     * direction, which the static block below fills.
     */
    private static final class_265[] WORM_SHAPES = new class_265[4];
    private static final class_265[] WORM_COLLISIONS = new class_265[4];

    static {
        // One outline and one collision shape are built for the unturned orientation and then
        // rotated for each facing.
        class_265 outline = class_2248.method_9541(2.9, 0.0, 0.0, 13.1, 12.0, 14.6);
        class_265 solid = class_259.method_1084(
                RoundShapes.collisionSquare(8, 9.5, 4.6, 0, 12),
                RoundShapes.collisionSquare(8, 2.1, 1.9, 0, 3.2));
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            // Three directions get turns of -90, -180 and -270 degrees; every other horizontal
            // direction keeps the unturned shape.
            int yaw = switch (direction) {
                case field_11034 -> -90;
                case field_11035 -> -180;
                case field_11039 -> -270;
                default -> 0;
            };
            WORM_SHAPES[direction.method_10161()] = RoundShapes.turned(outline, yaw);
            WORM_COLLISIONS[direction.method_10161()] = RoundShapes.turned(solid, yaw);
        }
    }

    public CopperStillBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state: facing the first-set direction, pot half, unlit and with the head closed,
        // which method_9605 then overrides with the placer's facing.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(PART, StillPart.POT)
                .method_11657(LIT, false)
                .method_11657(OPEN, false));
    }

    /**
     * The pot steps with method_10160 and the worm with method_10170. The worm gets the pot's
     * FACING (method_9567), so the worm's step must lead back to the pot. potPos, method_9558 and
     * updateShape all rely on this round trip.
     */
    public static class_2350 towardOther(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        return state.method_11654(PART) == StillPart.POT ? facing.method_10160() : facing.method_10170();
    }

    /**
     * On the pot this is the clicked position itself; on the worm it is one step back along
     * towardOther, so a worm click reaches the same pot block entity.
     */
    public static class_2338 potPos(class_2680 state, class_2338 groundPos) {
        return state.method_11654(PART) == StillPart.POT ? groundPos : groundPos.method_10093(towardOther(state));
    }

    /**
     * Returns null when the pot position holds no still block entity, for example while the pair
     * is half-built or being removed; every caller checks for null and passes.
     */
    public static @Nullable CopperStillBlockEntity entity(class_1937 level, class_2680 state, class_2338 groundPos) {
        return level.method_8321(potPos(state, groundPos)) instanceof CopperStillBlockEntity still ? still : null;
    }

    /**
     * Either tag counts as fuel. This also lets fuel block items past the placement guard in
     * useItemOn.
     */
    public static boolean isFuel(class_1799 stack) {
        return stack.method_31573(class_3489.field_23212) || stack.method_31573(class_3489.field_17487);
    }

    /**
     * Hands the held-item path and the empty-hand path to InteractionResult.block, which picks
     * between them; useItemOn may return TRY_WITH_EMPTY_HAND to reach useWithoutItem.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the pot answers a bare-hand click; a bare hand on the worm passes.
        if (state.method_11654(PART) != StillPart.POT) return InteractionResult.PASS;
        CopperStillBlockEntity still = entity(level, state, pos);
        if (still == null) return InteractionResult.PASS;
        // Local height of the hit within this block, compared against POT_FROM to choose between
        // firebox and head.
        double localY = hit.method_17784().field_1351 - pos.method_10264();

        if (localY < POT_FROM) {
            // Sneaking with a bare hand on a cold firebox takes the fuel back out.
            if (player.method_5715() && !state.method_11654(LIT) && still.hasFuel()) {
                // The fuel is only taken on the server; the client returns CONSUME so it does not
                // run the hand's fallback use.
                if (level instanceof class_3218) {
                    class_1799 fuel = still.takeFuel();
                    // Goes to the inventory if there is room, otherwise it is dropped at the
                    // player.
                    if (!player.method_31548().method_7394(fuel)) player.method_7328(fuel, false);
                    level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.2F);
                    return InteractionResult.SUCCESS_SERVER;
                }
                return InteractionResult.CONSUME;
            }
            return InteractionResult.PASS;
        }

        // With this player check the head only reports status and never toggles.
        if (player.method_21823()) {
            if (level instanceof class_3218 server) {
                StationStatus.report(player, still.status(server));
            }
            return InteractionResult.CONSUME;
        }

        if (!(level instanceof class_3218)) return InteractionResult.CONSUME;
        // headChangedAt stores the game time of the last toggle, so a repeated click reported by
        // StationTargets.isRepeat is answered as success without flipping the lid back.
        if (StationTargets.isRepeat(level, still.headChangedAt)) return InteractionResult.SUCCESS_SERVER;
        still.headChangedAt = level.method_8510();
        boolean open = !state.method_11654(OPEN);
        // The lid state lives in the block state, not in the block entity.
        level.method_8652(pos, state.method_11657(OPEN, open), 3);
        StationStatus.report(player, still.status((class_3218) level));
        level.method_8396(null, pos,
                open ? class_3417.field_15082 : class_3417.field_15131,
                class_3419.field_15245, 0.6F, open ? 1.3F : 1.1F);
        return InteractionResult.SUCCESS_SERVER;
    }

    private InteractionResult useItemOn(class_1799 inHand, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player, class_1268 hand, class_3965 hit) {
        // Works for either half, since entity() resolves the worm to its pot.
        CopperStillBlockEntity still = entity(level, state, pos);
        if (still == null) return InteractionResult.PASS;

        // A block item is held back from being placed against the still unless sneaking; fuel blocks
        // still go into the firebox.
        if (inHand.method_7909() instanceof class_1747 && !player.method_5715() && !isFuel(inHand)) {
            return InteractionResult.CONSUME;
        }

        // The worm only gives the spirit into a glass bottle; mash held against it is swallowed.
        if (state.method_11654(PART) == StillPart.WORM) {
            // The spirit is drawn before one bottle is taken from the stack; if the still holds no
            // spirit, the bottle falls through to the INPUTS test below and passes.
            if (inHand.method_31574(class_1802.field_8469) && still.hasSpirit()) {
                if (!(level instanceof class_3218 server)) return InteractionResult.CONSUME;
                class_1799 drawn = still.drawSpirit();
                PortItems.consume(inHand, 1, player);
                if (!player.method_31548().method_7394(drawn)) player.method_7328(drawn, false);
                StationStatus.report(player, still.status(server));
                level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1f, 1.1f);
                return InteractionResult.SUCCESS_SERVER;
            }
            return inHand.method_31573(INPUTS) ? InteractionResult.CONSUME : InteractionResult.PASS;
        }

        // On the pot, wash is poured only while the head is open and the block entity accepts it;
        // otherwise the click falls to the firebox or head check below.
        if (inHand.method_31573(INPUTS)) {
            if (state.method_11654(OPEN) && still.acceptsWash(inHand)) {
                if (!(level instanceof class_3218 server)) return InteractionResult.CONSUME;
                still.pour(server, player, inHand);
                StationStatus.report(player, still.status(server));
                level.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1f, 0.9f);
                return InteractionResult.SUCCESS_SERVER;
            }
            // Below the head the mash does nothing; on the head it opens or closes the lid.
            if (hit.method_17784().field_1351 - pos.method_10264() < POT_FROM) return InteractionResult.CONSUME;
            return toggleHead(level, state, pos, still, player);
        }

        // Water puts the firebox out, fire lights it.
        boolean dowser = BeehiveOvenBlock.isWaterBottle(inHand)
                || inHand.method_31574(class_1802.field_8705)
                || inHand.method_31573(class_3489.field_42615);
        if (dowser) {
            // Nothing to put out: take the click without using the item up.
            if (!state.method_11654(LIT)) return InteractionResult.CONSUME;
            if (!(level instanceof class_3218 server)) return InteractionResult.CONSUME;
            still.extinguish();
            server.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 1.0F, 1.0F);
            server.method_14199(class_2398.field_11237,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, 12, 0.2, 0.1, 0.2, 0.01);
            if (BeehiveOvenBlock.isWaterBottle(inHand)) {
                // The water bottle is exchanged for an empty glass bottle in the same hand.
                player.method_6122(hand, class_5328.method_30012(inHand, player, new class_1799(class_1802.field_8469)));
            } else if (inHand.method_31573(class_3489.field_42615)) {
                // The tagged item loses one point of durability instead of being used up, and the
                // hand's break event fires if it breaks.
                inHand.method_7956(1, player, broken -> broken.method_20236(hand));
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        boolean lighter = inHand.method_31574(class_1802.field_8884)
                || inHand.method_31574(class_1802.field_8814)
                || inHand.method_31574(CDItems.TINDERBOX);
        if (lighter) {
            // Already lit or no fuel: take the click and do nothing.
            if (state.method_11654(LIT) || !still.hasFuel()) return InteractionResult.CONSUME;
            if (!(level instanceof class_3218 server)) return InteractionResult.CONSUME;
            still.light();
            StationStatus.report(player, still.status(server));
            // The pitch is the random float in [0, 1) times 0.4 plus 0.8, so it falls in [0.8,
            // 1.2); for example, 0.5 gives 1.0.
            level.method_8396(null, pos, class_3417.field_15145, class_3419.field_15245, 1.0F,
                    level.method_8409().method_43057() * 0.4F + 0.8F);
            // This lighter is used up one at a time, while the other two lose durability.
            if (inHand.method_31574(class_1802.field_8814)) {
                PortItems.consume(inHand, 1, player);
            } else {
                inHand.method_7956(1, player, broken -> broken.method_20236(hand));
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        if (isFuel(inHand)) {
            if (!(level instanceof class_3218)) return InteractionResult.CONSUME;
            // A false result means the firebox took nothing, which is answered with a dull sound
            // and CONSUME so no block is placed.
            if (!still.addFuel(inHand, player)) {
                level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.4F, 0.6F);
                return InteractionResult.CONSUME;
            }
            // The sound is chosen from the fuel now stored in the still, not from the stack in
            // hand.
            if (still.getFuel().method_31573(class_3489.field_17487)) {
                level.method_8396(null, pos, class_3417.field_14574, class_3419.field_15245, 0.5F, 1.4F);
            } else {
                level.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 0.6F, 1.0F);
            }
            return InteractionResult.SUCCESS_SERVER;
        }

        // An empty bottle on the pot passes; anything else falls through to the bare-hand use.
        if (inHand.method_31574(class_1802.field_8469)) return InteractionResult.PASS;
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /**
     * Same head toggle as in useWithoutItem, including the repeat guard and the server-only
     * change.
     */
    private static InteractionResult toggleHead(class_1937 level, class_2680 state, class_2338 pos, CopperStillBlockEntity still, class_1657 player) {
        if (!(level instanceof class_3218 server)) return InteractionResult.CONSUME;
        if (StationTargets.isRepeat(level, still.headChangedAt)) return InteractionResult.SUCCESS_SERVER;
        still.headChangedAt = level.method_8510();
        boolean open = !state.method_11654(OPEN);
        level.method_8652(pos, state.method_11657(OPEN, open), 3);
        StationStatus.report(player, still.status(server));
        level.method_8396(null, pos,
                open ? class_3417.field_15082 : class_3417.field_15131,
                class_3419.field_15245, 0.6F, open ? 1.3F : 1.1F);
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // The pot faces the opposite of the placer's horizontal facing.
        class_2350 facing = context.method_8042().method_10153();
        // This is the same step towardOther takes from a pot with this facing, so the spot checked
        // here is the one method_9567 fills.
        class_2338 worm = context.method_8037().method_10093(facing.method_10160());
        // Returns null, which refuses the placement, when the worm's cell cannot be replaced.
        if (!context.method_8045().method_8320(worm).method_26166(context)) return null;
        return method_9564()
                .method_11657(FACING, facing)
                .method_11657(PART, StillPart.POT);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 by, class_1799 stack) {
        // The worm copies the pot's FACING, which lets its towardOther step lead back to the pot,
        // and is forced unlit and closed.
        level.method_8501(pos.method_10093(towardOther(state)), state
                .method_11657(PART, StillPart.WORM)
                .method_11657(LIT, false)
                .method_11657(OPEN, false));
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The pot stands on its own; the worm needs its pot beside it.
        if (state.method_11654(PART) == StillPart.POT) return true;
        class_2680 pot = level.method_8320(pos.method_10093(towardOther(state)));
        return pot.method_27852(this) && pot.method_11654(PART) == StillPart.POT;
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState,
                                  class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        return updateShape(state, level, ScheduledTickAccess.of(level), pos, directionToNeighbour,
                neighbourPos, neighbourState, level.method_8409());
    }

    private class_2680 updateShape(class_2680 state, class_4538 level, ScheduledTickAccess ticks, class_2338 pos,
                                     class_2350 directionToNeighbour, class_2338 neighbourPos, class_2680 neighbourState,
                                     class_5819 random) {
        // Only an update from the partner's side counts: if that cell is no longer this block, or
        // holds the same half, this half turns into air. For example, when the pot is broken, the
        // worm sees air on its pot side and vanishes.
        if (directionToNeighbour == towardOther(state)
                && (!neighbourState.method_27852(this) || neighbourState.method_11654(PART) == state.method_11654(PART))) {
            return class_2246.field_10124.method_9564();
        }
        // Every other neighbour change goes to the default handling through the level wrapped by
        // ScheduledTickAccess.
        return super.method_9559(state, directionToNeighbour, neighbourState, ticks.level(), pos, neighbourPos);
    }

    @Override
    public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Runs only on the server; the client goes straight to the default break handling.
        if (!level.method_8608()) {
            // With this ability flag set, the partner half is cleared directly and its break event
            // is sent; no drops are spawned on this path.
            if (player.method_31549().field_7477) {
                class_2338 other = pos.method_10093(towardOther(state));
                class_2680 otherState = level.method_8320(other);
                if (otherState.method_27852(this) && otherState.method_11654(PART) != state.method_11654(PART)) {
                    level.method_8652(other, class_2246.field_10124.method_9564(), 35);
                    level.method_8444(player, 2001, other, class_2248.method_9507(otherState));
                }
            } else {
                // Otherwise this state's drops are spawned here, using the player's main-hand item
                // as the tool, before the block is removed.
                method_9511(state, level, pos, null, player, player.method_6047());
            }
        }
        super.method_9576(level, pos, state, player);
    }

    @Override
    public void method_9556(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
        // The drops were already handed out before the block broke; pass air so nothing drops twice.
        super.method_9556(level, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be registered here, or the state lookups in this class fail.
        builder.method_11667(FACING, PART, LIT, OPEN);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The worm's outline comes from the table built in the static block, indexed by its
        // facing.
        return state.method_11654(PART) == StillPart.POT ? POT_SHAPE : WORM_SHAPES[state.method_11654(FACING).method_10161()];
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The worm has a separate, turned collision shape, so what a player bumps into can differ
        // from the outline.
        return state.method_11654(PART) == StillPart.POT ? POT_SHAPE : WORM_COLLISIONS[state.method_11654(FACING).method_10161()];
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // The still's own removal side effects run before the default removal handling.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the pot gets a block entity; the worm stores nothing and is always read through
        // potPos.
        return state.method_11654(PART) == StillPart.POT ? new CopperStillBlockEntity(pos, state) : null;
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The worm never ticks, so all distilling time is counted on the pot alone.
        if (state.method_11654(PART) != StillPart.POT) return null;
        // The client and the server get different tick methods, each checked against the
        // COPPER_STILL block entity type.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.COPPER_STILL, CopperStillBlockEntity::clientTick)
                : method_31618(type, CDBlockEntities.COPPER_STILL, CopperStillBlockEntity::serverTick);
    }
}
