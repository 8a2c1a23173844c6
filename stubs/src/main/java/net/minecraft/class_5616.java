// Stand-in for Minecraft 1.20.1 (intermediary class_5616, BlockEntityRendererFactories): renderer factories by block-entity type;
// create(type) makes the renderer as the game would on resource load.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    private class_5616() {}

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** The block-entity types with a registered renderer, in registration order. */
    public static Set<class_2591<?>> types() {
        return Collections.unmodifiableSet(FACTORIES.keySet());
    }

    /** A new renderer for the type, from its registered factory and a fresh context. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T> create(class_2591<T> type) {
        class_5614<T> factory = (class_5614<T>) FACTORIES.get(type);
        if (factory == null) throw new IllegalArgumentException("No block entity renderer registered for " + type);
        return factory.create(new class_5614.class_5615());
    }
}
