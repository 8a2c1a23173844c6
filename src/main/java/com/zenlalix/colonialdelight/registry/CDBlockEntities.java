/*
 * Creates one block-entity type for each machine, storage piece or crop and keeps each as a static
 * final field, registered under an id made by CDIds.of. Every field calls the private register
 * helper, which pairs a constructor reference with the blocks allowed to hold that entity, builds
 * the type and stores it in the registry. The fields are initialized in source order the first
 * time the class is loaded. Reading a CDBlocks field during that step loads CDBlocks first if it
 * is not yet loaded. The public register() has no body, so its only job is to cause that first
 * load during mod initialization.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.AppleCabinetBlockEntity;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlockEntity;
import com.zenlalix.colonialdelight.block.ButterChurnBlockEntity;
import com.zenlalix.colonialdelight.block.CaskBlockEntity;
import com.zenlalix.colonialdelight.block.CiderPressBlockEntity;
import com.zenlalix.colonialdelight.block.CopperStillBlockEntity;
import com.zenlalix.colonialdelight.block.CropFruitBlockEntity;
import com.zenlalix.colonialdelight.block.DresserBlockEntity;
import com.zenlalix.colonialdelight.block.FeedingTroughBlockEntity;
import com.zenlalix.colonialdelight.block.FermentingTubBlockEntity;
import com.zenlalix.colonialdelight.block.FishTrapBlockEntity;
import com.zenlalix.colonialdelight.block.SettleBlockEntity;
import com.zenlalix.colonialdelight.block.SmokeClosetBlockEntity;
import com.zenlalix.colonialdelight.block.SmokingRackBlockEntity;
import com.zenlalix.colonialdelight.block.StewStoveBlockEntity;
import com.zenlalix.colonialdelight.block.WaterBenchBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Block-entity registrations. Each type is registered with a factory plus the blocks it is valid for.
 */
public final class CDBlockEntities {
    /**
     * Private constructor: the class holds only static registrations and cannot be instantiated
     * from outside.
     */
    private CDBlockEntities() {}

    /**
     * The name string becomes the path of the registry id through CDIds.of, so renaming it changes
     * the id under which this type is registered.
     */
    public static final class_2591<SmokingRackBlockEntity> SMOKING_RACK = register("smoking_rack",
            SmokingRackBlockEntity::new, CDBlocks.SMOKING_RACK);

    /** Storage furniture: dressers, water benches and settles. */
    public static final class_2591<DresserBlockEntity> DRESSER = register("dresser",
            DresserBlockEntity::new, CDBlocks.DRESSERS);

    /**
     * A type bound to a single block: only CDBlocks.APPLE_CABINET is listed as valid for it.
     */
    public static final class_2591<AppleCabinetBlockEntity> APPLE_CABINET = register("apple_cabinet",
            AppleCabinetBlockEntity::new, CDBlocks.APPLE_CABINET);
    /**
     * Water benches get a type separate from DRESSER, bound to the blocks in
     * CDBlocks.WATER_BENCHES, and SETTLE below does the same with CDBlocks.SETTLES.
     */
    public static final class_2591<WaterBenchBlockEntity> WATER_BENCH = register("water_bench",
            WaterBenchBlockEntity::new, CDBlocks.WATER_BENCHES);
    public static final class_2591<SettleBlockEntity> SETTLE = register("settle",
            SettleBlockEntity::new, CDBlocks.SETTLES);

    public static final class_2591<SmokeClosetBlockEntity> SMOKE_CLOSET = register("smoke_closet",
            SmokeClosetBlockEntity::new, CDBlocks.SMOKE_CLOSET);

    public static final class_2591<CiderPressBlockEntity> CIDER_PRESS = register("cider_press",
            CiderPressBlockEntity::new, CDBlocks.CIDER_PRESS);

    public static final class_2591<ButterChurnBlockEntity> BUTTER_CHURN = register("butter_churn",
            ButterChurnBlockEntity::new, CDBlocks.BUTTER_CHURN);

    public static final class_2591<BeehiveOvenBlockEntity> BEEHIVE_OVEN = register("beehive_oven",
            BeehiveOvenBlockEntity::new, CDBlocks.BEEHIVE_OVEN);

    public static final class_2591<FermentingTubBlockEntity> FERMENTING_TUB = register("fermenting_tub",
            FermentingTubBlockEntity::new, CDBlocks.FERMENTING_TUB);

    public static final class_2591<CaskBlockEntity> CASK = register("cask",
            CaskBlockEntity::new, CDBlocks.CASK);

    public static final class_2591<CopperStillBlockEntity> COPPER_STILL = register("copper_still",
            CopperStillBlockEntity::new, CDBlocks.COPPER_STILL);

    public static final class_2591<StewStoveBlockEntity> STEW_STOVE = register("stew_stove",
            StewStoveBlockEntity::new, CDBlocks.STEW_STOVE);

    /** Shared by the pumpkin vine, melon vine and squash blocks. */
    public static final class_2591<CropFruitBlockEntity> CROP_FRUIT = register("crop_fruit",
            CropFruitBlockEntity::new, CDBlocks.PUMPKIN_VINE, CDBlocks.MELON_VINE, CDBlocks.SQUASH);

    /**
     * Like most entries here, this type names one valid block, so no other block can host a
     * FeedingTroughBlockEntity.
     */
    public static final class_2591<FeedingTroughBlockEntity> FEEDING_TROUGH = register("feeding_trough",
            FeedingTroughBlockEntity::new, CDBlocks.FEEDING_TROUGH);

    public static final class_2591<FishTrapBlockEntity> FISH_TRAP = register("fish_trap",
            FishTrapBlockEntity::new, CDBlocks.FISH_TRAP);

    /**
     * The builder is typed by the factory's wildcard, but the caller needs a class_2591<T>. The
     * raw cast bridges the two, which is why unchecked and rawtypes warnings are suppressed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends class_2586> class_2591<T> register(
            String name, class_2591.class_5559<? extends T> factory, class_2248... validBlocks) {
        // The key is built in the registry-key space class_7924.field_41255 and must address the
        // same registry that the next line writes into.
        class_5321<class_2591<?>> key = class_5321.method_29179(class_7924.field_41255, CDIds.of(name));
        // Builds the type from the factory and the varargs block list, then passes null to the
        // build step. The registry call returns the object it stored, and that object becomes the
        // field value.
        return (class_2591) class_2378.method_39197(
                class_7923.field_41181, key, class_2591.class_2592.method_20528(factory, validBlocks).method_11034(null));
    }

    /**
     * Empty: calling it only forces the class to load, which runs the field initializers above.
     * Later calls find the class already loaded and do nothing more.
     */
    public static void register() {
        // touching this class is enough to force registration above.
    }
}
