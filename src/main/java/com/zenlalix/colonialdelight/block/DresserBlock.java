/*
 * Runs a dresser that fills two stacked block positions: a lower half that owns a block entity
 * with a cupboard, and an upper half whose shelf slots and worktop are stored in that same entity.
 * Every interaction first maps the clicked position to the lower half with lowerPos. It then uses
 * the player's eye position and aim, through StationTargets, to choose the worktop, a shelf slot
 * or the cupboard. Server-side changes pass two checks before anything moves: a repeat check
 * against the entity's shelfChangedAt or worktopChangedAt time, and the entity's hold gate, where
 * allow is asked first and did records the action. Placement, neighbour updates and breaking keep
 * the two halves paired, so that losing either half removes the other.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ScheduledTickAccess;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipePropertySets;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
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
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import vectorwing.farmersdelight.common.registry.ModItems;

/**
 * A two-block dresser: a cupboard below, a shelf and a worktop above.
 * Only the lower half carries the block entity, which holds the
 * cupboard, the shelf and the worktop.
 */
public class DresserBlock extends class_2237 {

    // ---- look targets ----

    private static final StationTargets.Shelf SHELF = new StationTargets.Shelf(
            DresserBlockEntity.SHELF_X, DresserBlockEntity.SHELF_Z, 2.0, DresserBlockEntity.SHELF_FLOOR, 13.0);
    /**
     * Aim regions handed to StationTargets.shelfSlot, both measured from the lower half's
     * position. The worktop has one column entry, so its only possible hit index is 0.
     */
    private static final StationTargets.Shelf WORKTOP = new StationTargets.Shelf(
            new double[]{8}, 7.0, 6.0, -2.0, 6.0);

    /**
     * Each array holds north, south, west and east variants, in that order. For LOWER_SHAPE the
     * north box spans z 1 to 16, which leaves a one-pixel inset at the front. With a board
     * present, the upper inset shrinks from 4 pixels to 3.
     */
    private static final class_265[] LOWER_SHAPE = facings(0, 0, 1, 16, 16, 16);
    private static final class_265[] UPPER_SHAPE = facings(0, 0, 4, 16, 16, 16);
    private static final class_265[] UPPER_BOARD_SHAPE = facings(0, 0, 3, 16, 16, 16);

    /**
     * The empty-stack test comes before the recipe-property lookup, so an empty hand never counts
     * as a cuttable or a cutting tool.
     */
    private static boolean cuttable(class_1937 level, class_1799 stack) {
        return !stack.method_7960() && CDRecipePropertySets
                .propertySet(level.method_8433(), CDRecipePropertySets.CUTTING_BOARD_INPUT)
                .test(stack);
    }

    private static boolean cuttingTool(class_1937 level, class_1799 stack) {
        return !stack.method_7960() && CDRecipePropertySets
                .propertySet(level.method_8433(), CDRecipePropertySets.CUTTING_BOARD_TOOL)
                .test(stack);
    }

    /** One box rotated into the four horizontal facings. */
    private static class_265[] facings(double x0, double y0, double z0, double x1, double y1, double z1) {
        // A north-facing box is turned into the other facings by swapping and mirroring
        // coordinates. For example, z 1..16 becomes z 0..15 for south, x 1..16 for west and x
        // 0..15 for east, with the inset always on the front side.
        return new class_265[]{
            method_9541(x0, y0, z0, x1, y1, z1), method_9541(16 - x1, y0, 16 - z1, 16 - x0, y1, 16 - z0),
            method_9541(z0, y0, 16 - x1, z1, y1, 16 - x0), method_9541(16 - z1, y0, x0, 16 - z0, y1, x1)
        };
    }

    /**
     * Index order matches facings(). Because FACING only holds horizontal values, the default
     * branch is reached only by north.
     */
    private static class_265 pick(class_265[] four, class_2350 facing) {
        return switch (facing) {
            case field_11035 -> four[1];
            case field_11039 -> four[2];
            case field_11034 -> four[3];
            default -> four[0];
        };
    }

    /**
     * FACING points away from the player who placed the dresser (see method_9605), so the front
     * faces that player.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    /** Door swung open vs shut. */
    public static final class_2746 OPEN = class_2741.field_12537;
    /** A cutting board is on the worktop. */
    public static final class_2746 BOARD = class_2746.method_11825("board");
    /** Hold kind for cutting what's on the board. */
    private static final Object WORKTOP_CUT = "cut";

