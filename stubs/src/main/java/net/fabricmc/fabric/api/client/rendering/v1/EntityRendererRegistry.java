// Stand-in for Fabric API rendering-v1 EntityRendererRegistry: renderer factories by entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import org.jetbrains.annotations.Nullable;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new IdentityHashMap<>();

    private EntityRendererRegistry() {}

    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(entityType, factory);
    }

    /** The entity types with a renderer. */
    public static Set<class_1299<?>> types() { return Collections.unmodifiableSet(FACTORIES.keySet()); }

    /** The factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <E extends class_1297> class_5617<E> get(class_1299<E> entityType) {
        return (class_5617<E>) FACTORIES.get(entityType);
    }
}
