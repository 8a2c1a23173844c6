package com.zenlalix.colonialdelight.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * A sack of beans: a plain full block.
 */
public class BeanSackBlock extends class_2248 {
    public BeanSackBlock(class_4970.class_2251 properties) {
        super(properties);
    }
}
