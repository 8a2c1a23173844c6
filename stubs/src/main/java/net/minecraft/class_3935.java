// Stand-in for Minecraft 1.20.1 (intermediary class_3935, LecternScreen): a book screen over the lectern menu's book, opened
// at the menu's page. method_17574 (re)reads the page source from the lectern's book.
package net.minecraft;

public class class_3935 extends class_3872 {
    private final class_3916 handler;

    public class_3935(class_3916 handler, class_1661 inventory, class_2561 title) {
        super(class_3872.class_3931.method_17562(class_1799.field_8037));
        this.handler = handler;
    }

    public class_3916 method_17573() {
        return handler;
    }

    void method_17574() {
        class_1799 book = handler.method_17418();
        method_17556(class_3872.class_3931.method_17562(book));
    }

    @Override
    protected void method_25426() {
        method_17574();
        super.method_25426();
        method_17789(handler.method_17419());
    }
}
