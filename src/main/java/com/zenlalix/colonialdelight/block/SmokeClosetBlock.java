package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jspecify.annotations.Nullable;

/**
 * A two-block smoke closet. The lower half is the firebox and carries the block entity; the upper
 * half is the cabinet with the door and the four hangers. LIT and OPEN are kept equal on both
 * halves.
 */
public class SmokeClosetBlock extends FireboxStationBlock<SmokeClosetBlockEntity> {
    /** The door, in pixels after SmokeClosetDoorModel: hinge (1.5, -0.5), a 90 degree swing. */
    public static final StationTargets.Door DOOR = new StationTargets.Door(1.5, -0.5, 90,
            new class_238(-0.5, 1, -2.75, 13.5, 15, 0.5));

    public SmokeClosetBlock(class_4970.class_2251 properties) {
        super(properties, SmokeClosetBlockEntity.class, DOOR, "message.colonialdelight.closet.full",
                class_3417.field_15226, 1.1F);
    }

    /** Whether the door of the closet standing on {@code lowerPos} is open; the upper half tells. */
    public static boolean isOpen(class_1937 level, class_2338 lowerPos) {
        class_2680 upper = level.method_8320(lowerPos.method_10084());
        return upper.method_26204() instanceof SmokeClosetBlock
                && upper.method_11654(HALF) == class_2756.field_12609 && upper.method_11654(OPEN);
    }

    @Override
    protected StationTargets.Layout layout(class_2350 facing) {
        return SmokeClosetBlockEntity.layout(facing);
    }

    @Override
    protected boolean canPut(class_1937 level, class_1799 stack) {
        return SmokingRackBlock.canHang(level, stack);
    }

    @Override
    protected boolean putAt(SmokeClosetBlockEntity closet, class_3218 level, class_1657 player, class_1799 held,
                            int slot) {
        return closet.hangAt(level, player, held, slot);
    }

    @Override
    protected StationTargets.Hold hold(SmokeClosetBlockEntity closet) {
        return closet.hold;
    }

    @Override
    protected long doorChangedAt(SmokeClosetBlockEntity closet) {
        return closet.doorChangedAt;
    }

    @Override
    protected void setDoorChangedAt(SmokeClosetBlockEntity closet, long time) {
        closet.doorChangedAt = time;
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
