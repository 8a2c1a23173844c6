package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

/**
 * Block entity of a fruiting crop block; it holds no data of its own.
 */
public class CropFruitBlockEntity extends class_2586 {
	public CropFruitBlockEntity(class_2338 pos, class_2680 state) {
		super(CDBlockEntities.CROP_FRUIT, pos, state);
	}

	// update packet for this block entity; it carries no data of its own
	public class_2622 getUpdatePacket() {
		return class_2622.method_38585(this);
	}

	// if the chunk has no block entity here yet, let the level create it and send the block to clients
	static void ensure(class_3218 level, class_2338 pos, class_2680 state) {
		if (level.method_8500(pos).method_12201(pos, class_2818.class_2819.field_12859) == null
				&& level.method_8321(pos) != null) {
			// Old and new state are the same, so only the client sync matters. Flag 2 sends it
			// without neighbour updates.
			level.method_8413(pos, state, state, 2);
		}
	}

	@Override
	public class_2596 method_38235() {
		return this.getUpdatePacket();
	}
}
