// Stand-in for Minecraft 1.20.1 (intermediary class_2558, ClickEvent): only what Colonial Delight uses.
package net.minecraft;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    public class_2559 method_10845() {
        return action;
    }

    public String method_10844() {
        return value;
    }

    @Override
    public String toString() {
        return "ClickEvent{" + action + ", " + value + "}";
    }

    /**
     * Only one action exists here; the real enum also has run_command, open_url and others.
     */
    public enum class_2559 {
        /** change_page */
        field_11748
    }
}
