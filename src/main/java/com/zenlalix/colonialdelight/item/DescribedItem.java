package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;
import com.zenlalix.colonialdelight.registry.CDDataComponents;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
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
 * An item whose tooltip is read from its {@code <id>.tooltip} lang key.
 *
 * <p>Properties of type {@code CDDataComponents.DrinkProperties} mark the item
 * as a drink for the use animation.
 */
public class DescribedItem extends class_1792 {
    /**
     * This is decided once, by the runtime type of the properties object. Properties that are not
     * DrinkProperties never make a drink, whatever their settings.
     */
    private final boolean drink;

    public DescribedItem(class_1792.class_1793 properties) {
        super(properties);
        drink = properties instanceof CDDataComponents.DrinkProperties;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Only drinks change the use animation. Other items keep the superclass value.
        return drink ? class_1839.field_8946 : super.method_7853(stack);
    }

    @Override
    public class_3414 method_21831() {
        return class_3417.field_20615;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        return withRemainder(this, super.method_7861(stack, level, entity), entity);
    }

    /**
     * Hands back the item's remainder (bowl or bottle) once one has been eaten or drunk, as the
     * game's stews and bottles do: in place of an emptied stack, or else into the inventory.
     * Creative players get nothing back.
     */
    static class_1799 withRemainder(class_1792 item, class_1799 left, class_1309 entity) {
        if (!item.method_7857() || !(entity instanceof class_1657 player) || player.method_7337()) return left;
        class_1799 container = new class_1799(item.method_7858());
        if (left.method_7960()) return container;
        if (!player.method_31548().method_7394(container)) player.method_7328(container, false);
        return left;
    }

    /**
     * method_7851 calls this with a null tooltipDisplay. Overrides should call super to keep the
     * lang-key lines.
     */
    public void appendHoverText(class_1799 stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<class_2561> builder, class_1836 flag) {
        Tooltips.addWrapped(method_7876() + ".tooltip", builder);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> lines,
                                class_1836 flag) {
        appendHoverText(stack, TooltipContext.of(level), null, lines::add, flag);
    }
}
