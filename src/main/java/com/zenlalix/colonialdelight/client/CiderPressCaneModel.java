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
import net.minecraft.class_630;

/** A cane stalk on the press bed: one bar with two node rings. */
@Environment(EnvType.CLIENT)
public class CiderPressCaneModel extends Model<Float> {

    public static final class_5601 LAYER = new class_5601(CDIds.of("cider_press_cane"), "main");
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/cider_press_cane.png");

    /**
     * Top of the node rings: 0.02 + 1.61 = 1.63 model pixels. The press stacks two layers of this
     * height.
     */
    public static final float SIZE = 1.63F;

    /** Cap on how far a squashed cane widens sideways. */
    private static final float MAX_SPREAD = 1.5F;

    private final class_630 cane;

    public CiderPressCaneModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        this.cane = root.method_32086("cane");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        // The bar runs 7 pixels along X. The rings stand slightly proud of it, 1.7 wide against
        // 1.5, so they show as nodes.
        mesh.method_32111().method_32117("cane", class_5606.method_32108()
            .method_32101(0, 0).method_32097(-3.5F, 0.05F, -0.75F, 7.0F, 1.5F, 1.5F)
            .method_32101(0, 8).method_32097(-1.6F, 0.02F, -0.85F, 0.4F, 1.61F, 1.7F)
            .method_32101(0, 8).method_32097(1.3F, 0.02F, -0.85F, 0.4F, 1.61F, 1.7F),
            class_5603.field_27701);
        return class_5607.method_32110(mesh, 32, 32);
    }

    @Override
    public void setupAnim(Float height) {
        super.setupAnim(height);
        // Clamped to 0.05..1, so the inverse square root stays finite.
        float h = Math.max(0.05F, Math.min(1.0F, height));
        // Squash vertically and widen only across the bar, by the inverse square root up to MAX_SPREAD.
        this.cane.field_37939 = h;
        // Example: h = 0.5 widens by about 1.414. Any h below 1 / 1.5² ≈ 0.44 hits the 1.5 cap.
        // The bar's length never changes.
        this.cane.field_37940 = Math.min(MAX_SPREAD, (float) (1.0D / Math.sqrt(h)));
    }
}
