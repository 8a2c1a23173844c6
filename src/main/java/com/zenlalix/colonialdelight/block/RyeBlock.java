/*
 * A crop block whose seed item is the mod's rye seeds; all growth comes from the inherited crop
 * behaviour.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.registry.CDItems;

import net.minecraft.class_1935;
import net.minecraft.class_2302;
import net.minecraft.class_4970;

public class RyeBlock extends class_2302 {
    public RyeBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected class_1935 method_9832() {
        return CDItems.RYE_SEEDS;
    }
}
