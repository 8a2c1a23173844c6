package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1786;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jspecify.annotations.Nullable;

/**
 * A lighter that works as flint and steel does: it sets fires and lights campfires, candles and
 * our stations (which check for it by item). Its tooltip is read from its
 * {@code <id>.tooltip} lang key.
 */
public class TinderboxItem extends class_1786 {

    public TinderboxItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * method_7851 calls this with a null tooltipDisplay, as in DescribedItem.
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
