package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ScheduledTickAccess;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1258;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_243;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3542;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

/**
 * Settle: a seat with storage. Looking at the seat and using it sits the
 * player down (see SettleSeatEntity); using it anywhere else opens the
 * storage. Two settles side by side with the same facing pair up into one
 * double container.
 */
public class SettleBlock extends class_2237 {

    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<Part> PART = class_2754.method_11850("part", Part.class);
    public static final class_2746 OPEN = class_2741.field_12537;

    /** Pairing half; SINGLE = one block on its own. */
    public enum Part implements class_3542 {
        SINGLE("single"),
        LEFT("left"),
        MIDDLE("middle"),
        RIGHT("right");

        private final String name;
        Part(String name) { this.name = name; }
        @Override public String method_15434() { return name; }
    }

    // Frame of a north-facing settle (back toward z = 16); the other facings
    // are rotations of it. Block boxes take pixel 0..16 coordinates.
    private static final class_265[] SHAPE = facings(
            0, 0, 6, 16, 16, 16);

    private static class_265[] facings(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        // Index order matters: the shape switch picks 0 for the default facing and 1 to 3 for the
        // other three cases. For example, the north box z 6..16 becomes z 0..10 at index 1, x
        // 6..16 at index 2 and x 0..10 at index 3.
        return new class_265[] {
                class_2248.method_9541(minX, minY, minZ, maxX, maxY, maxZ),
                class_2248.method_9541(16.0 - maxX, minY, 16.0 - maxZ, 16.0 - minX, maxY, 16.0 - minZ),
                class_2248.method_9541(minZ, minY, 16.0 - maxX, maxZ, maxY, 16.0 - minX),
                class_2248.method_9541(16.0 - maxZ, minY, minX, 16.0 - minZ, maxY, maxX),
        };
    }

    /** Height of the seat plane above the block's base, in blocks. */
    private static final double SEAT = 0.5;
    /** Farthest the look ray may travel and still count as aiming at the seat. */
    private static final double REACH = 8.0;

