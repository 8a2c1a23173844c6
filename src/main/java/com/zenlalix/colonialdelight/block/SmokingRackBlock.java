/*
 * Defines a block whose state carries a facing and two flags, HANGING and LEGS, and whose contents
 * live in a SmokingRackBlockEntity. Static helpers scan vertically between racks and campfires,
 * letting air and other racks pass while other blocks end the scan. Clicks go through
 * InteractionResult.block with a held-item path and an empty-hand path. Both paths ask
 * StationTargets for the aimed slot and an action kind, gate server-side changes through the
 * entity's hold, then report status. Neighbour updates keep LEGS matched to a campfire directly
 * below and return a replacement state once the supporting side fails.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ScheduledTickAccess;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipePropertySets;

import net.minecraft.class_10;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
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
import net.minecraft.class_3726;
import net.minecraft.class_3727;
import net.minecraft.class_3922;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/**
 * The smoking rack: hang food above a campfire to smoke or dry it.
 *
 * Three variants, one class:
 * <ul>
 *   <li>{@code HANGING=true}              : hangs from the block above</li>
 *   <li>{@code LEGS=false, HANGING=false} : rests on the block below</li>
 *   <li>{@code LEGS=true, HANGING=false}  : stands on four legs over a campfire directly below</li>
 * </ul>
 */