    /**
     * A fresh dresser is a closed, north-facing lower half with no board. Placement then overrides
     * the facing and half.
     */
    public DresserBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(OPEN, false)
                .method_11657(BOARD, false));
    }

    /**
     * The lower half ignores BOARD. The upper half switches to the three-pixel-inset box whenever
     * a board is on the worktop.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        if (state.method_11654(HALF) == class_2756.field_12607) {
            return pick(LOWER_SHAPE, state.method_11654(FACING));
        }
        return pick(state.method_11654(BOARD) ? UPPER_BOARD_SHAPE : UPPER_SHAPE, state.method_11654(FACING));
    }

    // ---- state ↔ entity ------------------------------------------

    public static class_2338 lowerPos(class_2680 state, class_2338 pos) {
        // The upper half maps to the position directly below it, and the lower half maps to
        // itself, so both halves reach the same block entity.
        return state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
    }

    @Nullable
    private static DresserBlockEntity dresserAt(class_1937 level, class_2680 state, class_2338 pos) {
        // Returns null when no DresserBlockEntity sits at the lower position, for example
        // mid-removal or before the entity exists. Callers then answer PASS or skip the worktop
        // branch.
        return level.method_8321(lowerPos(state, pos)) instanceof DresserBlockEntity dresser ? dresser : null;
    }

    // ---- interaction ---------------------------------------------

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_1268 hand, class_3965 hit) {
        // The held item is tried first, then the empty-hand use.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> doUseWithoutItem(state, level, pos, player, hit));
    }

    /**
     * The upper half chooses between worktop and shelf purely by aim. The lower half only reaches
     * the worktop when a board is already present, so an empty-handed click there otherwise opens
     * the cupboard.
     */
    private InteractionResult doUseWithoutItem(class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_3965 hit) {
        if (state.method_11654(HALF) == class_2756.field_12609) {
            return worktopTargeted(player, hit, state, pos) ? takeFromWorktop(state, level, pos, player)
                    : takeFromShelf(state, level, pos, player, hit);
        }
        // Bare click aimed at the worktop takes from it when a board is
        // there; otherwise the cupboard opens.
        if (worktopTargeted(player, hit, state, pos)) {
            DresserBlockEntity dresser = dresserAt(level, state, pos);
            if (dresser != null && !dresser.getBoard().method_7960()) {
                return takeFromWorktop(state, level, pos, player);
            }
        }
        return openCupboard(state, level, pos, player);
    }

    /**
     * Returning TRY_WITH_EMPTY_HAND hands control to doUseWithoutItem. This is how a held item on
     * an occupied shelf slot, or on a loaded board, ends up taking instead of putting.
     */
    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        if (stack.method_7960()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        if (state.method_11654(HALF) != class_2756.field_12609) {
            // Lower half: a board in hand, or a click aimed at the
            // worktop, goes to the worktop; anything else opens the
            // cupboard.
            DresserBlockEntity dresser = dresserAt(level, state, pos);
            // A cutting board in hand goes to the worktop from either half, even when the player
            // is not aiming at it, but only while the worktop has no board.
            boolean boardForWorktop = dresser != null
                    && stack.method_31574(ModItems.CUTTING_BOARD.get())
                    && dresser.getBoard().method_7960();
            if (dresser != null && (boardForWorktop || worktopTargeted(player, hit, state, pos))) {
                return useOnWorktop(stack, state, level, pos, player, dresser);
            }
            return openCupboard(state, level, pos, player);
        }
        DresserBlockEntity dresser = dresserAt(level, state, pos);
        if (dresser == null) return InteractionResult.PASS;
        // A board in hand for an empty worktop, or a click aimed at the
        // worktop, goes to the worktop; everything else to the shelf.
        boolean boardInHand = stack.method_31574(ModItems.CUTTING_BOARD.get())
                && dresser.getBoard().method_7960();
        if (boardInHand || worktopTargeted(player, hit, state, pos)) {
            return useOnWorktop(stack, state, level, pos, player, dresser);
        }
        int slot = shelfSlot(player, hit, state, pos);
        if (slot < 0) return InteractionResult.PASS;
        // An occupied slot defers to the empty-hand path, which takes the item out through
        // takeFromShelf.
        if (!dresser.getShelf(slot).method_7960()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        // The client reports success without touching the entity. The actual change is made only
        // on the server.
        if (level.method_8608()) return InteractionResult.SUCCESS;
        // Returns the same result as a finished put but changes nothing, so a use that isRepeat
        // flags against the last shelf change is absorbed.
        if (StationTargets.isRepeat(level, dresser.shelfChangedAt)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        // The hold gate is asked with the player's id, the game time and the action kind. It must
        // be consulted before did records the kind, and a refusal also ends the use without any
        // change.
        if (!dresser.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.PUT)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        dresser.hold.did(StationTargets.Kind.PUT);
        dresser.shelfChangedAt = level.method_8510();
        // In creative mode a one-item copy goes onto the shelf and the held stack keeps its size.
        // In survival mode one item is split off the held stack.
        dresser.setShelf(slot, takeOne(player, stack));
        level.method_8396(null, pos, class_3417.field_14667, class_3419.field_15245, 0.8F, 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Mirrors the put path in useItemOn. PASS covers a miss and an empty slot, and the repeat and
     * hold checks use the TAKE kind.
     */
    private InteractionResult takeFromShelf(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
            class_3965 hit) {
        DresserBlockEntity dresser = dresserAt(level, state, pos);
        if (dresser == null) return InteractionResult.PASS;
        int slot = shelfSlot(player, hit, state, pos);
        if (slot < 0 || dresser.getShelf(slot).method_7960()) return InteractionResult.PASS;
        if (level.method_8608()) return InteractionResult.SUCCESS;
        if (StationTargets.isRepeat(level, dresser.shelfChangedAt)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        if (!dresser.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.TAKE)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        dresser.hold.did(StationTargets.Kind.TAKE);
        dresser.shelfChangedAt = level.method_8510();
        // The item is read before the slot is cleared, so the player receives what the slot held.
        class_1799 taken = dresser.getShelf(slot);
        dresser.setShelf(slot, class_1799.field_8037);
        give(player, taken);
        level.method_8396(null, pos, class_3417.field_14770, class_3419.field_15245, 0.8F, 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Aims against the single worktop column, relative to the lower half, so both halves share one
     * worktop region.
     */
    private static boolean worktopTargeted(class_1657 player, class_3965 hit, class_2680 state, class_2338 pos) {
        return StationTargets.shelfSlot(player.method_33571(), StationTargets.lookFor(player, hit),
                lowerPos(state, pos), state.method_11654(FACING), WORKTOP) == 0;
    }

    /** Puts a board, a cuttable or a cutting tool on the worktop, or
     *  cuts what's on the board with a cutting tool. */
    private InteractionResult useOnWorktop(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player, DresserBlockEntity dresser) {
        // Outcomes by case: no board and no board in hand gives PASS; an item on the board with a
        // non-tool in hand falls to the empty hand; an empty board with something neither cuttable
        // nor a tool gives PASS. Everything else goes on to the server checks, where a board is
        // placed, a cut is made, or the held item goes onto the board.
        boolean hasBoard = !dresser.getBoard().method_7960();
        if (!hasBoard && !stack.method_31574(ModItems.CUTTING_BOARD.get())) {
            return InteractionResult.PASS;
        }
        // Something already on the board: only a cutting tool acts on
        // it; anything else falls through to the empty-hand use.
        if (hasBoard && !dresser.getBoardItem().method_7960()
                && !cuttingTool(level, stack)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        // An empty board takes only cuttables and cutting tools.
        if (hasBoard && dresser.getBoardItem().method_7960()
                && !cuttable(level, stack) && !cuttingTool(level, stack)) {
            return InteractionResult.PASS;
        }
        if (level.method_8608()) return InteractionResult.SUCCESS;
        if (StationTargets.isRepeat(level, dresser.worktopChangedAt)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        // A knife slicing what's on the board is a "cut"; everything
        // else here is a put.
        Object kind = cuttingTool(level, stack) && hasBoard && !dresser.getBoardItem().method_7960()
                ? WORKTOP_CUT : StationTargets.Kind.PUT;
        // A cut and a put are recorded as different kinds, so the hold gate can tell slicing apart
        // from placing on the same dresser.
        if (!dresser.hold.allow(player.method_5667(), level.method_8510(), kind)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        dresser.hold.did(kind);
        if (!hasBoard) {
            // No board yet: the held board goes on the worktop.
            dresser.worktopChangedAt = level.method_8510();
            dresser.setBoard(takeOne(player, stack));
            level.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 0.8F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }
        // A cutting tool cuts what's on the board.
        if (cuttingTool(level, stack) && !dresser.getBoardItem().method_7960()) {
            // A cut needs a server level and a server player, and cutWith must report that it did
            // something. Only then is worktopChangedAt stamped, so a cut that fails does not make
            // the next attempt count as a repeat. The hold entry was already recorded, though.
            if (level instanceof class_3218 serverLevel
                    && player instanceof class_3222 serverPlayer
                    && dresser.cutWith(serverLevel, stack, serverPlayer)) {
                dresser.worktopChangedAt = level.method_8510();
                return InteractionResult.SUCCESS_SERVER;
            }
            // No cut happened; the use is still consumed.
            return InteractionResult.CONSUME;
        }
        // Otherwise the held item goes onto the board.
        dresser.worktopChangedAt = level.method_8510();
        // This is also the branch where a cutting tool goes onto an empty board, since the cut
        // case above needs an item already on the board. The sound is picked from what now lies on
        // the board.
        dresser.setBoardItem(takeOne(player, stack));
        level.method_8396(null, pos, cuttingTool(level, dresser.getBoardItem())
                        ? class_3417.field_15038
                        : class_3417.field_14667,
                class_3419.field_15245, 0.8F, 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Example: a board holding a carrot. A normal click gives the carrot and leaves the board. A
     * sneaking click gives the carrot first and then the board. A sneaking click on a bare board
     * gives just the board.
     */
    private InteractionResult takeFromWorktop(class_2680 state, class_1937 level, class_2338 pos,
            class_1657 player) {
        DresserBlockEntity dresser = dresserAt(level, state, pos);
        if (dresser == null) return InteractionResult.PASS;
        // Sneaking takes the board itself; otherwise the item on it.
        boolean takingBoard = player.method_5715();
        if (takingBoard ? dresser.getBoard().method_7960() : dresser.getBoardItem().method_7960()) {
            return InteractionResult.PASS;
        }
        if (level.method_8608()) return InteractionResult.SUCCESS;
        if (StationTargets.isRepeat(level, dresser.worktopChangedAt)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        if (!dresser.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.TAKE)) {
            return InteractionResult.SUCCESS_SERVER;
        }
        dresser.hold.did(StationTargets.Kind.TAKE);
        dresser.worktopChangedAt = level.method_8510();
        // Never strand an item on a pulled board: it goes to the
        // player before the board does.
        if (takingBoard && !dresser.getBoardItem().method_7960()) {
            give(player, dresser.getBoardItem());
            dresser.setBoardItem(class_1799.field_8037);
        }
        // The stack is read before its slot is cleared. When the board is taken, its item has
        // already been handed over and cleared above, so the board goes out empty.
        class_1799 taken = takingBoard ? dresser.getBoard() : dresser.getBoardItem();
        if (takingBoard) {
            dresser.setBoard(class_1799.field_8037);
        } else {
            dresser.setBoardItem(class_1799.field_8037);
        }
        give(player, taken);
        level.method_8396(null, pos, takingBoard
                        ? class_3417.field_15215
                        : class_3417.field_14770,
                class_3419.field_15245, 0.8F, 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Creative players keep their stack, because only a copy is placed. Survival players lose one
     * item.
     */
    private static class_1799 takeOne(class_1657 player, class_1799 stack) {
        return player.method_31549().field_7477 ? stack.method_46651(1) : stack.method_7971(1);
    }

    /**
     * Empty stacks are skipped. Anything the inventory does not accept is dropped at the player.
     */
    private static void give(class_1657 player, class_1799 stack) {
        if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /**
     * On the server the lower half's entity serves as the screen source. The client only reports
     * success.
     */
    private InteractionResult openCupboard(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        if (level.method_8608()) return InteractionResult.SUCCESS;
        DresserBlockEntity dresser = dresserAt(level, state, pos);
        if (dresser == null) return InteractionResult.PASS;
        player.method_17355(dresser);
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Slot indices come from SHELF's columns. Callers treat a negative index as a miss.
     */
    private static int shelfSlot(class_1657 player, class_3965 hit, class_2680 state, class_2338 pos) {
        return StationTargets.shelfSlot(player.method_33571(), StationTargets.lookFor(player, hit),
                lowerPos(state, pos), state.method_11654(FACING), SHELF);
    }

    // ---- two-block placement -------------------------------------

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The upper half needs room inside the build height, so the clicked position must be below
        // topY - 1, and the block above must accept replacement in this placement context.
        // Otherwise null cancels the placement.
        class_2338 pos = context.method_8037();
        class_1937 level = context.method_8045();
        if (pos.method_10264() < level.method_31600() - 1
                && level.method_8320(pos.method_10084()).method_26166(context)) {
            return method_9564()
                    .method_11657(FACING, context.method_8042().method_10153())
                    .method_11657(HALF, class_2756.field_12607);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
            class_1799 stack) {
        // Writes the matching upper half above, copying facing, OPEN and BOARD from the placed
        // lower state.
        level.method_8501(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609));
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The upper half survives only directly on top of a lower dresser half. The lower half
        // uses the inherited rule.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2680 below = level.method_8320(pos.method_10074());
            return below.method_27852(this) && below.method_11654(HALF) == class_2756.field_12607;
        }
        return super.method_9558(state, level, pos);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
            class_2338 pos, class_2338 neighbourPos) {
        // Wraps the neighbour-update level so updateShape can reach the level through the
        // ScheduledTickAccess port.
        return updateShape(state, level, ScheduledTickAccess.of(level), pos, direction,
                neighbourPos, neighbour, level.method_8409());
    }

    private class_2680 updateShape(class_2680 state, class_4538 levelReader, ScheduledTickAccess ticks,
            class_2338 pos, class_2350 direction, class_2338 neighbourPos, class_2680 neighbour,
            class_5819 random) {
        // The check only fires when the neighbour is the partner position, meaning up from the
        // lower half or down from the upper half. For example, if air replaces the upper half, the
        // lower half sees direction up with a neighbour that is not this block, and it becomes
        // air. A change below the lower half fails the equality test and is ignored.
        class_2756 half = state.method_11654(HALF);
        // The other half is gone: this half goes too.
        if (direction.method_10166() == class_2350.class_2351.field_11052
                && (half == class_2756.field_12607) == (direction == class_2350.field_11036)
                && (!neighbour.method_27852(this) || neighbour.method_11654(HALF) == half)) {
            return class_2246.field_10124.method_9564();
        }
        return super.method_9559(state, direction, neighbour, ticks.level(), pos, neighbourPos);
    }

    // ---- survival + break handling -------------------------------

    @Override
    public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        // Only the server acts. In creative mode, breaking the upper half clears a matching lower
        // half directly and plays the break effect for the lower state. In survival mode the drops
        // are made here, from the broken half's state, with the main-hand tool and no block
        // entity.
        if (!level.method_8608()) {
            if (player.method_31549().field_7477) {
                if (state.method_11654(HALF) == class_2756.field_12609) {
                    class_2338 lower = pos.method_10074();
                    class_2680 lowerState = level.method_8320(lower);
                    if (lowerState.method_27852(this) && lowerState.method_11654(HALF) == class_2756.field_12607) {
                        level.method_8652(lower, class_2246.field_10124.method_9564(), 35);
                        level.method_8444(player, 2001, lower, class_2248.method_9507(lowerState));
                    }
                }
            } else {
                method_9511(state, level, pos, null, player, player.method_6047());
            }
        }
        super.method_9576(level, pos, state, player);
    }

    @Override
    public void method_9556(class_1937 level, class_1657 player, class_2338 pos, class_2680 state,
            @Nullable class_2586 blockEntity, class_1799 tool) {
        // Air is passed in place of the real state, and air has no drops, so the inherited
        // after-break step adds nothing to the drops already made in method_9576.
        super.method_9556(level, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Either half can be the scheduled position. The recheck always runs on the lower half's
        // entity.
        if (level.method_8321(lowerPos(state, pos)) instanceof DresserBlockEntity dresser) {
            dresser.recheckOpen();
        }
    }

    @Override
    public boolean method_9498(class_2680 state) {
        // Only the lower half, which holds the block entity, gives a
        // comparator signal.
        return state.method_11654(HALF) == class_2756.field_12607;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        // Reads the lower half's block entity. Method_9498 allows output only from the lower half.
        return class_1703.method_7608(level.method_8321(lowerPos(state, pos)));
    }

    // ---- block registration bookkeeping --------------------------

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Only FACING turns. HALF, OPEN and BOARD carry over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be registered here, or the method_11657 calls in the
        // constructor and placement would have no property to set.
        builder.method_11667(FACING, HALF, OPEN, BOARD);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // The block-with-entity base defaults to an invisible render type, so MODEL is what makes
        // the dresser draw as a block model.
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
            boolean movedByPiston) {
        // The side effects run before super, while the old block entity can still be reached at
        // this position.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the lower half owns the container + worktop.
        return state.method_11654(HALF) == class_2756.field_12607 ? new DresserBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
            class_2591<T> type) {
        // A ticker exists only on the client and only for the lower half. method_31618 returns
        // null unless the given type is CDBlockEntities.DRESSER.
        return level.method_8608() && state.method_11654(HALF) == class_2756.field_12607
                ? method_31618(type, CDBlockEntities.DRESSER,
                (tickLevel, tickPos, tickState, blockEntity) ->
                        DresserBlockEntity.clientTick(tickLevel, tickPos, tickState, blockEntity))
                : null;
    }
}
