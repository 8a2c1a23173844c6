/*
 * Builds a book reader's pages once, when the screen is created, and lets the player turn through
 * them. The pages are, in order: text pages, with one or two contents pages among them; then a
 * station index; then recipe pages read from a JSON resource and packed to fit the page height.
 * The index's slot is reserved first and filled in once the stations are known. Buttons, Page
 * Up/Down and clicked links all go through setPage, which clamps the page number. Drawing and
 * click testing share visitText, so a clickable link is found exactly where it was drawn.
 */
package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.client.ActiveTextCollector;
import com.zenlalix.colonialdelight.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialdelight.port.client.KeyEvent;
import com.zenlalix.colonialdelight.port.client.MouseButtonEvent;
import com.zenlalix.colonialdelight.port.client.RenderPipelines;
import com.zenlalix.colonialdelight.port.client.Screen;
import com.zenlalix.colonialdelight.port.client.TextAlignment;
import com.zenlalix.colonialdelight.registry.CookbookIndex;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3872;
import net.minecraft.class_4185;
import net.minecraft.class_474;
import net.minecraft.class_5244;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jspecify.annotations.Nullable;

/** A book reader: text pages, contents links and recipe pages. */
@Environment(EnvType.CLIENT)
public class CookbookScreen extends Screen {
    /**
     * recipeIndex is the number of pages before the station index, and contentsFirst and
     * contentsSecond are the positions of the contents pages within them. contentsKeys and
     * contentsPages are parallel arrays: key k links to page contentsPages[k], a 1-based page
     * number, since mouseClicked subtracts one. lang must end in a dot, because keys are appended
     * to it directly.
     */
    public record Book(class_2960 recipes, String lang, int recipeIndex,
                       int contentsFirst, int contentsSecond,
                       String[] contentsKeys, int[] contentsPages) {
        public static final Book COOKBOOK = new Book(CDIds.of("cookbook/recipes.json"),
                "book.colonialdelight.colonial_cookbook.", CookbookIndex.RECIPE_INDEX,
                CookbookIndex.CONTENTS_FIRST, CookbookIndex.CONTENTS_SECOND,
                CookbookIndex.CONTENTS_KEYS, CookbookIndex.CONTENTS_PAGES);

        public static final Book FURNITURE = new Book(CDIds.of("cookbook/furniture.json"),
                "book.colonialdelight.furniture_book.", CookbookIndex.Furniture.RECIPE_INDEX,
                CookbookIndex.Furniture.CONTENTS_FIRST, CookbookIndex.Furniture.CONTENTS_SECOND,
                CookbookIndex.Furniture.CONTENTS_KEYS, CookbookIndex.Furniture.CONTENTS_PAGES);
    }

    /** Picks one of a list of alternatives, changing once a second. */
    private static int tick(int size) {
        // Seconds since the epoch, modulo size; for example, at 7500 ms with three choices, 7 % 3
        // = 1. Every slot and variant reads the same clock, so they all change together. Callers
        // only pass non-empty lists, because row() and entry() never build an empty Slot or Entry.
        return (int) ((System.currentTimeMillis() / 1000) % size);
    }

    /**
     * The alternatives for one item position, such as every member of a tag, shown in turn through
     * tick.
     */
    private record Slot(List<class_1799> stacks) {
        class_1799 now() {
            return stacks.get(tick(stacks.size()));
        }
    }

    /** One way of making an item: a single line, or a 3x3 crafting grid. */
    private record Row(
            class_1799 result,
            List<Slot> ingredients,
            @Nullable class_1799 byproduct,
            @Nullable String note,
            @Nullable List<@Nullable Slot> grid
    ) {
        /**
         * A grid is 52 high. Up to five ingredients, no byproduct and no note take one 20-pixel
         * line; anything more takes two.
         */
        int height() {
            return grid != null ? GRID
                    : ingredients.size() <= PER_LINE && byproduct == null && note == null ? ROW : ROW * 2;
        }
    }

    /** An item's ways of being made; only one is shown at a time. */
    private record Entry(List<Row> variants) {
        Row now() {
            return variants.get(tick(variants.size()));
        }

        /**
         * Both pagination and drawing use the first variant's height, so whichever variant is
         * showing takes up the same space.
         */
        int height() {
            return variants.get(0).height();
        }

        boolean isGrid() {
            return variants.get(0).grid() != null;
        }