    public SettleBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(PART, Part.SINGLE)
                .method_11657(OPEN, false));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE[1];
            case field_11039 -> SHAPE[2];
            case field_11034 -> SHAPE[3];
            default -> SHAPE[0];
        };
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 result) {
        return use(state, level, pos, player);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 result) {
        // The held-item path and the empty-hand path both end in use, so the item in hand never
        // changes the outcome.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, result),
                () -> useWithoutItem(state, level, pos, player, result));
    }

    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 result) {
        return use(state, level, pos, player);
    }

    /**
     * Whether the player's line of sight crosses the seat plane within reach,
     * inside the seat band of the block rather than over the back.
     */
    private static boolean lookingAtTheSeat(class_1657 player, class_2338 pos, class_2350 facing) {
        return lookingAtTheSeat(player.method_33571(), player.method_5828(1.0f), pos, facing);
    }

    public static boolean lookingAtTheSeat(class_243 eye, class_243 view, class_2338 pos, class_2350 facing) {
        // A level or upward look can't point down at the seat.
        if (view.field_1351 > -1.0E-4) return false;
        // Look ray vs. the horizontal plane at seat height; behind the eye or
        // out of reach is just "not at the seat".
        double hit = (pos.method_10264() + SEAT - eye.field_1351) / view.field_1351;
        // hit is measured in multiples of the view vector, and REACH uses the same unit. For
        // example, eye y 65.62, block y 64 and view y -0.5 give (64.5 - 65.62) / -0.5 = 2.24.
        if (hit < 0 || hit > REACH) return false;
        // Where the line of sight meets the seat plane
        class_243 point = eye.method_1019(view.method_1021(hit));
        // The x and z coordinates relative to the block's corner
        double px = point.field_1352 - pos.method_10263();
        double pz = point.field_1350 - pos.method_10260();
        // Seat band across the block's depth, measured from its front
        double min = 6.0 / 16.0;
        // The band is 0.375..0.875 from the front edge. The mirrored cases test 1 - max..1 - min,
        // which is 0.125..0.625.
        double max = 14.0 / 16.0;
        return switch (facing) {
            case field_11035 -> px >= 0 && px <= 1 && pz >= 1 - max && pz <= 1 - min;
            case field_11039 -> pz >= 0 && pz <= 1 && px >= min && px <= max;
            case field_11034 -> pz >= 0 && pz <= 1 && px >= 1 - max && px <= 1 - min;
            default -> px >= 0 && px <= 1 && pz >= min && pz <= max;
        };
    }

    private static InteractionResult use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        if (lookingAtTheSeat(player, pos, state.method_11654(FACING))) {
            // A player who is already riding is not seated again.
            if (player.method_5765()) return InteractionResult.PASS;
            return SettleSeatEntity.sit(level, pos, player)
                    ? (level.method_8608() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER)
                    : InteractionResult.PASS;
        }
        // The client only reports success. The storage menu is opened on the server.
        if (level.method_8608()) return InteractionResult.SUCCESS;
        class_1263 container = containerFor(level, pos, state);
        // The pair check comes first because a paired settle's container is the combined one, not
        // the block entity.
        if (container instanceof class_1258 pair) {
            // The anchor only supplies the menu title, so both halves of a pair show the right
            // half's name.
            SettleBlockEntity anchor = firstOfPair(level, pos, state);
            player.method_17355(new class_747(
                    (id, playerInventory, p) -> class_1707.method_19247(id, playerInventory, pair),
                    anchor.method_5476()));
            return InteractionResult.SUCCESS_SERVER;
        }
        if (container instanceof SettleBlockEntity settle) {
            player.method_17355(settle);
            return InteractionResult.SUCCESS_SERVER;
        }
        // This is reached when no settle block entity is at pos.
        return InteractionResult.PASS;
    }

    /** Direction from this half to its partner, or null for a single block. */
    @Nullable
    public static class_2350 partnerDirection(class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        return switch (state.method_11654(PART)) {
            // A LEFT half's partner lies clockwise of its facing and a RIGHT half's lies
            // counter-clockwise, matching how placement assigns parts.
            case LEFT -> facing.method_10170();
            case RIGHT -> facing.method_10160();
            case SINGLE, MIDDLE -> null;
        };
    }

    /**
     * The adjacent matching half of the same pair, or null when not paired.
     * Matching is strict: same block, same facing, and a partner pointing back at this block.
     */
    @Nullable
    private static SettleBlockEntity partnerOf(class_1937 level, class_2338 pos, class_2680 state) {
        class_2350 direction = partnerDirection(state);
        if (direction == null) return null;
        class_2338 other = pos.method_10093(direction);
        class_2680 otherState = level.method_8320(other);
        // All three checks are needed so two adjacent halves that each point elsewhere never
        // merge. SINGLE and MIDDLE neighbours give a null partnerDirection, so they never match.
        boolean match = otherState.method_27852(state.method_26204())
                && otherState.method_11654(FACING) == state.method_11654(FACING)
                && partnerDirection(otherState) == direction.method_10153();
        return match && level.method_8321(other) instanceof SettleBlockEntity entity ? entity : null;
    }

    /** The settle naming the pair: the right half when paired, else this one. */
    private static SettleBlockEntity firstOfPair(class_1937 level, class_2338 pos, class_2680 state) {
        SettleBlockEntity partner = partnerOf(level, pos, state);
        // A RIGHT half names itself, a LEFT half names its right-hand partner, and an unpaired
        // settle names itself.
        return state.method_11654(PART) != Part.RIGHT && partner != null
                ? partner : (SettleBlockEntity) level.method_8321(pos);
    }

    /**
     * The storage behind this block: a paired settle is one double container
     * with the right half first; unpaired, it is just that one settle.
     */
    @Nullable
    public static class_1263 containerFor(class_1937 level, class_2338 pos, class_2680 state) {
        if (!(level.method_8321(pos) instanceof SettleBlockEntity self)) return null;
        SettleBlockEntity partner = partnerOf(level, pos, state);
        if (partner == null) return self;
        // The right half is always first, so opening either half gives the same slot order.
        return state.method_11654(PART) == Part.RIGHT
                ? new class_1258(self, partner)
                : new class_1258(partner, self);
    }

    /**
     * FACING of the unpaired settle next to this block on a side; null when that
     * neighbour is not a settle or is already in a pair.
     */
    @Nullable
    private class_2350 singleNeighbourFacing(class_1922 level, class_2338 pos, class_2350 side) {
        class_2680 state = level.method_8320(pos.method_10093(side));
        return state.method_27852(this) && state.method_11654(PART) == Part.SINGLE ? state.method_11654(FACING) : null;
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2350 facing = context.method_8042().method_10153();
        Part part = Part.SINGLE;
        boolean shifting = context.method_8046();

        class_2350 face = context.method_8038();
        if (face.method_10166().method_10179() && shifting) {
            // Sneak-placing against the side of a single settle joins it as its partner.
            class_2350 neighbourFacing = singleNeighbourFacing(level, pos, face.method_10153());
            // The neighbour's facing must be on a different axis from the clicked face, so the
            // side of the settle was clicked, not its front or back.
            if (neighbourFacing != null && neighbourFacing.method_10166() != face.method_10166()) {
                facing = neighbourFacing;
                // face.method_10153() points from the new block to the neighbour. If that is
                // counter-clockwise of the facing, the new block is RIGHT.
                part = facing.method_10160() == face.method_10153() ? Part.RIGHT : Part.LEFT;
            }
        }
        // Sneaking without joining a side leaves the new block deliberately unpaired.
        if (part == Part.SINGLE && !shifting) {
            // Auto-link with an adjacent unpaired settle of the same facing
            // (LEFT when it lies clockwise, RIGHT when counter-clockwise).
            if (facing == singleNeighbourFacing(level, pos, facing.method_10170())) part = Part.LEFT;
            else if (facing == singleNeighbourFacing(level, pos, facing.method_10160())) part = Part.RIGHT;
        }
        return method_9564().method_11657(FACING, facing).method_11657(PART, part);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighbourPos) {
        return updateShape(state, level, ScheduledTickAccess.of(level), pos, direction, neighbourPos, neighborState, level.method_8409());
    }

    private class_2680 updateShape(class_2680 state, class_4538 level, ScheduledTickAccess ticks, class_2338 pos, class_2350 direction, class_2338 neighbourPos, class_2680 neighborState, class_5819 random) {
        // A MIDDLE part is turned back into SINGLE.
        if (state.method_11654(PART) == Part.MIDDLE) {
            state = state.method_11657(PART, Part.SINGLE);
        }
        // A neighbouring half that points at this block makes it the other half of the pair.
        if (neighborState.method_27852(this) && direction.method_10166().method_10179()) {
            Part mine = state.method_11654(PART);
            Part theirs = neighborState.method_11654(PART);
            // Requiring mine == SINGLE keeps a neighbour from taking over a settle that is already
            // paired.
            if (mine == Part.SINGLE && (theirs == Part.LEFT || theirs == Part.RIGHT)
                    && state.method_11654(FACING) == neighborState.method_11654(FACING)
                    && partnerDirection(neighborState) == direction.method_10153()) {
                // The halves mirror each other: a LEFT neighbour makes this block RIGHT, and the
                // reverse.
                return state.method_11657(PART, theirs == Part.LEFT ? Part.RIGHT : Part.LEFT);
            }
        } else if (partnerDirection(state) == direction) {
            // The partner's side is no longer a settle: this half is alone again.
            return state.method_11657(PART, Part.SINGLE);
        }
        return super.method_9559(state, direction, neighborState, ticks.level(), pos, neighbourPos);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // The scheduled tick only re-evaluates the open state of the block entity.
        if (level.method_8321(pos) instanceof SettleBlockEntity settle) settle.recheckOpen();
    }

    @Override
    public boolean method_9498(class_2680 state) {
        // This enables the comparator signal computed below, which reads the combined container
        // when the settle is paired.
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        return class_1703.method_7618(containerFor(level, pos, state));
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // A mirrored pair swaps sides, so each half's part swaps with it.
        class_2680 turned = state.method_26186(mirror.method_10345(state.method_11654(FACING)));
        Part part = turned.method_11654(PART);
        return mirror == class_2415.field_11302 ? turned : turned.method_11657(PART,
                part == Part.LEFT ? Part.RIGHT : part == Part.RIGHT ? Part.LEFT : part);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, PART, OPEN);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Block entity blocks render invisible by default; use the block model.
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston) {
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SettleBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The ticker exists only on the client. The server gets null and never ticks settles.
        if (!level.method_8608()) return null;
        return method_31618(type, CDBlockEntities.SETTLE,
                (tickerLevel, pos, blockState, entity) ->
                        SettleBlockEntity.clientTick(tickerLevel, pos, blockState, entity));
    }
}
