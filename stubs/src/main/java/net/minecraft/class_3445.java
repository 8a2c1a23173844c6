// Stand-in for Minecraft 1.20.1 (intermediary class_3445, Stat): only what Colonial Delight uses.
package net.minecraft;

public class class_3445<T> {
    private final class_3448<T> type;
    private final T value;

    class_3445(class_3448<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    @Override public String toString() { return type + ":" + value; }
}