        /**
         * An 11-pixel gap goes between this entry and the one before it only when either of them
         * is a grid. The first entry on a page, with before null, gets no gap. buildPages and
         * visitText both call this, so the measured layout matches the drawn one.
         */
        int gapAfter(@Nullable Entry before) {
            return before != null && (before.isGrid() || isGrid()) ? SEP : 0;
        }
    }

    /**
     * visitText handles TextPage and LinksPage, and casts every other page to RecipePage.
     */
    private sealed interface Page {
    }

    private record TextPage(class_2561 text) implements Page {
    }

    private record LinksPage(class_2561 heading, List<class_2561> links) implements Page {
    }

    /**
     * buildPages makes either a summary page with no rows, or a page of rows with a null summary.
     */
    private record RecipePage(class_2561 heading, List<Entry> rows,
                              @Nullable class_2561 summary) implements Page {
    }

    private final Book book;
    private final List<Page> pages = new ArrayList<>();
    /**
     * A 0-based index into pages; the page indicator shows it plus one.
     */
    private int currentPage;
    /**
     * Assigned in method_25426. That method has to run before any setPage call, because
     * updateButtons reads both buttons.
     */
    private class_474 forwardButton;
    private class_474 backButton;

    /**
     * Wrapped lines of the text page at index cachedPage. The value -1 matches no page, so the
     * first draw always wraps the text.
     */
    private List<class_5481> cachedLines = List.of();
    private int cachedPage = -1;

    private static final int TEXT_X = 36;
    private static final int TEXT_Y = 30;
    private static final int TEXT_WIDTH = 114;
    /**
     * A text page shows at most 128 / 9 = 14 lines; any further lines are not drawn.
     */
    private static final int TEXT_HEIGHT = 128;
    private static final int LINE = 9;
    private static final int INK = 0xFF000000;

    /**
     * Five ingredients at an 18-pixel step end at 4 * 18 + 16 = 88, just before the arrow at 90
     * and the result at 98.
     */
    private static final int ROW = 20;
    private static final int ICON = 16;
    private static final int STEP = 18;
    private static final int PER_LINE = 5;
    private static final int ARROW_X = 90;
    private static final int RESULT_X = 98;

    /**
     * Three 17-pixel cells plus a closing 1-pixel rule give the 52-pixel grid. The arrow and the
     * wrapped name start at 57, right of the grid.
     */
    private static final int CELL = 17;
    private static final int GRID = CELL * 3 + 1;
    private static final int GRID_ARROW_X = 57;
    private static final int GRID_RESULT_X = 68;
    private static final int SEP = 11;
    private static final int NAME_WIDTH = 57;
    private static final int NAME_LINES = 4;

    private static final int RULE = 0x8C000000;

    /**
     * The first contents page takes keys 0 to 11, and the second takes keys 12 to 23, limited by
     * how many keys there are.
     */
    private static final int CONTENTS_PER_PAGE = 12;

    /**
     * The title key drops the leading "book." and the trailing dot from lang and puts "item." in
     * front. For example, "book.colonialdelight.colonial_cookbook." becomes
     * "item.colonialdelight.colonial_cookbook". The pages are built here, so the recipe resource
     * is read each time the book is opened.
     */
    private CookbookScreen(Book book) {
        super(class_2561.method_43471("item."
                + book.lang().substring("book.".length(), book.lang().length() - 1)));
        this.book = book;
        buildPages();
    }

    public static void open(Book book) {
        class_310.method_1551().method_1507(new CookbookScreen(book));
    }

