package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1935;
import net.minecraft.class_2302;
import net.minecraft.class_4970;

/**
 * Plain bean crop that only supplies its own seed item, the beans. Growth and ages are inherited.
 */
public class BeanBlock extends class_2302 {
    public BeanBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_1935 method_9832() {
        return CDItems.BEANS;
    }
}
