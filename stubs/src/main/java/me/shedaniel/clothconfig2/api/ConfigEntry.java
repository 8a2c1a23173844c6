// Stand-in for Cloth Config's list entries (toggle, int field): the value being edited, its default, bounds, tooltip and save consumer.
// A value outside the bounds is an error on the field, not clamped.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;

public final class ConfigEntry<T> {
    private final class_2561 name;
    private final T start;
    private final T defaultValue;
    private final Predicate<T> inBounds;
    private final List<class_2561> tooltip;
    private final boolean restart;
    private final Consumer<T> save;
    private T value;

    ConfigEntry(class_2561 name, T start, T defaultValue, Predicate<T> inBounds, List<class_2561> tooltip,
                boolean restart, Consumer<T> save) {
        this.name = name;
        this.start = this.value = start;
        this.defaultValue = defaultValue;
        this.inBounds = inBounds;
        this.tooltip = tooltip;
        this.restart = restart;
        this.save = save;
    }

    public class_2561 getFieldName() { return name; }
    public T getValue() { return value; }
    public void setValue(T value) { this.value = value; }
    public T getDefaultValue() { return defaultValue; }
    public List<class_2561> getTooltip() { return tooltip; }
    public boolean requiresRestart() { return restart; }

    /** The reset button: back to the default, when one was given. */
    public void reset() {
        if (defaultValue != null) value = defaultValue;
    }

    /** Whether the value lies outside the entry's bounds. */
    boolean hasError() {
        return !inBounds.test(value);
    }

    /** Whether the value to save differs from the one the screen opened with. */
    boolean edited() {
        return !Objects.equals(value, start);
    }

    /** Hands the value to the save consumer. */
    void save() {
        if (save != null) save.accept(value);
    }
}
