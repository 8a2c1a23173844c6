package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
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
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.Nullable;

/**
 * Feeding trough: a one-slot food store that calls nearby animals to eat from it. Using it opens
 * its menu; the entity does the feeding on the server.
 */
public class FeedingTroughBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    /**
     * Facing north or south the trough runs along x, as TroughLayout lays the food out (inside x
     * 1.5..14.5, z 2.5..13.5), with the rim up to 10 pixels. Facing east or west it is turned a
     * quarter, as the renderer turns the food.
     */
    private static final class_265 SHAPE_X = class_2248.method_9541(0, 0, 1.5, 16, 10, 14.5);
    private static final class_265 SHAPE_Z = class_2248.method_9541(1.5, 0, 0, 14.5, 10, 16);

    public FeedingTroughBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(FACING).method_10166() == class_2350.class_2351.field_11048 ? SHAPE_Z : SHAPE_X;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        // Whatever is held, the use opens the menu; a null item use falls through to the empty hand.
        return InteractionResult.block(level, hand, null, () -> openMenu(level, pos, player));
    }

    private static InteractionResult openMenu(class_1937 level, class_2338 pos, class_1657 player) {
        // The client reports SUCCESS, and only the server opens the menu.
        if (level.method_8608()) return InteractionResult.SUCCESS;
        if (level.method_8321(pos) instanceof FeedingTroughBlockEntity trough) {
            player.method_17355(trough);
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.PASS;
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public boolean method_9498(class_2680 state) {
        return true;
    }

    @Override
    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
        return class_1703.method_7608(level.method_8321(pos));
    }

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
        builder.method_11667(FACING);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                            boolean movedByPiston) {
        // The food drops while the entity is still in place.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new FeedingTroughBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                     class_2591<T> type) {
        // Only the server ticks: it calls the animals and feeds them.
        return level.method_8608() ? null
                : method_31618(type, CDBlockEntities.FEEDING_TROUGH, FeedingTroughBlockEntity::serverTick);
    }
}
