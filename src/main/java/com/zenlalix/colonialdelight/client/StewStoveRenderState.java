/*
 * Per-frame snapshot of a stew stove: StewStoveRenderer fills it in extractRenderState and reads
 * only it in submit. Defaults are north-facing with no vessel. The ingredient list is reused and
 * cleared on each extraction. fuelSprite stays null unless the fuel uses a sprite pile.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.block.StoveVessel;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

import org.jspecify.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class StewStoveRenderState extends BlockEntityRenderState {
    public class_2350 facing = class_2350.field_11043;
    public StoveVessel vessel = StoveVessel.NONE;
    public float lidOpen;
    public int water;
    public int waterTint;
    public final List<ItemStackRenderState> ingredients = new ArrayList<>();
    public int servings;
    public int dishColor;
    public @Nullable class_2960 fuelSprite;
    public int fuelCount;
    public ItemStackRenderState fuel = new ItemStackRenderState();
    public boolean fuelIsLog;
}
