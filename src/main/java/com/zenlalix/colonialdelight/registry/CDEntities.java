package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.SettleSeatEntity;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Registers the entity types.
 */
public final class CDEntities {
    private CDEntities() {}

    /**
     * The invisible seat a player rides on a settle. Tiny, so it never gets in the way; it cannot
     * be summoned and is not saved, since SettleSeatEntity.sit makes a new one whenever needed.
     */
    public static final class_1299<SettleSeatEntity> SETTLE_SEAT = class_2378.method_10230(
            class_7923.field_41177, CDIds.of("settle_seat"),
            class_1299.class_1300.<SettleSeatEntity>method_5903(SettleSeatEntity::new, class_1311.field_17715)
                    .method_17687(0.001F, 0.001F)
                    .method_5901()
                    .method_5904()
                    .method_5905(CDIds.of("settle_seat").toString()));

    /**
     * Calling this initializes the class, which registers the entity types above.
     */
    public static void register() {
    }
}
