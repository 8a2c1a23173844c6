/*
 * A crop block whose outline grows through eight boxes with age and which creates a
 * CropFruitBlockEntity for its position. Its random tick always calls CropFruitBlockEntity.ensure
 * first, then hands over to the inherited growth only while method_9825 is false.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** A squash crop with a {@link CropFruitBlockEntity}. */
public class SquashBlock extends class_2302 implements class_2343 {

    /**
     * One box per age, looked up by method_9829(state) in method_9530, so the age value is an
     * index from 0 to 7.
     */
    private static final class_265[] SHAPE_BY_AGE = {
            method_9541(7, 0, 5.5, 10, 2, 11),
            method_9541(7, 0, 4.5, 10.5, 2, 11.5),
            method_9541(3.5, 0, 4, 11, 2.5, 12.5),
            method_9541(3, 0, 3, 13, 3, 13),
            method_9541(2, 0, 2, 14, 3.5, 14),
            method_9541(1.5, 0, 1.5, 14.5, 4, 14.5),
            method_9541(1, 0, 1, 15, 4.5, 15),
            method_9541(0.5, 0, 0.5, 15, 4.5, 15.5),
    };

    public SquashBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_1935 method_9832() {
        return CDItems.SQUASH_SEEDS;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE_BY_AGE[method_9829(state)];
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CropFruitBlockEntity(pos, state);
    }

    /** Ticks randomly even when grown, so the random tick can keep the block entity in place. */
    @Override
    public boolean method_9542(class_2680 state) {
        // Returning true for every state keeps random ticks coming after full growth, so ensure
        // still runs.
        return true;
    }

    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        CropFruitBlockEntity.ensure(world, pos, state);
        // ensure runs on every random tick; inherited growth runs only while method_9825 is false.
        if (!method_9825(state)) super.method_9514(state, world, pos, random);
    }
}
