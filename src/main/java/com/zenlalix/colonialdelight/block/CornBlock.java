package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDBlocks;
import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * The corn stalk, the lower half of double-tall corn. From {@link #TOP_AGE} on it carries a
 * {@link CornTopBlock} above it; when its age falls back below that (a harvest replants it at
 * age 0), the top goes.
 */
public class CornBlock extends class_2302 {
    /** The first age at which the stalk is two blocks tall. */
    public static final int TOP_AGE = 4;

    public CornBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_1935 method_9832() {
        return CDItems.CORN_SEEDS;
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
        super.method_9615(state, level, pos, oldState, moved);
        class_2338 above = pos.method_10084();
        boolean tall = method_9829(state) >= TOP_AGE;
        class_2680 top = level.method_8320(above);
        if (tall && top.method_26215()) {
            level.method_8652(above, CDBlocks.CORN_TOP.method_9564(), 3);
        } else if (!tall && top.method_27852(CDBlocks.CORN_TOP)) {
            level.method_8652(above, class_2246.field_10124.method_9564(), 3);
        }
    }
}
