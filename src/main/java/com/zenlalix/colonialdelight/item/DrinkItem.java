/*
 * A drink item whose stack's aging tier, read through DrinkAging.tier, scales what drinking it
 * does. When use finishes, it applies the supplied effect for BASE_TICKS × (tier + 1) ticks, at
 * amplifier 1 from OLD upward, plus class_1294.field_5916 for a time that falls as the tier rises.
 * It then returns the container remainder through DescribedItem.withRemainder. Tiers above fresh
 * also change the displayed name, and the tooltip always starts with a tier line.
 */
package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;
import com.zenlalix.colonialdelight.registry.CDDataComponents;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.jspecify.annotations.Nullable;

/**
 * A drink that grants an effect whose duration grows with the stack's aging
 * tier (amplified from tier 3 on), followed by a short nausea that shrinks
 * with the tier.
 */
public class DrinkItem extends class_1792 {
    /**
     * Set when the properties are CDDataComponents.DrinkProperties; it chooses the use animation.
     */
    private final boolean drink;
    /** Effect duration per tier step. */
    public static final int BASE_TICKS = 900; /* 45 s */

    /** Nausea duration by aging tier. */
    private static final int[] NAUSEA_TICKS = {200, 160, 120, 80, 40};

    /**
     * Held as a supplier so the effect is resolved each time the drink is used; the first
     * constructor wraps an effect that is already known.
     */
    private final Supplier<class_1291> effect;

    public DrinkItem(class_1291 effect, class_1792.class_1793 properties) {
        this(() -> effect, properties);
    }

    public DrinkItem(Supplier<class_1291> effect, class_1792.class_1793 properties) {
        super(properties);
        this.drink = properties instanceof CDDataComponents.DrinkProperties;
        this.effect = effect;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Drinks use class_1839.field_8946; everything else keeps the parent's animation.
        return drink ? class_1839.field_8946 : super.method_7853(stack);
    }

    @Override
    public class_3414 method_21831() {
        return class_3417.field_20615;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        int tier = DrinkAging.tier(stack);
        if (!level.method_8608()) {
            // Tier 0 gives 900 ticks at amplifier 0, tier 2 gives 2700 at 0, and tier 4 gives 4500
            // at 1. Nausea runs 200 ticks at tier 0 and 40 at tier 4. The tier must lie in 0..4 to
            // index NAUSEA_TICKS; DrinkAging.withTier clamps stamped tiers to at most 4.
            entity.method_6092(new class_1293(effect.get(), BASE_TICKS * (tier + 1), tier >= DrinkAging.OLD ? 1 : 0));
            entity.method_6092(new class_1293(class_1294.field_5916, NAUSEA_TICKS[tier], 0));
        }
        // The parent's result comes first, then the remainder handling shared with DescribedItem.
        return DescribedItem.withRemainder(this, super.method_7861(stack, level, entity), entity);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        class_2561 base = super.method_7864(stack);
        int tier = DrinkAging.tier(stack);
        // A fresh drink keeps its plain name; tier 2, for example, wraps it as the argument of
        // drink.colonialdelight.tier.2.name.
        return tier == DrinkAging.FRESH ? base : class_2561.method_43469("drink.colonialdelight.tier." + tier + ".name", base);
    }

    public void appendHoverText(class_1799 stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<class_2561> builder, class_1836 flag) {
        // Unlike the name, the tier line is added for every tier, including 0, and uses
        // class_124.field_1065 formatting, ahead of the description.
        builder.accept(class_2561.method_43471("drink.colonialdelight.tier." + DrinkAging.tier(stack))
                .method_27692(class_124.field_1065));
        Tooltips.addWrapped(method_7876() + ".tooltip", builder);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> lines,
                                class_1836 flag) {
        // Bridges the list-based tooltip call to appendHoverText, with a null display and
        // lines::add as the consumer.
        appendHoverText(stack, TooltipContext.of(level), null, lines::add, flag);
    }
}
