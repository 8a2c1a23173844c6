package com.zenlalix.colonialdelight.block;

import net.minecraft.class_2397;
import net.minecraft.class_4970;

/**
 * The apple tree's leaves: vanilla leaves, decaying away from apple logs.
 */
public class AppleLeavesBlock extends class_2397 {
    public AppleLeavesBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
