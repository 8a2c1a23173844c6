// Stand-in for Minecraft 1.20.1 (intermediary class_2519, NbtString): a string tag.
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    public class_2519(String value) {
        this.value = value;
    }

    public String method_10714() {
        return value;
    }

    public byte method_10711() {
        return 8;
    }

    public class_2520 method_10707() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * The text is always double-quoted with JSON escapes; the game's tag switches to single quotes
     * when the text holds a double quote.
     */
    @Override
    public String toString() {
        return new com.google.gson.JsonPrimitive(value).toString();
    }
}
