// Stand-in for Minecraft 1.20.1 (intermediary class_776, BlockRenderManager): draws a block state's baked model as an
// entity would (tinted by ColorProviderRegistry.BLOCK without level or position); every draw is also recorded in `drawn`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import org.joml.Matrix4f;

public class class_776 {
    public record Drawn(class_2680 state, Matrix4f pose, int light, int overlay) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_5819 random = class_5819.method_43047();

    /**
     * Unlike Minecraft, which skips states whose render type is invisible and draws
     * entity-animated ones through the built-in item renderer, this stub draws the baked model for
     * every state it is given.
     */
    public void method_3353(class_2680 state, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        drawn.add(new Drawn(state, new Matrix4f(matrices.method_23760().method_23761()), light, overlay));
        class_1087 model = class_310.method_1551().method_1554().method_4743().method_3335(state);
        class_322 colors = ColorProviderRegistry.BLOCK.get(state.method_26204());
        class_1921 layer = BlockRenderLayerMap.INSTANCE.layer(state.method_26204());
        class_4588 buffer = vertexConsumers.getBuffer(layer != null && layer.name.equals("translucent")
                ? class_1921.method_23580(class_1059.field_5275) : class_1921.method_23576(class_1059.field_5275));
        for (class_2350 side : class_918.SIDES) {
            random.method_43052(42L);
            for (class_777 quad : model.method_4707(state, side, random)) {
                int c = quad.method_3360() && colors != null ? colors.getColor(state, null, null, quad.method_3359()) : -1;
                buffer.method_22919(matrices.method_23760(), quad, (c >> 16 & 0xFF) / 255.0F, (c >> 8 & 0xFF) / 255.0F,
                        (c & 0xFF) / 255.0F, light, overlay);
            }
        }
    }
}
