package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.SettleBlock;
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

/**
 * The settle's hinged lid: one board per settle part (single, left, right, middle), of which only the one matching the block's part is shown.
 */
@Environment(EnvType.CLIENT)
public class SettleLidModel extends Model<SettleLidModel.LidState> {

    public static final class_5601 LAYER = new class_5601(CDIds.of("settle_lid"), "main");

    /** The lid texture of a settle block, named after the block. */
    public static class_2960 sheetFor(class_2248 block) {
        // Cached per block. Only the id's path is used, for example "apple_settle" becomes
        // "textures/entity/apple_settle_lid.png".
        return SHEETS.computeIfAbsent(block, b -> CDIds.of("textures/entity/" + class_7923.field_41175.method_10221(b).method_12832() + "_lid.png"));
    }

    private static final Map<class_2248, class_2960> SHEETS = new ConcurrentHashMap<>();

    /** How far a fully open lid swings: a quarter turn. */
    public static final float SWING = (float) Math.PI / 2;
    private static final float HINGE_Y = 7, HINGE_Z = 14, DEPTH = 8;
    private static final float THICK = 1, PAD_DEPTH = 7, PAD_THICK = 0.5f;
    private static final int PAD_V = 40;

    private final class_630 single;
    private final class_630 left;
    private final class_630 right;
    private final class_630 middle;

    public SettleLidModel(class_630 root) {
        super(root, RenderTypes::entityCutoutCull);
        this.single = root.method_32086("single");
        this.left = root.method_32086("left");
        this.right = root.method_32086("right");
        this.middle = root.method_32086("middle");
    }

    public static class_5607 createBodyLayer() {
        class_5609 mesh = new class_5609();
        // Boards use rows 0, 10, 20 and 30. Their pads use 40 + v, since v is already a multiple
        // of ten: rows 40 to 70 of the 64 by 128 sheet.
        addLid(mesh, "single", 0, 2, 12);
        addLid(mesh, "left", 10, 2, 14);
        addLid(mesh, "right", 20, 0, 14);
        addLid(mesh, "middle", 30, 0, 16);
        return class_5607.method_32110(mesh, 64, 128);
    }

    /** A board [width] wide starting at [x], textured from row [v], plus a thinner pad strip textured from the matching row below {@link #PAD_V}; both hang from the hinge. */
    private static void addLid(class_5609 mesh, String name, int v, float x, float width) {
        class_5606 cube = class_5606.method_32108()
            .method_32101(0, v).method_32097(x, 0, -DEPTH, width, THICK, DEPTH)
            .method_32101(0, PAD_V + v / 10 * 10).method_32097(x, THICK, -PAD_DEPTH, width, PAD_THICK, PAD_DEPTH);
        // The pivot is at (0, 8, 14) and the seat offset is -1, so the board spans y 7 to 8 and z
        // 6 to 14. It hangs forward from the hinge at its back edge, and the pad sits on top, 0.5
        // thick.
        mesh.method_32111().method_32117(name, class_5606.method_32108(), class_5603.method_32090(0, HINGE_Y + THICK, HINGE_Z)).method_32117("seat", cube, class_5603.method_32090(0, -THICK, 0));
    }

    /** Swings the boards open along an ease-out cubic and shows only the board of the settle's part. */
    @Override
    public void setupAnim(SettleLidModel.LidState state) {
        super.setupAnim(state);
        float o = 1 - state.openness();
        // Ease-out: o = 1 - (1 - openness)^3. Example: openness 0.5 gives 0.875, a lift of about
        // 1.37 radians. Openness is not clamped.
        o = 1 - o * o * o;
        float lift = o * SWING;
        this.single.field_3654 = lift;
        this.left.field_3654 = lift;
        this.right.field_3654 = lift;
        this.middle.field_3654 = lift;
        SettleBlock.Part part = state.part();
        // Exactly one board is visible for each part. A null part hides all four.
        this.single.field_3665 = part == SettleBlock.Part.SINGLE;
        this.left.field_3665 = part == SettleBlock.Part.LEFT;
        this.right.field_3665 = part == SettleBlock.Part.RIGHT;
        this.middle.field_3665 = part == SettleBlock.Part.MIDDLE;
    }

    public record LidState(float openness, SettleBlock.Part part) {
    }
}
