// Stand-in for Minecraft 1.20.1 (intermediary class_918, ItemRenderer): draws an item's baked model (models/item/<path>.json)
// through its display transform into the item layer; every draw is also recorded in `drawn`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_918 {
    public record Drawn(class_1799 stack, class_811 mode, Matrix4f pose, int light, int overlay) {}

    /**
     * Not in the game's ItemRenderer: each non-empty draw is logged here with copies of the stack
     * and pose.
     */
    public final List<Drawn> drawn = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();

    /**
     * World, entity and seed are ignored, so model overrides never apply, unlike the game.
     */
    public class_1087 method_4019(class_1799 stack, @Nullable class_1937 world, @Nullable class_1309 entity, int seed) {
        return class_310.method_1551().method_1554().itemModel(stack.method_7909());
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, @Nullable class_1937 world, int seed) {
        if (stack.method_7960()) return;
        drawn.add(new Drawn(stack.method_7972(), mode, new Matrix4f(matrices.method_23760().method_23761()), light, overlay));
        class_1087 model = method_4019(stack, world, null, seed);
        class_804 t = model.method_4709().method_3503(mode);
        matrices.method_22903();
        matrices.method_46416(t.field_4286.x, t.field_4286.y, t.field_4286.z);
        matrices.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(t.field_4287.x),
                (float) Math.toRadians(t.field_4287.y), (float) Math.toRadians(t.field_4287.z)));
        matrices.method_22905(t.field_4285.x, t.field_4285.y, t.field_4285.z);
        matrices.method_46416(-0.5F, -0.5F, -0.5F);
        class_1921 blockLayer = stack.method_7909() instanceof class_1747 item ? BlockRenderLayerMap.INSTANCE.layer(item.method_7711()) : null;
        class_4588 buffer = vertexConsumers.getBuffer(blockLayer != null && blockLayer.name.equals("translucent")
                ? class_1921.method_23580(class_1059.field_5275) : class_1921.method_23576(class_1059.field_5275));
        for (class_2350 side : SIDES) {
            random.method_43052(42L);
            for (class_777 quad : model.method_4707(null, side, random)) {
                // Colour is always white; the game tints quads that have a tint index.
                buffer.method_22919(matrices.method_23760(), quad, 1.0F, 1.0F, 1.0F, light, overlay);
            }
        }
        matrices.method_22909();
    }

    static final class_2350[] SIDES = {class_2350.field_11033, class_2350.field_11036, class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11039, class_2350.field_11034, null};
}
