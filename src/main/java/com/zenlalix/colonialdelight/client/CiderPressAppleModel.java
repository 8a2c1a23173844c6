/*
 * Builds the mesh of one apple on the press bed and squashes it for a given height fraction.
 * createBodyLayer stacks body, crown, base and stalk on one part, with a rounded child turned 45
 * degrees. setupAnim clamps the fraction, shrinks that part vertically and widens it sideways.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.client.Model;
import com.zenlalix.colonialdelight.port.client.RenderTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

/** One apple on the press bed: body, crown, base and stalk, with a rounded layer turned 45 degrees. */
@Environment(EnvType.CLIENT)
public class CiderPressAppleModel extends Model<Float> {

    public static final class_5601 LAYER = new class_5601(CDIds.of("cider_press_apple"), "main");
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/cider_press_apple.png");

    /**
     * Top of the crown (3.3 + 0.95) and the foot of the stalk.
     */
    public static final float SIZE = 4.25F;
    /**
     * Top of the stalk (4.25 + 1.0), the apple's full unsquashed height; the press renderer
     * divides the free room by this.
     */
    public static final float FULL = 5.25F;

    /** Cap on how far a squashed apple widens sideways. */
    private static final float MAX_SPREAD = 1.6F;

    private final class_630 apple;

    public CiderPressAppleModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        this.apple = root.method_32086("apple");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5610 apple = mesh.method_32111().method_32117("apple", class_5606.method_32108()
            .method_32101(0, 0).method_32097(-1.875F, 0.5F, -1.875F, 3.75F, 3.0F, 3.75F)
            .method_32101(0, 16).method_32097(-1.125F, 3.3F, -1.125F, 2.25F, 0.95F, 2.25F)
            .method_32101(0, 22).method_32097(-1.125F, 0.01F, -1.125F, 2.25F, 0.7F, 2.25F)
            .method_32101(24, 16).method_32097(-0.25F, 4.25F, -0.25F, 0.5F, 1.0F, 0.5F),
            class_5603.field_27701);
        apple.method_32117("round", class_5606.method_32108()
            .method_32101(0, 8).method_32097(-1.7F, 0.6F, -1.7F, 3.4F, 2.8F, 3.4F),
            class_5603.method_32092(0.0F, (float) Math.toRadians(45.0D), 0.0F));
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void setupAnim(Float height) {
        super.setupAnim(height);
        // A null height fails on unboxing. The floor of 0.05 keeps the square root below off zero
        // and keeps the apple from flattening to nothing.
        float h = Math.max(0.05F, Math.min(1.0F, height));
        this.apple.field_37939 = h;
        // Keep the volume roughly constant: as the height shrinks, both sideways axes widen
        // by the inverse square root, up to MAX_SPREAD.
        float spread = Math.min(MAX_SPREAD, (float) (1.0D / Math.sqrt(h)));
        // Worked: h = 0.5 gives 1/sqrt(0.5) ≈ 1.41, under the cap. Below h = 1/1.6² ≈ 0.39 the
        // spread stays at 1.6, so h = 0.25, which would give 2.0, is held at 1.6.
        this.apple.field_37938 = spread;
        this.apple.field_37940 = spread;
    }
}
