/*
 * A dish item that, when its use finishes, applies NOURISHMENT, and COMFORT as well for hot
 * dishes, each lasting TICKS (3 × 60 × 20 = 3600 ticks). Once the effects are applied, it defers
 * to DescribedItem, which hands back the container remainder. The tooltip lists the same effect
 * list, built by effects(), under the description, so what is shown always matches what is
 * applied.
 */
package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1291;
import net.minecraft.class_1292;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import vectorwing.farmersdelight.common.registry.ModEffects;

/**
 * A dish that grants nourishment when eaten, and comfort as well when served hot.
 */
public class DishItem extends DescribedItem {
    /** Three minutes. */
    public static final int TICKS = 3 * 60 * 20;

    /**
     * When set, COMFORT is added after NOURISHMENT.
     */
    private final boolean hot;

    public DishItem(class_1792.class_1793 properties) {
        // The one-argument constructor builds a dish that is not hot.
        this(properties, false);
    }

    public DishItem(class_1792.class_1793 properties, boolean hot) {
        super(properties);
        this.hot = hot;
    }

    /**
     * Rebuilt on every call, so a change to CDConfig.foodEffectParticles() takes effect at once.
     * The list holds NOURISHMENT first, then COMFORT only when hot.
     */
    private List<class_1293> effects() {
        boolean particles = CDConfig.foodEffectParticles();
        List<class_1293> out = new ArrayList<>();
        // Amplifier 0; the particle flag comes from config and the other two flags are fixed.
        out.add(new class_1293(ModEffects.NOURISHMENT.get(), TICKS, 0, false, particles, true));
        if (hot) {
            out.add(new class_1293(ModEffects.COMFORT.get(), TICKS, 0, false, particles, true));
        }

        return out;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Effects are applied only when level.method_8608() is false; the super call runs either
        // way and returns the remainder.
        if (!level.method_8608()) effects().forEach(entity::method_6092);
        return super.method_7861(stack, level, entity);
    }

    @Override
    public void appendHoverText(class_1799 stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<class_2561> builder, class_1836 flag) {
        // The description from the lang key comes first, then one line per effect.
        super.appendHoverText(stack, context, tooltipDisplay, builder, flag);
        for (class_1293 effect : effects()) {
            builder.accept(effectLine(effect));
        }
    }

    /** The item-tooltip effect line. */
    public static class_2561 effectLine(class_1293 effect) {
        class_1291 held = effect.method_5579();
        // A multiplier of 1.0F formats the duration unscaled, e.g. 3600 ticks for TICKS.
        class_2561 duration = class_1292.method_5577(effect, 1.0F);
        // The effect's method_5567 key fills potion.withDuration, and the line takes the
        // formatting from the effect's method_18792().
        return class_2561.method_43469("potion.withDuration", class_2561.method_43471(held.method_5567()),
                        duration)
                .method_27692(held.method_18792().method_18793());
    }
}
