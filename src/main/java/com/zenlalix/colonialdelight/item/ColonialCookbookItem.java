/*
 * A book item that opens CookbookScreen, showing either the cookbook or the furniture book
 * depending on a flag fixed at construction. The same flag picks which page list from CDItems
 * pages() returns. The tooltip is the wrapped description from the item's lang key, followed by
 * two fixed lines.
 */
package com.zenlalix.colonialdelight.item;

import com.zenlalix.colonialdelight.client.CookbookScreen;
import com.zenlalix.colonialdelight.port.TooltipContext;
import com.zenlalix.colonialdelight.port.TooltipDisplay;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1843;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jspecify.annotations.Nullable;

/**
 * A book item that opens the cookbook screen, either the cookbook or the
 * furniture book.
 */
public class ColonialCookbookItem extends class_1843 {
    /**
     * Picks both the page list and the screen's Book value, so the two stay consistent.
     */
    private final boolean furniture;

    public ColonialCookbookItem(class_1792.class_1793 properties) {
        // The one-argument constructor builds the cookbook variant.
        this(properties, false);
    }

    public ColonialCookbookItem(class_1792.class_1793 properties, boolean furniture) {
        super(properties);
        this.furniture = furniture;
    }

    public List<class_2561> pages() {
        return furniture ? CDItems.furnitureBookPages() : CDItems.cookbookPages();
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Defers to the stack's own method_7942 instead of the parent's logic.
        return stack.method_7942();
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The screen is opened only when level.method_8608() is true; on the other side the use
        // does nothing but report a result.
        if (level.method_8608()) {
            CookbookScreen.open(furniture ? CookbookScreen.Book.FURNITURE : CookbookScreen.Book.COOKBOOK);
        }
        // The held stack is returned unchanged, with the same method_8608() flag as the second
        // argument.
        return class_1271.method_29237(player.method_5998(hand), level.method_8608());
    }

    public void appendHoverText(class_1799 stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<class_2561> builder, class_1836 flag) {
        // The key is the item's method_7876() plus ".tooltip", wrapped by Tooltips.addWrapped.
        Tooltips.addWrapped(method_7876() + ".tooltip", builder);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> lines,
                                class_1836 flag) {
        // Adapts the list-based tooltip call to appendHoverText: the level is wrapped in a
        // TooltipContext, the display is null and lines::add is the consumer, so the description
        // comes before the fixed lines.
        appendHoverText(stack, TooltipContext.of(level), null, lines::add, flag);
        // The author is passed as the argument of the book.byAuthor key; both fixed lines use
        // class_124.field_1080 formatting.
        lines.add(class_2561.method_43469("book.byAuthor", "Tobin Reed").method_27692(class_124.field_1080));
        lines.add(class_2561.method_43471("book.generation.0").method_27692(class_124.field_1080));
    }
}
