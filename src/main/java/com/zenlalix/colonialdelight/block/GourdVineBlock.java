/*
 * Builds a crop block for melon and pumpkin vines. Each instance is given its seed item and one of
 * two eight-stage outline arrays, and outline lookups index that array by crop age. Random ticks
 * stay on at every age. Each random tick first calls CropFruitBlockEntity.ensure, and only a vine
 * below maximum age reaches the inherited growth tick.
 */
package com.zenlalix.colonialdelight.block;

import net.minecraft.class_1922;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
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

/**
 * A growing melon or pumpkin vine that carries a fruit block entity; the random tick makes sure the
 * block entity exists and only grows the vine while it is not yet at full age.
 */
public class GourdVineBlock extends class_2302 implements class_2343 {
    // Outline per age, in pixels.
    public static final class_265[] PUMPKIN_SHAPES = {
            class_2248.method_9541(4.0, 0.0, 4.5, 10.0, 2.0, 11.5),
            class_2248.method_9541(3.5, 0.0, 4.5, 10.5, 2.0, 12.5),
            class_2248.method_9541(3.0, 0.0, 4.5, 11.0, 2.0, 14.0),
            class_2248.method_9541(2.0, 0.0, 3.5, 11.5, 2.0, 15.0),
            class_2248.method_9541(0.0, 0.0, 3.0, 11.5, 2.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 2.0, 12.0, 2.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 1.0, 16.0, 3.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 4.5, 16.0)
    };
    /**
     * Melon stages: narrower than the pumpkin set early on, and ending 4 pixels tall instead of
     * 4.5.
     */
    public static final class_265[] MELON_SHAPES = {
            class_2248.method_9541(3.0, 0.0, 4.0, 9.5, 2.0, 11.0),
            class_2248.method_9541(3.0, 0.0, 4.0, 10.0, 2.0, 12.0),
            class_2248.method_9541(2.5, 0.0, 3.5, 10.5, 2.0, 13.5),
            class_2248.method_9541(2.0, 0.0, 3.5, 11.0, 2.0, 14.5),
            class_2248.method_9541(0.5, 0.0, 3.0, 11.0, 2.0, 15.5),
            class_2248.method_9541(0.0, 0.0, 1.5, 11.5, 2.0, 16.0),
            class_2248.method_9541(0.0, 0.0, 1.0, 16.0, 2.5, 16.0),
            class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 4.0, 16.0)
    };

    /**
     * Item returned as this crop's seed.
     */
    private final class_1935 seed;
    /**
     * Outline array indexed by age, so it needs one entry for every age the crop can reach.
     */
    private final class_265[] shapes;

    public GourdVineBlock(class_4970.class_2251 properties, class_1935 seed, class_265[] shapes) {
        super(properties);
        this.seed = seed;
        this.shapes = shapes;
    }

    @Override
    protected class_1935 method_9832() {
        return seed;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return shapes[this.method_9829(state)];
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Every vine carries a CropFruitBlockEntity.
        return new CropFruitBlockEntity(pos, state);
    }

    @Override
    public boolean method_9542(class_2680 state) {
        // Always random-ticking, even at full age, so ensure() keeps running on grown vines.
        return true;
    }

    @Override
    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Ensure our fruit block entity exists before the vanilla tick can grow the vine.
        CropFruitBlockEntity.ensure(level, pos, state);
        if (!this.method_9825(state)) {
            super.method_9514(state, level, pos, random);
        }
    }
}
