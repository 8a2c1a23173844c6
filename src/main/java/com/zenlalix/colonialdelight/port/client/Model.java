package com.zenlalix.colonialdelight.port.client;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_630;

/**
 * Model base with a root part and a state-driven {@link #setupAnim} hook.
 */
@Environment(EnvType.CLIENT)
public abstract class Model<S> extends class_3879 {
    protected final class_630 root;

    protected Model(class_630 root, Function<class_2960, class_1921> renderTypeProvider) {
        super(renderTypeProvider);
        this.root = root;
    }

    public final class_630 root() {
        return this.root;
    }

    /** Resets every part to its default pose; subclasses pose the parts from the state. */
    public void setupAnim(S state) {
        // This runs before every submit. Overrides should call it first, or poses set for the
        // previous state stay on the parts.
        this.root().method_32088().forEach(class_630::method_41923);
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.root.method_22699(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /** Renders with a packed ARGB color. */
    public void renderToBuffer(class_4587 poseStack, class_4588 buffer, int light, int overlay, int color) {
        // Splits ARGB into 0 to 1 floats. Alpha uses >>> so the sign bit isn't carried down;
        // 0xFF808080 gives alpha 1.0 and RGB about 0.502 each.
        this.method_2828(poseStack, buffer, light, overlay, (color >> 16 & 0xff) / 255.0F, (color >> 8 & 0xff) / 255.0F, (color & 0xff) / 255.0F, (color >>> 24) / 255.0F);
    }
}
