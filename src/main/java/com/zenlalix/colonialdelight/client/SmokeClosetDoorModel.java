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
 * The smoke closet door: a plank panel with two dark bands, two iron strips and a latch, hung on
 * a {@code hinge} part that swings it open.
 */
@Environment(EnvType.CLIENT)
public class SmokeClosetDoorModel extends Model<Float> {

    public static final class_5601 LAYER = new class_5601(CDIds.of("smoke_closet_door"), "main");
    public static final class_2960 TEXTURE = CDIds.of("textures/entity/smoke_closet_door.png");

    /** Max swing when fully open (90°). */
    public static final float SWING = (float) Math.toRadians(90);

    /**
     * Units are sixteenths: PIVOT is (1.5, 0, -0.5) and HANG is (-0.5, 0, -0.5). The door part
     * hangs under the hinge part at HANG, so swinging the hinge carries the panel around PIVOT.
     */
    private static final class_5603 PIVOT = class_5603.method_32090(24 / 16f, 0, -8 / 16f);
    private static final class_5603 HANG = class_5603.method_32090(-8 / 16f, 0, -8 / 16f);

    // Panel-cube UV layout (tex 64×64).
    private static final int BOARDS_U = 16, BOARDS_V = 16;       // plank tile
    /**
     * These are rows on the 64×64 texture given in createBodyLayer. A different texture size means
     * revisiting them.
     */
    private static final int DARK_V = 32;                        // dark band
    private static final int IRON_V = 48;                        // iron strip

    private final class_630 hinge;

    public SmokeClosetDoorModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        // The name must match the "hinge" child created in createBodyLayer.
        this.hinge = root.method_32086("hinge");
    }

    /** A plank panel; its UV is offset from the BOARDS tile by its position and depth. */
    private static class_5606 boards(class_5606 part, float ox, float oy, float oz,
                                     float sx, float sy, float sz) {
        // For example, the plank panel (0, 1, -1, 14×14×2) maps to UV (16+0-2, 16+1-2) = (14, 15).
        return part.method_32101(Math.round(BOARDS_U + ox - sz), Math.round(BOARDS_V + oy - sz))
                .method_32097(ox, oy, oz, sx, sy, sz);
    }

    /** A dark border band. */
    private static class_5606 dark(class_5606 part, float ox, float oy, float oz,
                                   float sx, float sy, float sz) {
        return part.method_32101(0, DARK_V).method_32097(ox, oy, oz, sx, sy, sz);
    }

    /** An iron strip (latch / trim). */
    private static class_5606 iron(class_5606 part, float ox, float oy, float oz,
                                   float sx, float sy, float sz) {
        return part.method_32101(0, IRON_V).method_32097(ox, oy, oz, sx, sy, sz);
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5606 door = class_5606.method_32108();
        // Planks.
        boards(door, 0, 1, -1, 14, 14, 2);
        // Dark bands.
        dark(door, 1, 3, -1.75f, 12, 2, 0.75f);
        // The depths stack flush from front to back. Planks span z -1..1, bands -1.75..-1 and
        // strips -2.25..-1.75. The latch sits in the band layer, between the bands at y 6.5..8.5.
        dark(door, 1, 10, -1.75f, 12, 2, 0.75f);
        // Iron strips.
        iron(door, 0, 3.5f, -2.25f, 6, 1, 0.5f);
        iron(door, 0, 10.5f, -2.25f, 6, 1, 0.5f);
        // Latch.
        iron(door, 11, 6.5f, -1.75f, 2, 2, 0.75f);
        mesh.method_32111().method_32117("hinge", class_5606.method_32108(), PIVOT)
                .method_32117("door", door, HANG);
        return class_5607.method_32110(mesh, 64, 64);
    }

    /** {@code openness} 0 = shut, 1 = swung open (cubic ease-out). */
    @Override
    public void setupAnim(Float openness) {
        super.setupAnim(openness);
        // Openness 0.5 gives 1 - 0.5³ = 0.875 of the swing. A null openness throws on unboxing,
        // and values above 1 slightly overshoot SWING.
        float eased = 1 - (float) Math.pow(1 - openness, 3);
        this.hinge.field_3675 = eased * SWING;
    }
}
