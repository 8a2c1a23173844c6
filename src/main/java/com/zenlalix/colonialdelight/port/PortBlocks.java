package com.zenlalix.colonialdelight.port;

import com.google.common.collect.ImmutableSet;

import net.minecraft.class_1299;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;

public final class PortBlocks {

    private PortBlocks() {}

    /**
     * Logs: {@code top} colour when the axis is Y, {@code side} otherwise;
     * bass instrument, strength 2, the given sound, flammable.
     */
    public static class_4970.class_2251 logProperties(class_3620 top, class_3620 side, class_2498 sound) {
        // The colour is chosen per state from field_11459, so these properties suit only blocks
        // whose states carry that property.
        return class_4970.class_2251.method_9637()
                .method_51520(state -> state.method_11654(class_2465.field_11459)
                        == class_2350.class_2351.field_11052 ? top : side)
                .method_51368(class_2766.field_12651)
                .method_9632(2.0F)
                .method_9626(sound)
                .method_50013();
    }

    /** Leaves: never solid, random-ticking, flammable; only ocelots and parrots spawn on them. */
    public static class_4970.class_2251 leavesProperties(class_2498 sound) {
        // The spawn predicate admits exactly two entity types and refuses every other. The three
        // predicates after it answer false for every state and position.
        return class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16004)
                .method_9632(0.2F)
                .method_9640()
                .method_9626(sound)
                .method_22488()
                .method_26235((state, level, pos, entityType)
                        -> entityType == class_1299.field_6081 || entityType == class_1299.field_6104)
                .method_26243((state, level, pos) -> false)
                .method_26245((state, level, pos) -> false)
                .method_50013()
                .method_50012(class_3619.field_15971)
                .method_26236((state, level, pos) -> false);
    }

    /** Adds a block to the set of blocks the block entity type is valid for. */
    public static void addSupportedBlock(class_2591<?> type, class_2248 block) {
        // The field gets a new immutable set rather than being changed in place. Existing blocks
        // keep their order, and adding a block already present leaves one copy.
        type.field_19315 = ImmutableSet.<class_2248>builder()
                .addAll(type.field_19315).add(block).build();
    }
}
