// Stand-in for Minecraft 1.20.1 (intermediary class_2568, HoverEvent): only what Colonial Delight uses.
package net.minecraft;

public class class_2568 {
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    /** The contents when this event has the given action, else null. */
    @SuppressWarnings("unchecked")
    public <T> T method_10891(class_5247<T> action) {
        return this.action == action ? (T) contents : null;
    }

    @Override
    public String toString() {
        return "HoverEvent{" + action.name + ", " + contents + "}";
    }

    public static class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>("show_text");
        private final String name;

        private class_5247(String name) {
            this.name = name;
        }
    }
}
