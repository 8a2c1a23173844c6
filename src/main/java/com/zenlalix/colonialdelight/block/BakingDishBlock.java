package com.zenlalix.colonialdelight.block;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * The empty baking dish, placed on its own. It is what a dish food leaves behind when its last
 * serving is taken, and what the oven draws under the foods it bakes.
 */
public class BakingDishBlock extends class_2248 {
    /** The same 12x12x5 footprint as the dish foods. */
    private static final class_265 SHAPE = class_2248.method_9541(2, 0, 2, 14, 5, 14);

    public BakingDishBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
