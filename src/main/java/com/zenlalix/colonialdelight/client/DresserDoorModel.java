package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.client.Model;
import com.zenlalix.colonialdelight.port.client.RenderTypes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.minecraft.class_7923;

/// The dresser's two doors, hinged on their outer edges and meeting in the
/// middle. Each door carries two ledges with iron strap hinges, a latch plate
/// and nails near the meeting edge.
@Environment(EnvType.CLIENT)
public class DresserDoorModel extends Model<Float> {

    /**
     * Must be registered with the layer from createBodyLayer for the constructor's left and right
     * parts to exist.
     */
    public static final class_5601 LAYER =
            new class_5601(CDIds.of("dresser_doors"), "main");

    /// Door texture for the given dresser block, cached per block.
    public static class_2960 sheetFor(class_2248 block) {
        // Built from the block's registry path, e.g. apple_dresser maps to
        // textures/entity/apple_dresser_doors.png.
        return SHEETS.computeIfAbsent(block, b -> CDIds.of("textures/entity/"
                + class_7923.field_41175.method_10221(b).method_12832() + "_doors.png"));
    }

    private static final Map<class_2248, class_2960> SHEETS =
            new ConcurrentHashMap<>();

    /// Max swing per door (radians, 90°).
    public static final float SWING = (float) Math.toRadians(90.0);

    // Dimensions in pixels.
    private static final float W = 6f;
    private static final float H = 9f;
    private static final float D = 2f;
    private static final float LEDGE = 1f;
    private static final float PROUD = 0.5f;
    private static final float STRAP = 3f;
    private static final float IRON_H = 0.5f;
    private static final float IRON_Y = 0.25f;
    private static final float IRON_OUT = 0.125f;
    private static final float LATCH_OUT = 0.375f;
    private static final float LEDGE_GAP = 1f;
    private static final float LATCH_IN = 1f;
    private static final float INSET = 1.5f;
    private static final float NAIL_IN = 1.5f;
    private static final int LEDGE_V = 32;
    private static final int IRON_V = 48;
    private static final float FOOT = 4.5f;   // bottom edge of the panels

    private final class_630 left;
    private final class_630 right;

    /**
     * Needs the parts named left and right, as created in createBodyLayer.
     */
    public DresserDoorModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        this.left = root.method_32086("left");
        this.right = root.method_32086("right");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        class_5606 l = class_5606.method_32108()
                .method_32101(0, 0).method_32097(0, FOOT, -D / 2, W, H, D);
        fittings(l, 0f, false);
        // Both doors pivot at z = 1.5 + INSET = 3 pixels.
        mesh.method_32111().method_32117("left", l, class_5603.method_32090(2f, 0, 1.5f + INSET));
        class_5606 r = class_5606.method_32108()
                .method_32101(0, 16).method_32097(-W, FOOT, -D / 2, W, H, D);
        fittings(r, -W, true);
        mesh.method_32111().method_32117("right", r, class_5603.method_32090(14f, 0, 1.5f + INSET));
        return class_5607.method_32110(mesh, 64, 64);
    }

    /// Ledges, hinge straps, latch plate and nails for one door; x0 is the
    /// door's left edge in its own space, right tells which door it is.
    private static void fittings(class_5606 b, float x0, boolean right) {
        // The strap sits at the outer, hinged edge: 0..3 on the left door and -3..0 on the right.
        float hinge = right ? x0 + W - STRAP : x0;
        for (float y : new float[] {6f, 11f}) {
            // Each ledge is one pixel short of the meeting edge. Its depth runs from z -1.5 to -1,
            // flush with the door front at -D/2.
            b.method_32101(0, LEDGE_V).method_32097(
                    right ? x0 + LEDGE : x0, y, -D / 2 - PROUD - LEDGE_GAP + D / 2,
                    W - LEDGE, LEDGE, PROUD);
            // The strap lies on the ledge face (z -1.625..-1.5), centred on the 1-pixel ledge at
            // y+0.25.
            b.method_32101(0, IRON_V).method_32097(hinge, y + IRON_Y,
                    -D / 2 - PROUD - IRON_OUT, STRAP, IRON_H, IRON_OUT);
        }
        // Latch plate near the meeting edge.
        float latch = right ? x0 + LEDGE : x0 + W - LEDGE - LEDGE;
        b.method_32101(0, IRON_V).method_32097(latch, 8.25f,
                -D / 2 - LATCH_OUT - LATCH_IN + D / 2,
                LEDGE, 1.5f, LATCH_OUT);
        // Nails near the meeting edge, one per ledge.
        float meet = right ? x0 : x0 + W;
        for (float y : new float[] {6f, 11f}) {
            // Gives x 4..4.5 on the left door and -4.5..-4 on the right.
            float nx = right ? meet + NAIL_IN : meet - NAIL_IN - IRON_H;
            b.method_32101(0, IRON_V).method_32097(nx, y + IRON_Y,
                    -D / 2 - PROUD - IRON_OUT, IRON_H, IRON_H, IRON_OUT);
        }
    }

    @Override
    public void setupAnim(Float openness) {
        super.setupAnim(openness);
        // Example: openness 0.5 gives o = 1 - 0.125 = 0.875, about 79° of the 90° swing.
        float o = 1f - openness;
        o = 1f - o * o * o;  // ease-out: most of the swing in the first half
        left.field_3675 = o * SWING;
        // Opposite signs make the two doors swing in opposite directions.
        right.field_3675 = -o * SWING;
    }
}
