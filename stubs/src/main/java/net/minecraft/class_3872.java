// Stand-in for Minecraft 1.20.1 (intermediary class_3872, BookScreen): a book reader over a page source: the book texture,
// the page indicator, the open page's text wrapped to 114 px (at most 14 lines), page-turn arrows, Page Up/Down and Done.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3872 extends class_437 {
    public static final class_2960 field_17117 = new class_2960("textures/gui/book.png");
    private class_3931 contents;
    private int page;
    private class_474 next;
    private class_474 previous;

    public class_3872(class_3931 contents) {
        super(class_2561.method_43473());
        this.contents = contents;
    }

    public void method_17556(class_3931 contents) {
        this.contents = contents;
        method_17789(page);
    }

    /** Opens the page (clamped to the book); returns whether it changed. */
    public boolean method_17789(int index) {
        int clamped = Math.max(0, Math.min(contents.method_17560() - 1, index));
        boolean changed = clamped != page;
        page = clamped;
        if (next != null) {
            next.field_22764 = page < contents.method_17560() - 1;
            previous.field_22764 = page > 0;
        }
        return changed;
    }

    public int page() {
        return page;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46433(field_22789 / 2 - 100, 196).method_46432(200).method_46431());
        int left = (field_22789 - 192) / 2;
        next = method_37063(new class_474(left + 116, 159, true, b -> method_17789(page + 1), true));
        previous = method_37063(new class_474(left + 43, 159, false, b -> method_17789(page - 1), true));
        method_17789(page);
    }

    @Override
    public boolean method_25404(int key, int scancode, int modifiers) {
        if (super.method_25404(key, scancode, modifiers)) return true;
        if (key != 266 && key != 267) return false;
        method_17789(page + (key == 267 ? 1 : -1));
        return true;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics);
        int left = (field_22789 - 192) / 2;
        graphics.method_25302(field_17117, left, 2, 0, 0, 192, 192);
        class_2561 indicator = class_2561.method_43469("book.pageIndicator", page + 1, Math.max(contents.method_17560(), 1));
        graphics.method_51439(field_22793, indicator, left + 192 - 44 - field_22793.method_27525(indicator), 18, 0, false);
        // Unlike Minecraft, this stub handles neither hover tooltips nor click events from styles
        // in the page text.
        List<class_5481> lines = field_22793.method_1728(contents.page(page), 114);
        for (int i = 0; i < Math.min(14, lines.size()); i++)
            graphics.method_51430(field_22793, lines.get(i), left + 36, 32 + i * 9, 0, false);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    public interface class_3931 {
        int method_17560();

        class_5348 method_17561(int index);

        default class_5348 page(int index) {
            return index >= 0 && index < method_17560() ? method_17561(index) : class_2561.method_43473();
        }

        /** The pages kept in the stack's "pages" string list (none for other stacks). */
        static class_3931 method_17562(class_1799 stack) {
            List<class_5348> pages = new ArrayList<>();
            // Minecraft reads pages only from writable and written books, parsing written pages as
            // JSON text; here any stack's pages are shown as plain literal text.
            if (stack.method_7969() != null)
                for (class_2520 tag : stack.method_7969().method_10554("pages", 8))
                    pages.add(class_2561.method_43470(((class_2519) tag).method_10714()));
            return new class_3931() {
                public int method_17560() {
                    return pages.size();
                }

                public class_5348 method_17561(int index) {
                    return pages.get(index);
                }
            };
        }
    }
}