    /**
     * Pages before recipeIndex are either contents pages or text pages keyed "page.<i>". Then
     * comes the index placeholder, and after it each station's recipe pages.
     */
    private void buildPages() {
        for (int i = 0; i < book.recipeIndex(); i++) {
            if (i == book.contentsFirst() || i == book.contentsSecond()) {
                // The contents runs over up to two pages.
                int first = i == book.contentsFirst() ? 0 : CONTENTS_PER_PAGE;
                int last = Math.min(book.contentsKeys().length, first + CONTENTS_PER_PAGE);

                List<class_2561> links = new ArrayList<>();
                for (int k = first; k < last; k++)
                    links.add(link(class_2561.method_43471(book.lang() + "toc." + book.contentsKeys()[k]),
                            book.contentsPages()[k]));
                pages.add(new LinksPage(class_2561.method_43471(book.lang() + "toc."
                        + (i == book.contentsFirst() ? "title" : "more")), links));
            } else {
                pages.add(new TextPage(class_2561.method_43471(book.lang() + "page." + i)));
            }
        }

        // An index of the stations comes before their recipe pages.
        List<class_2561> index = new ArrayList<>();
        // The null keeps the index at position recipeIndex while station pages are added after it.
        // The set call below always replaces it, even when no data loads, so visitText never meets
        // a null page.
        int indexAt = pages.size();
        pages.add(null); // filled in once the stations are read

        JsonObject data = loadRecipes();
        if (data != null) {
            for (JsonElement s : data.getAsJsonArray("stations")) {
                JsonObject station = s.getAsJsonObject();
                class_5250 name = class_2561.method_43470(station.get("name").getAsString());
                // Recorded before the station adds any pages, so the index can link to its first
                // page.
                int firstPage = pages.size();

                int headingLines = class_310.method_1551().field_1772.method_1728(
                        name.method_27661().method_27692(class_124.field_1067),
                        TEXT_WIDTH).size();
                // The height left for rows is the text height minus the wrapped bold heading and
                // the 4 pixels visitText leaves under it. A one-line heading gives 128 - 9 - 4 =
                // 115.
                int room = TEXT_HEIGHT - headingLines * LINE - 4;

                if (station.has("summary")) {
                    pages.add(new RecipePage(name, List.of(),
                            class_2561.method_43470(station.get("summary").getAsString())));
                } else {
                    // Fill each page until the next entry would not fit.
                    List<Entry> rows = new ArrayList<>();
                    int used = 0;
                    for (JsonElement r : station.getAsJsonArray("recipes")) {
                        Entry row = entry(r.getAsJsonObject());
                        if (row == null) continue;
                        Entry before = rows.isEmpty() ? null : rows.get(rows.size() - 1);

                        // With room 115: two plain rows use 40. A grid entry then needs 11 + 52,
                        // making 103, which fits. A following plain row would need 11 + 20, making
                        // 134, which starts a new page.
                        if (used + row.gapAfter(before) + row.height() > room) {
                            pages.add(new RecipePage(name, rows, null));
                            rows = new ArrayList<>();
                            used = 0;
                            // Clearing before means the first entry on the new page gets no gap,
                            // as in visitText, where before also starts as null.
                            before = null;
                        }
                        rows.add(row);
                        used += row.gapAfter(before) + row.height();
                    }
                    // The last, partly filled page of the station.
                    if (!rows.isEmpty()) pages.add(new RecipePage(name, rows, null));
                }

                // A station whose recipes all failed to resolve adds no pages and is left out of
                // the index. The target is firstPage + 1 because link targets are 1-based.
                if (pages.size() > firstPage)
                    index.add(link(name.method_27661(), firstPage + 1));
            }
        }
        pages.set(indexAt, new LinksPage(class_2561.method_43471(book.lang() + "recipes.title"), index));
    }

