package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * The apple cabinet's 27-slot storage: the water bench's cupboard, with opener counting and cabinet
 * open/close sounds, under the cabinet's own block-entity type. Its door is the block's OPEN state,
 * so it has no lid to animate.
 */
public class AppleCabinetBlockEntity extends WaterBenchBlockEntity {
	public AppleCabinetBlockEntity(class_2338 pos, class_2680 state) {
		super(CDBlockEntities.APPLE_CABINET, pos, state);
	}
}