public class SmokingRackBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 HANGING = class_2741.field_16561;
    /** On four legs, standing over a campfire directly below. */
    public static final class_2746 LEGS = class_2746.method_11825("legs");

    /**
     * Base slab spanning 0 to 16 on both horizontal axes and 0 to 3 vertically; both the selection
     * and collision shapes start from it.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 3, 16);
    /**
     * Adds four posts, each 2 units wide on X (from -2 to 0 and from 16 to 18) and set at Z 1 to 3
     * and 13 to 15. They run from -16 up to 0, a full block's span below the slab, so they reach
     * down beside the campfire.
     */
    private static final class_265 SHAPE_LEGS = class_259.method_17786(SHAPE,
            class_2248.method_9541(-2, -16, 1, 0, 0, 3),
            class_2248.method_9541(16, -16, 1, 18, 0, 3),
            class_2248.method_9541(-2, -16, 13, 0, 0, 15),
            class_2248.method_9541(16, -16, 13, 18, 0, 15));

    /**
     * Ordered heat levels returned by heatBelow: none, a lit campfire, or a lit campfire whose
     * second checked property is true.
     */
    public static final int HEAT_NONE = 0;
    public static final int HEAT_FIRE = 1;
    public static final int HEAT_SIGNAL = 2;

    public SmokingRackBlock(class_4970.class_2251 properties) {
        super(properties);
        // Default state has FACING set to class_2350.field_11043 and both flags false. The
        // placement logic in method_9605 overwrites all three.
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HANGING, false)
                .method_11657(LEGS, false));
    }

    /**
     * The heat a rack at {@code pos} takes from the nearest campfire below, at most four blocks down.
     *
     * Air and other racks pass the search through; an unlit campfire or anything else solid stops it.
     *
     * @return {@link #HEAT_NONE}, {@link #HEAT_FIRE} or {@link #HEAT_SIGNAL}
     */
    public static int heatBelow(class_1922 level, class_2338 pos) {
        // Scans one block at a time downward. For example, with a rack at y=70, air at 69, another
        // rack at 68 and a lit campfire at 67, the campfire is found at dy=3. A stone block at 68
        // would return HEAT_NONE before 67 is reached.
        for (int dy = 1; dy <= SmokingRackBlockEntity.HEAT_RANGE; dy++) {
            class_2680 below = level.method_8320(pos.method_10087(dy));
            if (below.method_26204() instanceof class_3922) {
                // An unlit campfire ends the search with no heat, so a lit campfire further down
                // is never seen through it.
                if (!below.method_11654(class_3922.field_17352)) return HEAT_NONE;
                return below.method_11654(class_3922.field_17353) ? HEAT_SIGNAL : HEAT_FIRE;
            }
            // A smoke closet is neither air nor a rack, so it stops this search even though
            // isSmoker counts it as equipment.
            if (!below.method_26215() && !(below.method_26204() instanceof SmokingRackBlock)) return HEAT_NONE;
        }
        return HEAT_NONE;
    }

    /** Smoking equipment: a rack, or a smoke closet. */
    public static boolean isSmoker(class_2680 state) {
        return state.method_26204() instanceof SmokingRackBlock
                || state.method_26204() instanceof SmokeClosetBlock;
    }

    /** Smoking equipment near enough above the fire at {@code firePos} to draw from it. */
    public static boolean rackAbove(class_1922 level, class_2338 firePos) {
        // Unlike heatBelow and closetAbove, the first non-air block decides here. A rack or closet
        // returns true and anything else returns false, so equipment sitting on top of another
        // rack is not found by this scan unless that rack is itself the first block.
        for (int dy = 1; dy <= SmokingRackBlockEntity.HEAT_RANGE; dy++) {
            class_2680 above = level.method_8320(firePos.method_10086(dy));
            if (isSmoker(above)) return true;
            if (!above.method_26215()) return false;
        }
        return false;
    }

    /**
     * Is a smoke closet standing within three blocks above the fire at {@code firePos}?
     */
    public static boolean closetAbove(class_1922 level, class_2338 firePos) {
        // Uses a fixed reach of three rather than HEAT_RANGE. A closet at dy=3 with two racks
        // between it and the fire still counts.
        for (int dy = 1; dy <= 3; dy++) {
            class_2680 above = level.method_8320(firePos.method_10086(dy));
            if (above.method_26204() instanceof SmokeClosetBlock) return true;
            // Racks pass the search through; anything else solid ends it.
            if (!above.method_26215() && !(above.method_26204() instanceof SmokingRackBlock)) return false;
        }
        return false;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // The rack faces opposite to the direction returned by the context's method_8042.
        class_2350 facing = context.method_8042().method_10153();
        // The first vertical direction the player looks in decides: looking up hangs the rack from the ceiling.
        for (class_2350 dir : context.method_7718()) {
            // Horizontal entries are skipped, so only the first vertical direction in the
            // context's order is tried first.
            if (dir.method_10166() != class_2350.class_2351.field_11052) continue;
            boolean hanging = dir == class_2350.field_11036;
            class_2680 state = method_9564()
                    .method_11657(FACING, facing)
                    .method_11657(HANGING, hanging)
                    .method_11657(LEGS, !hanging && onCampfire(context.method_8045(), context.method_8037()));
            // If the candidate cannot stay at the target, the loop tries the other vertical
            // direction. This way, looking up with no ceiling can still fall back to resting on
            // the floor.
            if (state.method_26184(context.method_8045(), context.method_8037())) {
                return state;
            }
        }
        // Neither hanging nor resting is supported here, so nothing is placed.
        return null;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        if (state.method_11654(HANGING)) {
            // A hanging rack needs the block above to pass method_20044 on its
            // class_2350.field_11033 face.
            return class_2248.method_20044(level, pos.method_10084(), class_2350.field_11033);
        }
        class_2338 below = pos.method_10074();
        class_2248 under = level.method_8320(below).method_26204();
        // A campfire or another rack below is enough on its own, even where its top face would
        // fail the method_20044 check, which lets racks stack over a fire.
        return under instanceof class_3922
                || under instanceof SmokingRackBlock
                || class_2248.method_20044(level, below, class_2350.field_11036);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 directionToNeighbour, class_2680 neighbourState,
                                  class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        // Wraps the level in ScheduledTickAccess so the private updateShape receives the same
        // inputs in a single form.
        return updateShape(state, level, ScheduledTickAccess.of(level),
                pos, directionToNeighbour, neighbourPos, neighbourState, level.method_8409());
    }

    private class_2680 updateShape(class_2680 state, class_4538 level,
                                     ScheduledTickAccess ticks,
                                     class_2338 pos, class_2350 directionToNeighbour,
                                     class_2338 neighbourPos, class_2680 neighbourState,
                                     class_5819 random) {
        // The support side is up for a hanging rack and down otherwise, matching the checks in
        // method_9558.
        class_2350 support = state.method_11654(HANGING) ? class_2350.field_11036 : class_2350.field_11033;
        // Survival is only rechecked when the changed neighbour is on the support side; changes on
        // other sides cannot remove the block here.
        if (directionToNeighbour == support && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564();
        }
        // Legs stand whenever a campfire is directly below a rack that isn't hanging.
        if (directionToNeighbour == class_2350.field_11033 && !state.method_11654(HANGING)) {
            // Tracks the new neighbour below. Removing a campfire from under a standing rack sets
            // LEGS to false; placing one sets it to true.
            state = state.method_11657(LEGS, neighbourState.method_26204() instanceof class_3922);
        }
        // The possibly updated state is passed on to the superclass with the level taken back out
        // of the wrapper.
        return super.method_9559(state, directionToNeighbour, neighbourState, ticks.level(), pos, neighbourPos);
    }

    private static boolean onCampfire(class_4538 level, class_2338 pos) {
        // Checks only the block directly below, unlike heatBelow, which looks several blocks down.
        return level.method_8320(pos.method_10074()).method_26204() instanceof class_3922;
    }

    /** True if this stack can hang on the rack: a rack smoking or rack drying input. */
    public static boolean canHangOnRack(class_1937 level, class_1799 stack) {
        // An empty stack is rejected before any recipe property set is queried.
        if (stack.method_7960()) return false;
        class_1863 recipes = level.method_8433();
        // Uses the rack-specific input sets; canHang below uses the general smoking and drying
        // sets instead.
        return CDRecipePropertySets.propertySet(recipes, CDRecipePropertySets.RACK_SMOKING_INPUT).test(stack)
                || CDRecipePropertySets.propertySet(recipes, CDRecipePropertySets.RACK_DRYING_INPUT).test(stack);
    }

    /** True if this stack is a smoking or drying input at all. */
    public static boolean canHang(class_1937 level, class_1799 stack) {
        if (stack.method_7960()) return false;
        class_1863 recipes = level.method_8433();
        return CDRecipePropertySets.propertySet(recipes, CDRecipePropertySets.SMOKING_INPUT).test(stack)
                || CDRecipePropertySets.propertySet(recipes, CDRecipePropertySets.DRYING_INPUT).test(stack);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // The held-item logic and the empty-hand logic are passed as two suppliers. useItemOn
        // answers TRY_WITH_EMPTY_HAND for an empty hand or a TAKE action, leaving taking to
        // useWithoutItem.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult useItemOn(class_1799 held, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player, class_1268 hand, class_3965 hit) {
        // Without the expected block entity there is nothing to interact with, so the click
        // passes.
        if (!(level.method_8321(pos) instanceof SmokingRackBlockEntity rack)) return InteractionResult.PASS;
        if (held.method_7960()) return InteractionResult.TRY_WITH_EMPTY_HAND;

        var act = action(level, state, pos, player, hit, rack, held);
        // Only the server changes contents or sends messages; on the client every branch below
        // ends in CONSUME or in a hand-off result.
        boolean server = level instanceof class_3218;
        // Takes defer to the empty-hand path; full racks and failed puts are consumed.
        return switch (act.kind()) {
            case TAKE -> InteractionResult.TRY_WITH_EMPTY_HAND;
            case FULL -> {
                // The full message is only sent when rack.hold.allow accepts this player's UUID
                // and the current game time, with null given as the kind.
                if (server && rack.hold.allow(player.method_5667(), level.method_8510(), null)) {
                    player.method_7353(class_2561.method_43471("message.colonialdelight.rack.full"), true);
                }
                yield InteractionResult.CONSUME;
            }
            case PUT -> {
                if (server) {
                    // Both the hold check and hangAt must succeed. If either fails, the click is
                    // still consumed, so the held item is not used elsewhere.
                    if (rack.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.PUT)
                            && rack.hangAt((class_3218) level, player, held, act.slot())) {
                        // The put is recorded in the hold only after the item has actually been
                        // hung.
                        rack.hold.did(StationTargets.Kind.PUT);
                        StationStatus.report(player, rack.status(level));
                        // Plays the put sound at volume 0.8 and pitch 1.1 for nearby players.
                        level.method_8396(null, pos, class_3417.field_15226, class_3419.field_15245, 0.8f, 1.1f);
                        yield InteractionResult.SUCCESS_SERVER;
                    }
                    yield InteractionResult.CONSUME;
                }
                yield InteractionResult.CONSUME;
            }
            // Anything else is consumed, unless a sneaking player holds something that can't hang here.
            default -> {
                if (server) rack.hold.allow(player.method_5667(), level.method_8510(), null);
                // For example, a sneaking player holding something that cannot hang on a rack gets
                // PASS, leaving the item free for its own use. The same item without sneaking is
                // consumed.
                yield canHangOnRack(level, held) || !player.method_21823()
                        ? InteractionResult.CONSUME : InteractionResult.PASS;
            }
        };
    }

    /**
     * The station rules for a held item at this hit: which slot is aimed at, and what the click does.
     */
    private static StationTargets.Action action(class_1937 level, class_2680 state, class_2338 pos, class_1657 player,
                                                class_3965 hit, SmokingRackBlockEntity rack, class_1799 held) {
        // The same facing-based layout is used for targeting and resolving, so the slot index from
        // target matches the slot used by resolve.
        var layout = SmokingRackBlockEntity.layout(state.method_11654(FACING));
        int slot = StationTargets.target(player, hit, pos, state.method_11654(FACING), layout, null,
                rack.getItems()::get);
        // The predicate decides which held stacks may be put; the item getter lets resolve see
        // which slots are filled.
        return StationTargets.resolve(slot, held, stack -> canHangOnRack(level, stack), layout, rack.getItems()::get);
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos,
                                               class_1657 player, class_3965 hit) {
        if (!(level.method_8321(pos) instanceof SmokingRackBlockEntity rack)) return InteractionResult.PASS;
        // Sneaking with an empty hand reports the rack's status.
        if (player.method_21823()) {
            if (level instanceof class_3218) StationStatus.report(player, rack.status(level));
            return InteractionResult.CONSUME;
        }
        // Nothing to take: pass.
        if (rack.isEmpty()) return InteractionResult.PASS;

        // Resolving with an empty stack means only a TAKE action on a filled slot can follow;
        // anything else passes.
        var act = action(level, state, pos, player, hit, rack, class_1799.field_8037);
        if (act.kind() != StationTargets.Kind.TAKE) return InteractionResult.PASS;
        int slot = act.slot();

        if (level instanceof class_3218) {
            // If the hold refuses this take, the click is consumed without changing the rack.
            if (!rack.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.TAKE)) return InteractionResult.CONSUME;

            class_1799 taken = rack.takeAt(slot);
            // A slot that turned out empty yields nothing, so the click passes and no take is
            // recorded.
            if (taken.method_7960()) return InteractionResult.PASS;
            rack.hold.did(StationTargets.Kind.TAKE);
            // The taken stack goes into the player's inventory if it fits there and is dropped by
            // the player otherwise.
            if (!player.method_31548().method_7394(taken)) player.method_7328(taken, false);
            StationStatus.report(player, rack.status(level));
            // Plays the take sound, quieter and higher-pitched than the put sound.
            level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6f, 1.4f);
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All three properties must be registered here because the constructor's default state
        // sets each of them.
        builder.method_11667(FACING, HANGING, LEGS);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Hung items add their footprints to the selection shape.
        if (level.method_8321(pos) instanceof SmokingRackBlockEntity rack && !rack.isEmpty()) {
            // Hung items add their footprints from the layout, so a filled slot can be aimed at
            // beyond the slab itself.
            return class_259.method_1084(SHAPE,
                    StationTargets.foodShape(SmokingRackBlockEntity.layout(state.method_11654(FACING)),
                            rack.getItems()::get));
        }
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Only contexts of type class_3727 that carry a non-null entity get a solid shape; every
        // other context gets the empty shape.
        boolean entity = context instanceof class_3727 entityCtx && entityCtx.method_32480() != null;
        // The leg posts only collide while LEGS is true.
        return entity ? (state.method_11654(LEGS) ? SHAPE_LEGS : SHAPE) : class_259.method_1073();
    }

    @Override
    public boolean method_9516(class_2680 state, class_1922 level, class_2338 pos, class_10 type) {
        // Returns false for every class_10 type passed in, whatever the state.
        return false;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Returns the same render type for every state.
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        // Removal side effects run before the superclass handling, while the old state and
        // position are still passed in.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SmokingRackBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client and server levels get different tick methods from SmokingRackBlockEntity, and
        // each is bound only to the SMOKING_RACK entity type.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.SMOKING_RACK, SmokingRackBlockEntity::clientTick)
                : method_31618(type, CDBlockEntities.SMOKING_RACK, SmokingRackBlockEntity::serverTick);
    }
}
