// Stand-in for Minecraft 1.20.1 (intermediary class_8567, LootContextParameterSet): the parameters of a loot roll and its random
// (drawn from the level's random, so a seeded level rolls the same loot).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.jetbrains.annotations.Nullable;

public class class_8567 {
    final Random random;
    private final Map<class_169<?>, Object> parameters;

    private class_8567(Map<class_169<?>, Object> parameters, Random random) {
        this.parameters = parameters;
        this.random = random;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    <T> T get(class_169<T> parameter) { return (T) parameters.get(parameter); }

    public static class class_8568 {
        private final Map<class_169<?>, Object> parameters = new HashMap<>();
        private final class_3218 level;

        public class_8568(class_3218 level) { this.level = level; }

        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        public <T> class_8568 method_51877(class_169<T> parameter, @Nullable T value) {
            if (value == null) parameters.remove(parameter);
            else parameters.put(parameter, value);
            return this;
        }

        public class_8567 method_51875(class_176 type) { return new class_8567(Map.copyOf(parameters), new Random(level.method_8409().method_43048(Integer.MAX_VALUE))); }
    }
}
