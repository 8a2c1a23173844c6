package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.port.PortPotions;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipePropertySets;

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
 * A two-block beehive oven. The lower half is the firebox and carries the block entity; the upper
 * half is the dome with the door and the hearth plate the items bake on. LIT and OPEN are kept
 * equal on both halves.
 */
public class BeehiveOvenBlock extends FireboxStationBlock<BeehiveOvenBlockEntity> {
    /** The door, in pixels after BeehiveOvenDoorModel: hinge (4.2, -0.9), a 105 degree swing. */
    public static final StationTargets.Door DOOR = new StationTargets.Door(4.2, -0.9, 105,
            new class_238(0, 1.5, -1.5, 7.6, 8, 0.5));

    public BeehiveOvenBlock(class_4970.class_2251 properties) {
        super(properties, BeehiveOvenBlockEntity.class, DOOR, "message.colonialdelight.oven.full",
                class_3417.field_14667, 1.0F);
    }

    /** Whether the door of the oven standing on {@code lowerPos} is open; the upper half tells. */
    public static boolean isOpen(class_1937 level, class_2338 lowerPos) {
        class_2680 upper = level.method_8320(lowerPos.method_10084());
        return upper.method_26204() instanceof BeehiveOvenBlock
                && upper.method_11654(HALF) == class_2756.field_12609 && upper.method_11654(OPEN);
    }

    public static boolean isWaterBottle(class_1799 stack) {
        return PortPotions.isWaterBottle(stack);
    }

    /** Whether this stack is an input of a baking recipe; an empty stack never is. */
    public static boolean canBake(class_1937 level, class_1799 stack) {
        return !stack.method_7960()
                && CDRecipePropertySets.propertySet(level.method_8433(), CDRecipePropertySets.BAKING_INPUT)
                        .test(stack);
    }

    @Override
    protected StationTargets.Layout layout(class_2350 facing) {
        return BeehiveOvenBlockEntity.layout(facing);
    }

    @Override
    protected boolean canPut(class_1937 level, class_1799 stack) {
        return canBake(level, stack);
    }

    @Override
    protected boolean putAt(BeehiveOvenBlockEntity oven, class_3218 level, class_1657 player, class_1799 held,
                            int slot) {
        return oven.setOnHearthAt(level, player, held, slot);
    }

    @Override
    protected StationTargets.Hold hold(BeehiveOvenBlockEntity oven) {
        return oven.hold;
    }

    @Override
    protected long doorChangedAt(BeehiveOvenBlockEntity oven) {
        return oven.doorChangedAt;
    }

    @Override
    protected void setDoorChangedAt(BeehiveOvenBlockEntity oven, long time) {
        oven.doorChangedAt = time;
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Only the lower half owns the oven's entity.
        return state.method_11654(HALF) == class_2756.field_12607 ? new BeehiveOvenBlockEntity(pos, state) : null;
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                                     class_2591<T> type) {
        // Only the lower half ticks: the client runs the door and the flames, the server the fire
        // and the baking.
        if (state.method_11654(HALF) != class_2756.field_12607) return null;
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.BEEHIVE_OVEN, BeehiveOvenBlockEntity::clientTick)
                : method_31618(type, CDBlockEntities.BEEHIVE_OVEN, BeehiveOvenBlockEntity::serverTick);
    }
}
