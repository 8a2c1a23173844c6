/*
 * Draws the fruit on a supported vine with a per-age block model looked up from a static table.
 * The static block fills KEYS with model ids for each vine, from the youngest age that bears fruit
 * up to the maximum, and registerModels asks the model loader to load every listed id.
 * extractRenderState picks the model for the block's current age and copies the level's shade
 * values into the state. submit queues a callback that walks the model's quads face by face and
 * writes each one with its shade and the block entity's light.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.CropFruitBlockEntity;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderState;
import com.zenlalix.colonialdelight.port.client.BlockEntityRenderer;
import com.zenlalix.colonialdelight.port.client.CameraRenderState;
import com.zenlalix.colonialdelight.port.client.ModelFeatureRenderer;
import com.zenlalix.colonialdelight.port.client.RenderTypes;
import com.zenlalix.colonialdelight.port.client.SubmitNodeCollector;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.class_1087;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_777;

import org.jspecify.annotations.Nullable;

/// Renders an on-vine fruit with the block model for the vine's age, drawn
/// through the block-geometry path (per-face shading) into a moving-block
/// buffer at the tile's own light.
@Environment(EnvType.CLIENT)
public class CropFruitRenderer implements BlockEntityRenderer<CropFruitBlockEntity, CropFruitRenderer.State> {

    /**
     * Wraps the model id for one vine age; a null slot in a vine's array means that age shows no
     * fruit.
     */
    private record Fruit(class_2960 model) {
    }

    /**
     * Cached once; its order matches ordinal(), which indexes the shade array.
     */
    private static final class_2350[] DIRECTIONS = class_2350.values();

    /**
     * Shared by every submit callback and reseeded with 42 before each quad query, so the same
     * quads come back every frame.
     */
    private final class_5819 random = class_5819.method_43047();

    public static class State extends BlockEntityRenderState {
        public @Nullable class_1087 fruit;
        /**
         * Shade per direction, indexed by ordinal(); these defaults and unshaded stay in use when
         * no client level exists during extract.
         */
        public float[] shade = new float[] {0.5f, 1f, 0.8f, 0.8f, 0.6f, 0.6f};
        public float unshaded = 1f;
    }

    /// Supported vines → their per-stage fruit models.
    private static final Map<class_2248, Fruit[]> KEYS = new IdentityHashMap<>();

    /**
     * The array is sized max age plus one so it can be indexed by age directly, and slots below
     * youngestWithFruit stay null. For SQUASH with 6, ages 0 to 5 get nothing and age 6 maps to
     * block/squash_fruit_stage6.
     */
    private static void keys(class_2302 vine, String fruitBase, int youngestWithFruit) {
        Fruit[] byAge = new Fruit[vine.method_9827() + 1];
        for (int age = youngestWithFruit; age <= vine.method_9827(); age++) {
            byAge[age] = new Fruit(
                    CDIds.of("block/" + fruitBase + "_fruit_stage" + age));
        }
        KEYS.put(vine, byAge);
    }

    static {
        keys(CDBlocks.PUMPKIN_VINE, "pumpkin_vine", 5);
        keys(CDBlocks.MELON_VINE, "melon_vine", 5);
        keys(CDBlocks.SQUASH, "squash", 6);
    }

    /// Registers every fruit model for loading.
    public static void registerModels() {
        // Null slots are skipped, so only ages that bear fruit are loaded.
        ModelLoadingPlugin.register(context ->
                KEYS.values().forEach(byAge -> {
                    for (Fruit fruit : byAge) {
                        if (fruit != null) {
                            context.addModels(fruit.model());
                        }
                    }
                }));
    }

    public CropFruitRenderer(class_5614.class_5615 context) {
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(CropFruitBlockEntity fruit, State state, float partialTicks,
            class_243 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(fruit, state, partialTicks, cameraPosition, breakProgress);
        // Cleared first, so a reused state never keeps the previous model when the block has no
        // entry or no fruit at its age.
        state.fruit = null;
        var block = fruit.method_11010();
        Fruit[] byAge = KEYS.get(block.method_26204());
        // Both a KEYS entry and a class_2302 block are needed, since the age comes from the crop's
        // method_9829.
        if (byAge != null && block.method_26204() instanceof class_2302 crop) {
            Fruit f = byAge[crop.method_9829(block)];
            if (f != null) {
                state.fruit = class_310.method_1551().method_1554().getModel(f.model());
            }
        }
        class_638 level = class_310.method_1551().field_1687;
        if (level != null) {
            for (class_2350 d : DIRECTIONS) {
                // Directional shade comes from the level with the flag true; a single field_11036
                // value with the flag false serves quads whose method_24874 is false.
                state.shade[d.ordinal()] = level.method_24852(d, true);
            }
            state.unshaded = level.method_24852(class_2350.field_11036, false);
        }
    }

    @Override
    public void submit(State state, class_4587 poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        if (state.fruit == null) {
            return;
        }
        class_1087 model = state.fruit;
        int light = state.lightCoords;
        float[] shade = state.shade;
        float unshaded = state.unshaded;
        // The locals above are captured instead of the state, because the callback runs later.
        collector.submitCustomGeometry(poseStack,
                RenderTypes.cutoutMovingBlock(),
                (pose, buffer) -> {
                    // Block-geometry path: per-face quads, then the unculled set.
                    for (class_2350 direction : DIRECTIONS) {
                        // Face quads for each direction first, then the null-direction set, each
                        // query after a reseed.
                        random.method_43052(42L);
                        for (class_777 quad : model.method_4707(null, direction, random)) {
                            put(pose, buffer, quad, light, shade, unshaded);
                        }
                    }
                    random.method_43052(42L);
                    for (class_777 quad : model.method_4707(null, null, random)) {
                        put(pose, buffer, quad, light, shade, unshaded);
                    }
                });
    }

    private static void put(
            class_4587.class_4665 pose,
            class_4588 buffer,
            class_777 quad, int light, float[] shade, float unshaded) {
        // Quads with method_24874 true take the shade of their own face direction, the others the
        // unshaded value; the same factor goes to red, green and blue.
        float s = quad.method_24874() ? shade[quad.method_3358().ordinal()] : unshaded;
        buffer.method_22919(pose, quad, s, s, s, light, class_4608.field_21444);
    }

    public int method_33893() {
        return 256;
    }
}
