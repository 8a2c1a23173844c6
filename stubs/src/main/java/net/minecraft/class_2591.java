// Stand-in for Minecraft 1.20.1 (intermediary class_2591, BlockEntityType): only what Colonial Delight uses.
package net.minecraft;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

public class class_2591<T extends class_2586> {
    // No sign block entity exists in this stand-in: the type only keeps its supported blocks.
    public static final class_2591<class_2586> field_11911 = register("sign", class_2592.method_20528((pos, state) -> null));

    private final class_5559<? extends T> factory;
    public Set<class_2248> field_19315;

    public class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.field_19315 = blocks;
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.create(pos, state);
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2592<T> builder) {
        return class_2378.method_39197(class_7923.field_41181,
                class_5321.method_29179(class_7924.field_41255, new class_2960("minecraft", id)), builder.method_11034(null));
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, ImmutableSet.copyOf(blocks));
        }

        /**
         * The data type argument is ignored here.
         */
        public class_2591<T> method_11034(Object dataType) {
            return new class_2591<>(factory, blocks);
        }
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
