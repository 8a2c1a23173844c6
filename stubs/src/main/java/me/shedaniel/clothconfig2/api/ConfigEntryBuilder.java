// Stand-in for Cloth Config's ConfigEntryBuilder and its field builders (boolean toggle, int field).
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_2561;

/**
 * Each field builder holds its settings until build, which copies them into one entry; only the
 * int field checks bounds, inclusive at both ends.
 */
public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {}

    public BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    public IntFieldBuilder startIntField(class_2561 name, int value) {
        return new IntFieldBuilder(name, value);
    }

    public abstract static class FieldBuilder<T, S extends FieldBuilder<T, S>> {
        private final class_2561 name;
        private final T value;
        private T defaultValue;
        private List<class_2561> tooltip = List.of();
        private boolean restart;
        private Consumer<T> save;

        FieldBuilder(class_2561 name, T value) {
            this.name = name;
            this.value = value;
        }

        public S setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return self();
        }

        public S setTooltip(class_2561... lines) {
            tooltip = List.of(lines);
            return self();
        }

        public S requireRestart() {
            restart = true;
            return self();
        }

        public S setSaveConsumer(Consumer<T> save) {
            this.save = save;
            return self();
        }

        public ConfigEntry<T> build() {
            return new ConfigEntry<>(name, value, defaultValue, inBounds(), tooltip, restart, save);
        }

        Predicate<T> inBounds() {
            return v -> true;
        }

        @SuppressWarnings("unchecked")
        private S self() {
            return (S) this;
        }
    }

    public static final class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
        BooleanToggleBuilder(class_2561 name, boolean value) {
            super(name, value);
        }
    }

    public static final class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
        private int min = Integer.MIN_VALUE;
        private int max = Integer.MAX_VALUE;

        IntFieldBuilder(class_2561 name, int value) {
            super(name, value);
        }

        public IntFieldBuilder setMin(int min) {
            this.min = min;
            return this;
        }

        public IntFieldBuilder setMax(int max) {
            this.max = max;
            return this;
        }

        @Override
        Predicate<Integer> inBounds() {
            // Bounds are copied when build runs, so later setMin or setMax calls leave built
            // entries unchanged.
            int lo = min, hi = max;
            return v -> v >= lo && v <= hi;
        }
    }
}