    /**
     * Any exception, such as a missing resource or malformed JSON, is logged and gives null.
     * buildPages then adds no recipe pages and leaves the index empty.
     */
    private @Nullable JsonObject loadRecipes() {
        try (BufferedReader reader = class_310.method_1551().method_1478()
                .openAsReader(book.recipes())) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            ColonialDelight.LOGGER.warn("The cookbook's recipes could not be read", e);
            return null;
        }
    }

    /**
     * A recipe is either a "variants" array of row objects or a single row object. Rows that fail
     * are dropped, and null, which buildPages skips, means none were left.
     */
    private @Nullable Entry entry(JsonObject recipe) {
        List<Row> variants = new ArrayList<>();
        if (recipe.has("variants")) {
            for (JsonElement v : recipe.getAsJsonArray("variants")) {
                Row row = row(v.getAsJsonObject());
                if (row != null) variants.add(row);
            }
        } else {
            Row row = row(recipe);
            if (row != null) variants.add(row);
        }
        return variants.isEmpty() ? null : new Entry(variants);
    }

    /**
     * Returns null when the result id is not in the registry, or when any ingredient or non-empty
     * grid cell resolves to no stacks. A byproduct that fails to resolve is just left out. Counts
     * default to 1.
     */
    private @Nullable Row row(JsonObject recipe) {
        Optional<class_1792> result = class_7923.field_41178.method_17966(
                new class_2960(recipe.get("result").getAsString()));
        if (result.isEmpty()) return null;
        class_1799 out = new class_1799(result.get(),
                recipe.has("count") ? recipe.get("count").getAsInt() : 1);

        List<Slot> slots = new ArrayList<>();
        for (JsonElement i : recipe.getAsJsonArray("ingredients")) {
            JsonObject part = i.getAsJsonObject();
            List<class_1799> stacks = stacksFor(part.get("id").getAsString(),
                    part.has("count") ? part.get("count").getAsInt() : 1);
            if (stacks.isEmpty()) return null;
            slots.add(new Slot(stacks));
        }

        class_1799 by = null;
        if (recipe.has("byproduct")) {
            List<class_1799> b = stacksFor(recipe.get("byproduct").getAsString(), 1);
            by = b.isEmpty() ? null : b.get(0);
        }

        // Grid cells are row-major: cell i sits in column i % 3 and row i / 3. An empty string
        // keeps its place as an empty cell.
        List<@Nullable Slot> grid = null;
        if (recipe.has("grid")) {
            grid = new ArrayList<>();
            for (JsonElement cell : recipe.getAsJsonArray("grid")) {
                String id = cell.getAsString();
                if (id.isEmpty()) {
                    grid.add(null);
                    continue;
                }
                List<class_1799> stacks = stacksFor(id, 1);
                if (stacks.isEmpty()) return null;
                grid.add(new Slot(stacks));
            }
        }

        return new Row(out, slots, by,
                recipe.has("note") ? recipe.get("note").getAsString() : null, grid);
    }

    /**
     * An id starting with "#" names a tag, and each member gets a stack of count. Any other id
     * gives at most one stack. The list comes back empty when nothing resolves.
     */
    private static List<class_1799> stacksFor(String id, int count) {
        List<class_1799> stacks = new ArrayList<>();
        if (id.startsWith("#")) {
            class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197,
                    new class_2960(id.substring(1)));
            class_7923.field_41178.method_40266(tag).ifPresent(set -> {
                for (class_6880<class_1792> item : set)
                    stacks.add(new class_1799(item.comp_349(), count));
            });
        } else {
            class_7923.field_41178.method_17966(new class_2960(id))
                    .ifPresent(item -> stacks.add(new class_1799(item, count)));
        }
        return stacks;
    }

    /** A line that turns to the given page when clicked. */
    private class_5250 link(class_5250 label, int target) {
        String lang = book.lang();
        return label.method_27694(style -> style.method_30938(true).method_10958(
                new class_2558(class_2558.class_2559.field_11748, String.valueOf(target)))
                .method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43469(lang + "toc.goto", new Object[]{target}))));
    }

    /**
     * The done button sits centred below the 192-pixel book. The page buttons go near its bottom
     * edge, and updateButtons then sets their flags for the current page.
     */
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46433((field_22789 - 200) / 2, backgroundTop() + 192 + 2).method_46432(200).method_46431());

        int left = backgroundLeft();
        int top = backgroundTop();
        forwardButton = method_37063(new class_474(
                left + 116, top + 157, true, button -> turn(1), true));
        backButton = method_37063(new class_474(
                left + 43, top + 157, false, button -> turn(-1), true));
        updateButtons();
    }

    private int backgroundLeft() {
        // The 192-pixel book is centred horizontally and sits 2 pixels from the top.
        return (field_22789 - 192) / 2;
    }

    private int backgroundTop() {
        return 2;
    }

    private void turn(int by) {
        setPage(currentPage + by);
    }

    private void setPage(int page) {
        // Clamps into range; for example, a link to page 99 in a 40-page book lands on index 39.
        // pages always holds at least the index page, so the upper bound is never negative.
        currentPage = Math.max(0, Math.min(pages.size() - 1, page));
        updateButtons();
    }

    private void updateButtons() {
        // Each flag is true only when there is a page in that direction.
        forwardButton.field_22764 = currentPage < pages.size() - 1;
        backButton.field_22764 = currentPage > 0;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // super gets the key first. Page Up and Page Down only turn the page when super has not
        // consumed the key.
        if (super.keyPressed(event)) return true;
        if (event.key() == 266) { // Page Up
            turn(-1);
            return true;
        }
        if (event.key() == 267) { // Page Down
            turn(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Walks the same layout as drawing, but with no graphics, so only text positions are
        // tested. The finder's style tells whether a page link was hit, and its 1-based target is
        // turned into an index.
        if (event.button() == 0) {
            // Follow a page link under the mouse.
            ActiveTextCollector.ClickableStyleFinder finder =
                    new ActiveTextCollector.ClickableStyleFinder(field_22793, (int) event.x(), (int) event.y());
            visitText(finder, null, 0, 0);

            class_2583 clicked = finder.result();
            class_2558 click = clicked != null ? clicked.method_10970() : null;
            if (click != null && click.method_10845() == class_2558.class_2559.field_11748) {
                setPage(Integer.parseInt(click.method_10844()) - 1);
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // The vanilla book texture is 256x256; the book takes 192x192 of it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, class_3872.field_17117,
                backgroundLeft(), backgroundTop(), 0.0F, 0.0F, 192, 192, 256, 256);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // Passing graphics here makes visitText also draw the page indicator, rules and items,
        // which the click finder skips.
        visitText(graphics.textRenderer(GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR),
                graphics, mouseX, mouseY);
    }

    /** Draws the page's text; the click finder walks the same text without graphics. */
    private void visitText(ActiveTextCollector collector, @Nullable GuiGraphicsExtractor graphics,
                           int mouseX, int mouseY) {
        int left = backgroundLeft() + TEXT_X;
        int top = backgroundTop() + TEXT_Y;
        class_2583 ink = class_2583.field_24360.method_36139(INK);

        // The indicator is drawn but never tested for clicks.
        if (graphics != null) {
            collector.accept(TextAlignment.RIGHT, backgroundLeft() + TEXT_X + TEXT_WIDTH,
                    backgroundTop() + 16, class_2561.method_43469("book.pageIndicator",
                            new Object[]{currentPage + 1, pages.size()}).method_27696(ink));
        }

        Page page = pages.get(currentPage);
        if (page instanceof TextPage text) {
            // Text is rewrapped only when the page changes. Link and recipe pages wrap their text
            // on every call.
            if (cachedPage != currentPage) {
                cachedLines = field_22793.method_1728(text.text().method_27661().method_27696(ink), TEXT_WIDTH);
                cachedPage = currentPage;
            }
            int lines = TEXT_HEIGHT / LINE;
            for (int i = 0; i < Math.min(lines, cachedLines.size()); i++)
                collector.accept(left, top + i * LINE, cachedLines.get(i));
            return;
        }

        if (page instanceof LinksPage links) {
            collector.accept(left, top, links.heading().method_27661().method_27696(ink)
                    .method_27692(class_124.field_1067));
            // Links start two lines down, which leaves a blank line under the heading.
            for (int i = 0; i < links.links().size(); i++)
                collector.accept(left, top + (i + 2) * LINE,
                        links.links().get(i).method_27661().method_27694(style -> style.method_27702(ink)));
            return;
        }

        RecipePage recipes = (RecipePage) page;
        // Headings too long for one line wrap, and push everything below down.
        List<class_5481> heading = field_22793.method_1728(recipes.heading().method_27661()
                .method_27696(ink).method_27692(class_124.field_1067), TEXT_WIDTH);
        for (int i = 0; i < heading.size(); i++)
            collector.accept(left, top + i * LINE, heading.get(i));

        // The first y below the heading. A summary starts one line further down.
        int below = top + heading.size() * LINE;
        if (recipes.summary() != null) {
            List<class_5481> lines = field_22793.method_1728(
                    recipes.summary().method_27661().method_27696(ink), TEXT_WIDTH);
            for (int i = 0; i < lines.size(); i++)
                collector.accept(left, below + (i + 1) * LINE, lines.get(i));
        }
        // Rows hold no clickable text, so the click finder stops here.
        if (graphics == null) return;

        // These are the same 4 pixels that buildPages subtracts when working out room.
        int y = below + 4;
        Entry before = null;
        for (Entry entry : recipes.rows()) {
            int gap = entry.gapAfter(before);
            if (gap > 0) {
                // A rule between a grid entry and its neighbour.
                graphics.fill(left, y + gap / 2, left + TEXT_WIDTH, y + gap / 2 + 1, RULE);
                y += gap;
            }
            before = entry;

            Row row = entry.now();
            if (row.grid() != null) {
                // Sized by the longest name among the entry's variants, so
                // ticking through them doesn't move anything.
                int lines = 1;
                for (Row v : entry.variants())
                    lines = Math.max(lines, Math.min(NAME_LINES,
                            field_22793.method_1728(v.result().method_7964(), NAME_WIDTH).size()));
                drawGrid(graphics, row, lines, left, y, mouseX, mouseY, ink);
            } else {
                drawRow(graphics, row, left, y, mouseX, mouseY, ink);
            }
            y += entry.height();
        }
    }

    private void drawGrid(GuiGraphicsExtractor graphics, Row row, int blockLines, int x, int y,
                          int mouseX, int mouseY, class_2583 ink) {
        // Four vertical and four horizontal 1-pixel lines, at offsets 0, 17, 34 and 51, outline
        // the nine cells.
        for (int i = 0; i <= 3; i++) {
            graphics.fill(x + i * CELL, y, x + i * CELL + 1, y + GRID, RULE);
            graphics.fill(x, y + i * CELL, x + GRID, y + i * CELL + 1, RULE);
        }

        List<@Nullable Slot> grid = row.grid();
        for (int i = 0; i < grid.size(); i++) {
            Slot cell = grid.get(i);
            if (cell != null)
                drawItem(graphics, cell.now(), x + (i % 3) * CELL + 1, y + (i / 3) * CELL + 1,
                        mouseX, mouseY);
        }

        List<class_5481> name = field_22793.method_1728(
                row.result().method_7964().method_27661().method_27696(ink), NAME_WIDTH);
        int lines = Math.min(NAME_LINES, name.size());
        // Centres the result icon and name block within the 52-pixel grid height. With two name
        // lines the block is 16 + 3 + 18 - 2 = 35, so top is y + 8. With four lines the block is
        // 53, and max keeps the offset at 0.
        int top = y + Math.max(0, (GRID - (ICON + 3 + blockLines * LINE - 2)) / 2);

        graphics.text(field_22793, class_2561.method_43470("→").method_27696(ink), x + GRID_ARROW_X, top + 4,
                INK, false);
        drawItem(graphics, row.result(), x + GRID_RESULT_X, top, mouseX, mouseY);

        for (int i = 0; i < lines; i++)
            graphics.text(field_22793, name.get(i), x + GRID_ARROW_X, top + ICON + 3 + i * LINE, INK, false);
    }

    private void drawRow(GuiGraphicsExtractor graphics, Row row, int x, int y, int mouseX, int mouseY,
                         class_2583 ink) {
        for (int i = 0; i < row.ingredients().size(); i++) {
            // Ingredients wrap after five; the sixth goes back to x, one 20-pixel row lower.
            int ix = x + (i % PER_LINE) * STEP;
            int iy = y + (i / PER_LINE) * ROW;
            drawItem(graphics, row.ingredients().get(i).now(), ix, iy, mouseX, mouseY);
        }

        // With two rows of ingredients, the result sits between them.
        int outY = y + (row.ingredients().size() > PER_LINE ? LINE + 1 : 0);
        graphics.text(field_22793, class_2561.method_43470("→").method_27696(ink), x + ARROW_X, outY + 4, INK,
                false);
        drawItem(graphics, row.result(), x + RESULT_X, outY, mouseX, mouseY);

        // The byproduct goes one row below the result, within the two-row height that height()
        // gives rows with a byproduct.
        if (row.byproduct() != null) {
            graphics.text(field_22793, class_2561.method_43471(book.lang() + "recipes.also").method_27696(ink),
                    x + ARROW_X, outY + ROW + 4, INK, false);
            drawItem(graphics, row.byproduct(), x + RESULT_X, outY + ROW, mouseX, mouseY);
        }

        if (row.note() != null) {
            // The note sits at the left edge, just under the first row of items.
            graphics.text(field_22793, class_2561.method_43470(row.note()).method_27696(ink), x, y + ROW - 2, INK,
                    false);
        }
    }

    private void drawItem(GuiGraphicsExtractor graphics, class_1799 stack, int x, int y, int mouseX, int mouseY) {
        graphics.item(stack, x, y);
        graphics.itemDecorations(field_22793, stack, x, y);
        // The tooltip shows only while the mouse is inside the 16x16 icon. The upper edges are
        // excluded, so neighbours 18 pixels apart never both match.
        if (mouseX >= x && mouseX < x + ICON && mouseY >= y && mouseY < y + ICON)
            graphics.setTooltipForNextFrame(field_22793, stack, mouseX, mouseY);
    }

    public boolean method_25421() {
        return false;
    }
}
