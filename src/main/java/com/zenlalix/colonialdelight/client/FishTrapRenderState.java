package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.ItemStackRenderState;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1474;
import net.minecraft.class_2350;

import org.jspecify.annotations.Nullable;

/** What the fish trap renders: its fish and the items it holds. */
@Environment(EnvType.CLIENT)
public class FishTrapRenderState extends BlockEntityRenderState {
    /** One fish's look: its swing, a pattern (null = plain), and its two colours. */
    public record FishPose(float swing, class_1474.@Nullable class_1475 pattern, int baseColor, int patternColor) {}

    /**
     * fish, kinds, places, clocks and swings are parallel: index i in each is the same fish, so
     * they must be added to and cleared together.
     */
    public final List<FishPose> fish = new ArrayList<>();
    /** Each fish's kind, parallel to {@code fish}. */
    public final List<Integer> kinds = new ArrayList<>();
    /** Each fish's spot (x, y, lane). */
    public final List<float[]> places = new ArrayList<>();
    /** Each fish's own clock. */
    public final List<Float> clocks = new ArrayList<>();
    /** Each fish's own swing. */
    public final List<Float> swings = new ArrayList<>();
    /**
     * items, shapes and itemSlots are parallel in the same way, one index per item.
     */
    public final List<ItemStackRenderState> items = new ArrayList<>();
    /** Each item's outline. */
    public final List<float[]> shapes = new ArrayList<>();
    /** Each item's slot. */
    public final List<Integer> itemSlots = new ArrayList<>();
    /**
     * Defaults to field_11048 until extraction sets it.
     */
    public class_2350.class_2351 axis = class_2350.class_2351.field_11048;
}
