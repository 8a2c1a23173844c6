/*
 * Crop block whose method_9832 returns CDItems.SWEET_POTATO and whose outline shape is looked up
 * per block state from a fixed eight-entry table.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The growing crop, with one outline shape per growth stage.
 */
public class SweetPotatoBlock extends class_2302 {
    /**
     * Indexed by method_9829(state); every box is 2 units tall, widening from 5 units across at
     * index 0 to the full 16 at indexes 6 and 7, which share one box.
     */
    private static final class_265[] SHAPE_BY_AGE = {
            class_2248.method_9541(6.0, 0, 5.5, 11.0, 2.0, 9.5),
            class_2248.method_9541(5.0, 0, 4.5, 12.0, 2.0, 10.0),
            class_2248.method_9541(4.5, 0, 3.5, 13.0, 2.0, 13.0),
            class_2248.method_9541(4.0, 0, 2.5, 14.0, 2.0, 14.0),
            class_2248.method_9541(3.0, 0, 2.0, 15.0, 2.0, 15.0),
            class_2248.method_9541(2.5, 0, 1.0, 16.0, 2.0, 16.0),
            class_2248.method_9541(0.0, 0, 0.5, 16.0, 2.0, 16.0),
            class_2248.method_9541(0.0, 0, 0.5, 16.0, 2.0, 16.0)
    };

    public SweetPotatoBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_1935 method_9832() {
        return CDItems.SWEET_POTATO;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The table covers values 0 to 7 only.
        return SHAPE_BY_AGE[method_9829(state)];
    }
}
