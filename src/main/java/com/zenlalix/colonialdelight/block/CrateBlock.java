package com.zenlalix.colonialdelight.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * A storage crate of one crop (corn, squash, sweet potato): a plain full block.
 */
public class CrateBlock extends class_2248 {
    public CrateBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
