package com.zenlalix.colonialdelight.block;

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
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/**
 * A two-block smoke closet. The lower half is the firebox and carries the block entity; the upper
 * half is the cabinet with the door and the four hangers. LIT and OPEN are kept equal on both
 * halves.
 */
public class SmokeClosetBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    /** The upper half holds the door and the hangers. */
    public static final class_2754<class_2756> HALF = class_2741.field_12533;
    public static final class_2746 LIT = class_2741.field_12548;
    public static final class_2746 OPEN = class_2741.field_12537;

    /** The door, in pixels after SmokeClosetDoorModel: hinge (1.5, -0.5), a 90 degree swing. */
    public static final StationTargets.Door DOOR = new StationTargets.Door(1.5, -0.5, 90,
            new class_238(-0.5, 1, -2.75, 13.5, 15, 0.5));

    public SmokeClosetBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(HALF, class_2756.field_12607)
                .method_11657(LIT, false)
                .method_11657(OPEN, false));
    }

    /** Whether the door of the closet standing on {@code lowerPos} is open; the upper half tells. */
    public static boolean isOpen(class_1937 level, class_2338 lowerPos) {
        class_2680 upper = level.method_8320(lowerPos.method_10084());
        return upper.method_26204() instanceof SmokeClosetBlock
                && upper.method_11654(HALF) == class_2756.field_12609 && upper.method_11654(OPEN);
    }

    private static class_2338 lowerPos(class_2680 state, class_2338 pos) {
        return state.method_11654(HALF) == class_2756.field_12607 ? pos : pos.method_10074();
    }

    private static @Nullable SmokeClosetBlockEntity closetAt(class_1937 level, class_2680 state, class_2338 pos) {
        return level.method_8321(lowerPos(state, pos)) instanceof SmokeClosetBlockEntity closet ? closet : null;
    }

    // ---- interaction ---------------------------------------------

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // The held item is tried first. TRY_WITH_EMPTY_HAND falls through to the empty-hand use.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult useItemOn(class_1799 held, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player, class_1268 hand, class_3965 hit) {
        SmokeClosetBlockEntity closet = closetAt(level, state, pos);
        if (closet == null) return InteractionResult.PASS;
        if (held.method_7960()) return InteractionResult.TRY_WITH_EMPTY_HAND;
        if (state.method_11654(HALF) == class_2756.field_12607) return useOnFire(held, state, level, pos, player, hand, closet);

        class_2338 lower = pos.method_10074();
        class_2350 facing = state.method_11654(FACING);
        // A shut door only answers to a click on the door itself, which opens it.
        if (!state.method_11654(OPEN)) {
            if (StationTargets.doorTargeted(player, hit, lower, facing, DOOR, false)) {
                return toggleDoor(level, lower, player, closet, true);
            }
            return nothingHere(level, player, closet, held);
        }
        StationTargets.Action act = action(level, state, pos, player, hit, closet, held);
        boolean server = level instanceof class_3218;
        return switch (act.kind()) {
            case DOOR -> toggleDoor(level, lower, player, closet, false);
            case TAKE -> InteractionResult.TRY_WITH_EMPTY_HAND;
            case FULL -> {
                if (server && closet.hold.allow(player.method_5667(), level.method_8510(), null)) {
                    player.method_7353(class_2561.method_43471("message.colonialdelight.closet.full"), true);
                }
                yield InteractionResult.CONSUME;
            }
            case PUT -> {
                // The client always answers CONSUME; the server decides. did is recorded only after
                // a hanger took the item.
                if (server && closet.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.PUT)
                        && closet.hangAt((class_3218) level, player, held, act.slot())) {
                    closet.hold.did(StationTargets.Kind.PUT);
                    StationStatus.report(player, closet.status(level));
                    level.method_8396(null, pos, class_3417.field_15226, class_3419.field_15245, 0.8F, 1.1F);
                    yield InteractionResult.SUCCESS_SERVER;
                }
                yield InteractionResult.CONSUME;
            }
            default -> nothingHere(level, player, closet, held);
        };
    }

    /**
     * Nothing to do with the held item: the click is kept, unless a sneaking player holds something
     * that cannot hang, so that item's own use can run.
     */
    private static InteractionResult nothingHere(class_1937 level, class_1657 player, SmokeClosetBlockEntity closet,
                                                 class_1799 held) {
        if (level instanceof class_3218) closet.hold.allow(player.method_5667(), level.method_8510(), null);
        return SmokingRackBlock.canHang(level, held) || !player.method_5715() ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    /** The firebox: water and shovels put the fire out, lighters light it, fuel feeds it. */
    private static InteractionResult useOnFire(class_1799 inHand, class_2680 state, class_1937 level, class_2338 pos,
                                               class_1657 player, class_1268 hand, SmokeClosetBlockEntity closet) {
        boolean dowser = BeehiveOvenBlock.isWaterBottle(inHand)
                || inHand.method_31574(class_1802.field_8705)
                || inHand.method_31573(class_3489.field_42615);
        if (dowser) {
            // Nothing to put out: take the click without using the item up.
            if (!state.method_11654(LIT) || !(level instanceof class_3218 server)) return InteractionResult.CONSUME;
            closet.extinguish();
            server.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 1.0F, 1.0F);
            server.method_14199(class_2398.field_11237,
                    pos.method_10263() + 0.5, pos.method_10264() + 0.25, pos.method_10260() + 0.5, 12, 0.2, 0.1, 0.2, 0.01);
            // A water bottle turns into a glass bottle, a shovel takes one use of wear, and a water
            // bucket stays as it is.
            if (BeehiveOvenBlock.isWaterBottle(inHand)) {
                player.method_6122(hand, class_5328.method_30012(inHand, player, new class_1799(class_1802.field_8469)));
            } else if (inHand.method_31573(class_3489.field_42615)) {
                inHand.method_7956(1, player, broken -> broken.method_20236(hand));
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        boolean lighter = inHand.method_31574(class_1802.field_8884)
                || inHand.method_31574(class_1802.field_8814)
                || inHand.method_31574(CDItems.TINDERBOX);
        if (lighter) {
            // Already lit or nothing in the bay: take the click and do nothing.
            if (state.method_11654(LIT) || !closet.hasFuel() || !(level instanceof class_3218)) {
                return InteractionResult.CONSUME;
            }
            closet.light();
            StationStatus.report(player, closet.status(level));
            level.method_8396(null, pos, class_3417.field_15145, class_3419.field_15245, 1.0F,
                    level.method_8409().method_43057() * 0.4F + 0.8F);
            if (inHand.method_31574(class_1802.field_8814)) {
                PortItems.consume(inHand, 1, player);
            } else {
                inHand.method_7956(1, player, broken -> broken.method_20236(hand));
            }
            return InteractionResult.SUCCESS_SERVER;
        }
        // The entity takes whatever it is handed, so the fuel is filtered here.
        if (SmokeClosetBlockEntity.isFuel(inHand)) {
            if (!(level instanceof class_3218)) return InteractionResult.CONSUME;
            if (!closet.addFuel(inHand, player)) {
                level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.4F, 0.6F);
                return InteractionResult.CONSUME;
            }
            level.method_8396(null, pos, class_3417.field_14718, class_3419.field_15245, 0.6F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos,
                                               class_1657 player, class_3965 hit) {
        SmokeClosetBlockEntity closet = closetAt(level, state, pos);
        if (closet == null) return InteractionResult.PASS;

        if (state.method_11654(HALF) == class_2756.field_12607) {
            // Only a sneaking player gets anything from the firebox: the fuel of a cold bay, or else
            // the closet's status.
            if (!player.method_5715()) return InteractionResult.PASS;
            if (!state.method_11654(LIT) && closet.hasFuel()) {
                if (!(level instanceof class_3218)) return InteractionResult.CONSUME;
                class_1799 fuel = closet.takeFuel();
                if (!player.method_31548().method_7394(fuel)) player.method_7328(fuel, false);
                level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.2F);
                return InteractionResult.SUCCESS_SERVER;
            }
            if (level instanceof class_3218) StationStatus.report(player, closet.status(level));
            return InteractionResult.CONSUME;
        }

        class_2338 lower = pos.method_10074();
        if (!state.method_11654(OPEN)) {
            return StationTargets.doorTargeted(player, hit, lower, state.method_11654(FACING), DOOR, false)
                    ? toggleDoor(level, lower, player, closet, true) : InteractionResult.PASS;
        }
        // Resolved as if the hand were empty: only the door and takes go on.
        StationTargets.Action act = action(level, state, pos, player, hit, closet, class_1799.field_8037);
        if (act.kind() == StationTargets.Kind.DOOR) return toggleDoor(level, lower, player, closet, false);
        if (act.kind() != StationTargets.Kind.TAKE) return InteractionResult.PASS;
        if (!(level instanceof class_3218)) return InteractionResult.CONSUME;
        if (!closet.hold.allow(player.method_5667(), level.method_8510(), StationTargets.Kind.TAKE)) {
            return InteractionResult.CONSUME;
        }
        class_1799 taken = closet.takeAt(act.slot());
        // The aimed slot was empty, or the take came too soon after the last change.
        if (taken.method_7960()) return InteractionResult.PASS;
        closet.hold.did(StationTargets.Kind.TAKE);
        if (!player.method_31548().method_7394(taken)) player.method_7328(taken, false);
        StationStatus.report(player, closet.status(level));
        level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.4F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /** What a click from the upper half does with {@code held}: a hanger, the door, or nothing. */
    private static StationTargets.Action action(class_1937 level, class_2680 state, class_2338 pos, class_1657 player,
                                                class_3965 hit, SmokeClosetBlockEntity closet, class_1799 held) {
        class_2350 facing = state.method_11654(FACING);
        StationTargets.Layout layout = SmokeClosetBlockEntity.layout(facing);
        int target = StationTargets.target(player, hit, pos.method_10074(), facing, layout, DOOR, closet.getItems()::get);
        return StationTargets.resolve(target, held, stack -> SmokingRackBlock.canHang(level, stack), layout, closet.getItems()::get);
    }

    /**
     * Opens or shuts the door on both halves. A repeat of the last door change, or a held click
     * that began as the other kind of action, does nothing but still ends the click.
     */
    private static InteractionResult toggleDoor(class_1937 level, class_2338 lower, class_1657 player,
                                                SmokeClosetBlockEntity closet, boolean open) {
        if (!(level instanceof class_3218)) return InteractionResult.SUCCESS;
        if (StationTargets.isRepeat(level, closet.doorChangedAt)) return InteractionResult.SUCCESS_SERVER;
        Object kind = open ? StationTargets.OPEN : StationTargets.SHUT;
        if (!closet.hold.allow(player.method_5667(), level.method_8510(), kind)) return InteractionResult.SUCCESS_SERVER;
        closet.hold.did(kind);
        closet.doorChangedAt = level.method_8510();
        for (class_2338 half : new class_2338[]{lower, lower.method_10084()}) {
            class_2680 halfState = level.method_8320(half);
            if (halfState.method_26204() instanceof SmokeClosetBlock) {
                level.method_8652(half, halfState.method_11657(OPEN, open), 3);
            }
        }
        level.method_8396(null, lower.method_10084(), open ? class_3417.field_15082 : class_3417.field_15131,
                class_3419.field_15245, 0.6F, open ? 1.1F : 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    // ---- two-block placement -------------------------------------

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2338 pos = context.method_8037();
        class_1937 level = context.method_8045();
        // The upper half needs a replaceable spot above, inside the world height.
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
        level.method_8501(pos.method_10084(), state.method_11657(HALF, class_2756.field_12609));
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        // The upper half survives only over a lower closet half.
        if (state.method_11654(HALF) == class_2756.field_12609) {
            class_2680 below = level.method_8320(pos.method_10074());
            return below.method_27852(this) && below.method_11654(HALF) == class_2756.field_12607;
        }
        return super.method_9558(state, level, pos);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
                                  class_2338 pos, class_2338 neighbourPos) {
        return updateShape(state, level, ScheduledTickAccess.of(level), pos, direction,
                neighbourPos, neighbour, level.method_8409());
    }

    private class_2680 updateShape(class_2680 state, class_4538 levelReader, ScheduledTickAccess ticks,
                                     class_2338 pos, class_2350 direction, class_2338 neighbourPos,
                                     class_2680 neighbour, class_5819 random) {
        class_2756 half = state.method_11654(HALF);
        if (direction.method_10166() == class_2350.class_2351.field_11052
                && (half == class_2756.field_12607) == (direction == class_2350.field_11036)) {
            // The other half is gone: this half goes too.
            if (!neighbour.method_27852(this) || neighbour.method_11654(HALF) == half) {
                return class_2246.field_10124.method_9564();
            }
            // The entity writes LIT on the lower half only, so the other half follows it here.
            state = state.method_11657(LIT, neighbour.method_11654(LIT)).method_11657(OPEN, neighbour.method_11654(OPEN));
        }
        return super.method_9559(state, direction, neighbour, ticks.level(), pos, neighbourPos);
    }

    @Override
    public void method_9576(class_1937 level, class_2338 pos, class_2680 state, class_1657 player) {
        if (!level.method_8608()) {
            // In creative, breaking the upper half removes the lower half without drops (flag 35).
            // Outside creative the drops come here, and method_9556 then gets air.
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
        super.method_9556(level, player, pos, class_2246.field_10124.method_9564(), blockEntity, tool);
    }

    // ---- block registration bookkeeping --------------------------

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, HALF, LIT, OPEN);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                            boolean movedByPiston) {
        // The items and the fuel drop while the entity is still in place.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the lower half owns the closet's entity.
        return state.method_11654(HALF) == class_2756.field_12607 ? new SmokeClosetBlockEntity(pos, state) : null;
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                     class_2591<T> type) {
        // Only the lower half ticks: the client runs the door and the smoke, the server the fire
        // and the hangers.
        if (state.method_11654(HALF) != class_2756.field_12607) return null;
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.SMOKE_CLOSET, SmokeClosetBlockEntity::clientTick)
                : method_31618(type, CDBlockEntities.SMOKE_CLOSET, SmokeClosetBlockEntity::serverTick);
    }
}
