// Stand-in for Fabric API rendering-v1 ColorProviderRegistry: tint providers by block, looked up with get.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import org.jetbrains.annotations.Nullable;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>();
    private final Map<T, P> providers = new IdentityHashMap<>();

    private ColorProviderRegistry() {}

    @SafeVarargs
    public final void register(P provider, T... objects) {
        for (T o : objects) providers.put(o, provider);
    }

    /** The objects with a provider. */
    public Set<T> objects() { return Collections.unmodifiableSet(providers.keySet()); }

    @Nullable
    public P get(T object) { return providers.get(object); }
}
