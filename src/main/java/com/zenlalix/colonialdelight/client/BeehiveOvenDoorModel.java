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

/**
 * The oven's front door: a panel with its frame bars and handle, hinged at
 * {@link #PIVOT}, drawn in one {@code entityCutoutCull} pass.
 *
 * <p>{@link #SWING} is how far the door turns about Y when fully open. The
 * model is built in block pixels (16 to the block) and placed by the renderer.
 */
@Environment(EnvType.CLIENT)
public class BeehiveOvenDoorModel extends Model<Float> {
    /**
     * The layer key under which createBodyLayer's definition is looked up when the renderer builds
     * the door.
     */
    public static final class_5601 LAYER =
            new class_5601(CDIds.of("beehive_oven_door"), "main");
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/beehive_oven_door.png");

    /** The door's full swing, in radians (105 degrees). */
    public static final float SWING = (float) Math.toRadians(105.0);

    /** The hinge point, in pixels. */
    private static final class_5603 PIVOT = class_5603.method_32090(4.2F, 0.0F, -0.9F);

    private final class_630 door;

    public BeehiveOvenDoorModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        // The name must match the part added in createBodyLayer.
        this.door = root.method_32086("door");
    }

    /** One door part under the root. */
    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5606 b = class_5606.method_32108();
        // Boxes are placed relative to PIVOT, so x = 0 is the hinge edge. The panel spans 7.6 px
        // from there, and the handle at x 6.1 sits near the free edge.
        b.method_32101(0, 0).method_32097(0.0F, 1.5F, -0.5F, 7.6F, 5.0F, 1.0F);
        b.method_32101(0, 16).method_32097(1.0F, 6.5F, -0.5F, 5.6F, 1.5F, 1.0F);
        // The two cross bars share one UV origin, so they show the same texture.
        b.method_32101(0, 32).method_32097(0.3F, 2.4F, -0.9F, 7.0F, 0.6F, 0.4F);
        b.method_32101(0, 32).method_32097(0.3F, 5.0F, -0.9F, 7.0F, 0.6F, 0.4F);
        b.method_32101(0, 40).method_32097(6.1F, 3.7F, -1.5F, 0.8F, 0.8F, 1.0F);
        mesh.method_32111().method_32117("door", b, PIVOT);
        // The sheet is 64 by 64. Every UV origin above (up to 0,40) must stay inside it.
        return class_5607.method_32110(mesh, 64, 64);
    }

    /** @param openness 0 closed .. 1 open. */
    @Override
    public void setupAnim(Float openness) {
        super.setupAnim(openness);
        // Cubic ease-out: the door moves fast at first and slows as it
        // reaches fully open.
        float o = 1.0F - openness;
        // Openness 0 gives 0 and openness 1 gives SWING. At 0.5, o = 0.5 and 1 - 0.125 = 0.875, so
        // the door is at about 92 degrees.
        door.field_3675 = (1.0F - o * o * o) * SWING;
    }
}
