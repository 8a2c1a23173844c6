package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.ScheduledTickAccess;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.Nullable;

/**
 * A wicker fish trap laid along a horizontal axis. Baited and under water it lands fish over time
 * (the entity does that on the server); a click with bait baits it, a click with fish aboard hauls
 * them out.
 */
public class FishTrapBlock extends class_2237 implements class_3737 {
    public static final class_2754<class_2350.class_2351> AXIS = class_2741.field_12529;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /** Mirrors whether bait is in; clients decide by it, since the bait itself is not synced. */
    public static final class_2746 BAITED = class_2746.method_11825("baited");

    /** The body lies along the axis: 14 pixels long, 10 wide, 9 tall. */
    private static final class_265 SHAPE_X = class_2248.method_9541(1, 0, 3, 15, 9, 13);
    private static final class_265 SHAPE_Z = class_2248.method_9541(3, 0, 1, 13, 9, 15);

    public FishTrapBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(AXIS, class_2350.class_2351.field_11048)
                .method_11657(WATERLOGGED, false)
                .method_11657(BAITED, false));
    }

    /** Whether any of the four horizontal neighbours holds water. */
    public static boolean waterBeside(class_3218 level, class_2338 pos) {
        for (class_2350 side : class_2350.class_2353.field_11062) {
            if (level.method_8316(pos.method_10093(side)).method_15767(class_3486.field_15517)) return true;
        }
        return false;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(AXIS) == class_2350.class_2351.field_11048 ? SHAPE_X : SHAPE_Z;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player),
                () -> useWithoutItem(level, pos, player));
    }

    private InteractionResult useItemOn(class_1799 held, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player) {
        if (!(level.method_8321(pos) instanceof FishTrapBlockEntity trap)) return InteractionResult.PASS;
        // Bait goes in only while none is in. The client cannot see the bait, so it reads BAITED.
        boolean baited = level.method_8608() ? state.method_11654(BAITED) : trap.isBaited();
        if (!held.method_31573(FishTrapBlockEntity.BAIT) || baited) return InteractionResult.TRY_WITH_EMPTY_HAND;
        if (!(level instanceof class_3218)) return InteractionResult.SUCCESS;
        trap.bait(held, player);
        level.method_8396(null, pos, class_3417.field_14667, class_3419.field_15245, 0.8F, 1.0F);
        return InteractionResult.SUCCESS_SERVER;
    }

    /** Hauls the catch out, with the bait; nothing happens while the trap is empty. */
    private InteractionResult useWithoutItem(class_1937 level, class_2338 pos, class_1657 player) {
        if (!(level.method_8321(pos) instanceof FishTrapBlockEntity trap) || trap.caught() == 0) {
            return InteractionResult.PASS;
        }
        if (!(level instanceof class_3218)) return InteractionResult.SUCCESS;
        trap.haul(player);
        level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.1F);
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // The trap lies along the way the player looks; placed into water it starts waterlogged.
        boolean water = context.method_8045().method_8316(context.method_8037()).method_15772() == class_3612.field_15910;
        return method_9564()
                .method_11657(AXIS, context.method_8042().method_10166())
                .method_11657(WATERLOGGED, water);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
                                  class_2338 pos, class_2338 neighbourPos) {
        // A waterlogged trap keeps its water flowing into the neighbours.
        if (state.method_11654(WATERLOGGED)) {
            ScheduledTickAccess.of(level).scheduleTick(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        return super.method_9559(state, direction, neighbour, level, pos, neighbourPos);
    }

    @Override
    public boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        return level.method_8321(pos) instanceof FishTrapBlockEntity trap ? trap.signal() : 0;
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // A quarter turn swaps the axis; a half turn keeps it.
        boolean quarter = rotation.method_10503(class_2350.field_11034).method_10166() != class_2350.class_2351.field_11048;
        if (!quarter) return state;
        return state.method_11657(AXIS, state.method_11654(AXIS) == class_2350.class_2351.field_11048
                ? class_2350.class_2351.field_11051 : class_2350.class_2351.field_11048);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AXIS, WATERLOGGED, BAITED);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                            boolean movedByPiston) {
        // The catch and the bait drop while the entity is still in place.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FishTrapBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                     class_2591<T> type) {
        // Only the server fishes.
        return level.method_8608() ? null
                : method_31618(type, CDBlockEntities.FISH_TRAP, FishTrapBlockEntity::serverTick);
    }
}
