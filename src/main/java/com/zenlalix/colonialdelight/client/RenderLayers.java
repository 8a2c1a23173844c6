/*
 * Runs as a client reload listener ordered after model loading, so the baked models it reads are
 * the current ones. For each block of the mod's namespace it walks every block state, asks that
 * state's model for its quads on every side, and lets safeLayerOf, via layerOf, rate each quad by
 * the alpha of the sprite texels it covers. The highest rating wins and is registered with the
 * block render layer map. The counts per layer are logged at the end.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.ColonialDelight;

import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.resource.ResourceReloadListenerKeys;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;
import net.minecraft.class_5819;
import net.minecraft.class_773;
import net.minecraft.class_7764;
import net.minecraft.class_777;
import net.minecraft.class_7923;

/**
 * Render layers, derived from the art rather than assigned by hand. After models load, every block of the mod (leaves excepted) is given the chunk layer its quads' texels call for:
 * <ul>
 *     <li>any partly transparent texel makes the block translucent;</li>
 *     <li>otherwise any fully transparent texel makes it cut out;</li>
 *     <li>otherwise it is solid.</li>
 * </ul>
 * All states and animation frames are read, and the most demanding layer wins.
 */
@Environment(EnvType.CLIENT)
public final class RenderLayers implements SimpleSynchronousResourceReloadListener {

    private static final class_2960 ID = CDIds.of("render_layers");

    /**
     * The trailing null asks the model for its quads that belong to no cull face as well as those
     * of the six faces.
     */
    private static final class_2350[] SIDES = {class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034, null};

    @Override
    public class_2960 getFabricId() {
        return ID;
    }

    @Override
    public Collection<class_2960> getFabricDependencies() {
        // Declaring the models listener as a dependency makes this run after the model manager has
        // been rebuilt.
        return List.of(ResourceReloadListenerKeys.MODELS);
    }

    @Override
    public void method_14491(class_3300 resourceManager) {
        class_773 models = class_310.method_1551().method_1554().method_4743();
        class_5819 random = class_5819.method_43047();
        // Blocks per layer: 0 solid, 1 cut out, 2 translucent.
        int[] counts = new int[3];
        for (class_2248 block : class_7923.field_41175) {
            // Only blocks in the "colonialdelight" namespace are rated; blocks that are a
            // class_2397 keep whatever layer they already had.
            if (!class_7923.field_41175.method_10221(block).method_12836().equals("colonialdelight") || block instanceof class_2397) {
                continue;
            }
            // The layer values double as indices into counts and only ever grow through Math.max.
            int layer = SOLID;
            // One translucent face decides the whole block, so stop as soon as it is reached.
            for (class_2680 state : block.method_9595().method_11662()) {
                class_1087 model = models.method_3335(state);
                for (class_2350 side : SIDES) {
                    // Reseeding before every call makes a model with random variants return the
                    // same quads each time, so one fixed variant per state is examined.
                    random.method_43052(42L);
                    for (class_777 quad : model.method_4707(state, side, random)) {
                        layer = Math.max(layer, safeLayerOf(block, quad));
                    }
                }
                // TRANSLUCENT is the highest value, so the remaining states cannot change the
                // result.
                if (layer == TRANSLUCENT) {
                    break;
                }
            }
            counts[layer]++;
            BlockRenderLayerMap.INSTANCE.putBlock(block, layer == TRANSLUCENT ? class_1921.method_23583() : layer == CUTOUT ? class_1921.method_23581() : class_1921.method_23577());
        }
        ColonialDelight.LOGGER.info("Render layers by texture: {} solid, {} cut out, {} translucent", counts[SOLID], counts[CUTOUT], counts[TRANSLUCENT]);
    }

    private static final int SOLID = 0;
    private static final int CUTOUT = 1;
    private static final int TRANSLUCENT = 2;

    /** A face whose texels can't be read is drawn cut out rather than stopping the whole assignment. */
    private static int safeLayerOf(class_2248 block, class_777 quad) {
        try {
            // Any runtime failure while reading a quad's image is caught here, so one bad face
            // cannot abort the loop over all blocks.
            return layerOf(quad);
        } catch (RuntimeException e) {
            ColonialDelight.LOGGER.warn("Render layers: could not read the texels of a face of {} ({}); drawing it cut out", class_7923.field_41175.method_10221(block), e.toString());
            return CUTOUT;
        }
    }

    /** The layer the texels under one quad need, over every animation frame. */
    private static int layerOf(class_777 quad) {
        class_1058 sprite = quad.method_35788();
        class_7764 contents = sprite.method_45851();
        class_1011 image = contents.field_40539;
        // Only RGBA images carry alpha.
        if (image.method_4318() != class_1011.class_1012.field_4997) {
            return SOLID;
        }
        int[] vertices = quad.method_3357();
        // Each quad has four vertices packed into the int array; ints 4 and 5 of each vertex hold
        // u and v as float bits.
        int stride = vertices.length / 4;
        float u0 = Float.MAX_VALUE;
        float v0 = Float.MAX_VALUE;
        float u1 = -Float.MAX_VALUE;
        float v1 = -Float.MAX_VALUE;
        for (int k = 0; k < 4; k++) {
            float u = Float.intBitsToFloat(vertices[k * stride + 4]);
            float v = Float.intBitsToFloat(vertices[k * stride + 5]);
            u0 = Math.min(u0, u);
            u1 = Math.max(u1, u);
            v0 = Math.min(v0, v);
            v1 = Math.max(v1, v);
        }
        int width = contents.method_45807();
        int height = contents.method_45815();
        float du = sprite.method_4577() - sprite.method_4594();
        float dv = sprite.method_4575() - sprite.method_4593();
        // Atlas UVs are turned into texel bounds within the sprite. For example, a 16-texel-wide
        // sprite and a quad spanning its left half give x0 = 0 and x1 = 8. Floor and ceil include
        // texels that are only partly covered, and clamp keeps the bounds within 0..width.
        int x0 = clamp((int) Math.floor((u0 - sprite.method_4594()) / du * width), width);
        int x1 = clamp((int) Math.ceil((u1 - sprite.method_4594()) / du * width), width);
        int y0 = clamp((int) Math.floor((v0 - sprite.method_4593()) / dv * height), height);
        int y1 = clamp((int) Math.ceil((v1 - sprite.method_4593()) / dv * height), height);
        // An image larger than one frame holds animation frames laid out in a grid, perRow frames
        // across. With perRow 1 and a height of 16, frame 5 starts at fy = 80.
        boolean animated = image.method_4307() != width || image.method_4323() != height;
        int[] frames = animated ? contents.method_45817().toArray() : new int[]{0};
        int perRow = Math.max(1, image.method_4307() / width);
        boolean transparent = false;
        boolean translucent = false;
        for (int frame : frames) {
            int fx = (frame % perRow) * width;
            int fy = (frame / perRow) * height;
            for (int y = y0; y < y1; y++) {
                for (int x = x0; x < x1; x++) {
                    // The top byte of the packed pixel is read as alpha. A value of 0 marks a
                    // cut-out texel, and any value other than 0 or 255 marks a translucent one.
                    int alpha = image.method_4315(fx + x, fy + y) >>> 24;
                    if (alpha == 0) {
                        transparent = true;
                    } else if (alpha != 255) {
                        translucent = true;
                    }
                }
            }
        }
        // Translucent beats cut out, and cut out beats solid, whichever frame or texel supplied
        // it.
        return translucent ? TRANSLUCENT : transparent ? CUTOUT : SOLID;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
