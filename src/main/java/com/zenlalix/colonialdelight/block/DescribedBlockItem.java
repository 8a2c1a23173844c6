package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.item.Tooltips;
import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

import org.jspecify.annotations.Nullable;

/**
 * A block item whose tooltip is read from its {@code <key>.tooltip} lang key, the block item
 * twin of DescribedItem.
 *
 * <p>With {@code ownName} it is named by its own item key rather than the block's, as seeds and
 * crops are: the corn_seeds item places the corn block but reads item.colonialdelight.corn_seeds.
 */
public class DescribedBlockItem extends class_1747 {
    private final boolean ownName;

    public DescribedBlockItem(class_2248 block, class_1792.class_1793 properties) {
        this(block, properties, false);
    }

    public DescribedBlockItem(class_2248 block, class_1792.class_1793 properties, boolean ownName) {
        super(block, properties);
        this.ownName = ownName;
    }

    /**
     * The name key, and so the tooltip key too: the item's own key with ownName, else the
     * block's.
     */
    @Override
    public String method_7876() {
        return ownName ? method_7869() : super.method_7876();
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
