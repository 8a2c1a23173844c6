/*
 * Opens the colonial cookbook and the furniture book as a client player would, then reads back
 * what their screens draw. open installs a fresh client level and player on the shared client
 * instance, uses the book from the main hand and returns the screen left current. draw and text
 * record one render pass into a fresh class_332, so they can be called again after each key press
 * or click. Page text is compared with the first paragraph of lang entries rather than with
 * literal strings.
 */
package com.zenlalix.colonialdelight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_2477;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** The cookbook and furniture book: opened from the hand on the client, lang pages, contents links, recipe pages. */
class BooksTest {
    /**
     * Key code passed to method_25404; each press moves one page forward, so two presses from page
     * 1 show page 3.
     */
    private static final int PAGE_DOWN = 267;

    /** A client player uses the book from its main hand; the screen that opens. */
    private static class_437 open(class_1792 book) {
        Host.boot();
        class_310 mc = class_310.method_1551();
        class_638 level = new class_638();
        // The level and player must be set on the shared client before the use, and the opened
        // screen is read back from field_1755 rather than from the use result.
        mc.field_1687 = level;
        class_746 player = new class_746(level);
        mc.field_1724 = player;
        Host.hold(player, book, 1);
        book.method_7836(level, player, class_1268.field_5808);
        return mc.field_1755;
    }

    private static List<class_332.Draw> draw(class_437 screen) {
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    /** The page's text as drawn, lines joined by single spaces. */
    private static String text(class_437 screen) {
        // Keeps only text draws with non-empty text, so blank lines add no double spaces to the
        // joined string.
        return String.join(" ", draw(screen).stream().filter(d -> d.kind().equals("text") && !d.text().isEmpty()).map(class_332.Draw::text).toList());
    }

    /** The first paragraph of a lang entry, spaced as drawn. */
    private static String lang(String key) {
        return class_2477.method_10517().method_4679(key).split("\n")[0].trim();
    }

    /** Clicks the first line of links under a page's heading. */
    private static boolean clickFirstLink(class_437 screen, int button) {
        // x is the left edge of a 192-wide page centred on the screen, plus 36 and 4; y is 2 + 30
        // + 2 × 9 + 4 = 54, two 9-high lines below the top. Returns whether the screen handled the
        // click.
        return screen.method_25402((screen.field_22789 - 192) / 2 + 36 + 4, 2 + 30 + 2 * 9 + 4, button);
    }

    @Test
    void theCookbookOpensOnLangPagesWhoseContentsLinksTurnToTheirPage() {
        class_437 screen = open(CDItems.COLONIAL_COOKBOOK);
        assertInstanceOf(CookbookScreen.class, screen);
        assertTrue(text(screen).contains(lang("book.colonialdelight.colonial_cookbook.page.0")), text(screen));
        // Two presses from the first page land on page 3, where the contents list starts.
        screen.method_25404(PAGE_DOWN, 0, 0);
        screen.method_25404(PAGE_DOWN, 0, 0);
        assertTrue(text(screen).contains("Page 3 of "), text(screen));
        assertTrue(text(screen).contains("Contents " + lang("book.colonialdelight.colonial_cookbook.toc.rack")), text(screen));
        // A button other than 0 is reported as unhandled and leaves the page where it was.
        assertFalse(clickFirstLink(screen, 1), "only the left button follows a link");
        assertTrue(text(screen).contains("Page 3 of "), text(screen));
        // The first contents link turns to page 5, whose text is lang page.4, since lang pages
        // count from 0.
        assertTrue(clickFirstLink(screen, 0));
        assertTrue(text(screen).contains("Page 5 of "), text(screen));
        assertTrue(text(screen).contains(lang("book.colonialdelight.colonial_cookbook.page.4")), text(screen));
    }

    @Test
    void theRecipeIndexLinksToStationPagesReadFromTheCookbookJson() {
        class_437 screen = open(CDItems.COLONIAL_COOKBOOK);
        // 34 presses from page 1 reach page 35, the recipe index.
        for (int i = 0; i < 34; i++) screen.method_25404(PAGE_DOWN, 0, 0);
        assertTrue(text(screen).contains("Page 35 of "), text(screen));
        assertTrue(text(screen).contains("Recipes Smoking Rack Smoke Closet"), text(screen));
        clickFirstLink(screen, 0);
        assertTrue(text(screen).contains("Page 36 of "), text(screen));
        List<String> items = draw(screen).stream().filter(d -> d.kind().equals("item")).map(d -> String.valueOf(d.subject())).toList();
        // The first two item draws on the station page are shown as count and id: one input and
        // one output.
        assertEquals(List.of("1 minecraft:beef", "1 colonialdelight:beef_jerky"), items.subList(0, 2));
    }

    @Test
    void theFurnitureBookOpensOnItsOwnPages() {
        class_437 screen = open(CDItems.FURNITURE_BOOK);
        assertTrue(text(screen).contains(lang("book.colonialdelight.furniture_book.page.0")), text(screen));
        screen.method_25404(PAGE_DOWN, 0, 0);
        // One press reaches the furniture book's page 2; its first link leads to page 3, which
        // shows lang page.2.
        clickFirstLink(screen, 0);
        assertTrue(text(screen).contains("Page 3 of "), text(screen));
        assertTrue(text(screen).contains(lang("book.colonialdelight.furniture_book.page.2")), text(screen));
    }
}
