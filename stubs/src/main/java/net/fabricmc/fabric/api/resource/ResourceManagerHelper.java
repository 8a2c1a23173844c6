// Stand-in for Fabric API resource-loader-v0 ResourceManagerHelper: reload listeners per resource type; reload(manager) runs them
// after their dependencies (for client assets, MODELS = the model manager of class_310 reloads first).
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final class_3264 type;
    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper(class_3264 type) { this.type = type; }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, ResourceManagerHelper::new);
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        if (listeners.stream().anyMatch(l -> l.getFabricId().equals(listener.getFabricId()))) {
            throw new IllegalStateException("Reload listener " + listener.getFabricId() + " registered twice");
        }
        listeners.add(listener);
    }

    /** The registered listeners, in registration order. */
    public List<SimpleSynchronousResourceReloadListener> listeners() {
        return Collections.unmodifiableList(listeners);
    }

    /** Runs every listener once, each after the ones it depends on; unknown dependencies are ignored. */
    public void reload(class_3300 manager) {
        Set<class_2960> done = new HashSet<>();
        if (type == class_3264.field_14188) {
            class_310.method_1551().method_1554().reload(manager);
            done.add(ResourceReloadListenerKeys.MODELS);
        }
        Set<class_2960> known = new HashSet<>(done);
        listeners.forEach(l -> known.add(l.getFabricId()));
        List<SimpleSynchronousResourceReloadListener> left = new ArrayList<>(listeners);
        while (!left.isEmpty()) {
            SimpleSynchronousResourceReloadListener next = left.stream()
                    .filter(l -> l.getFabricDependencies().stream().allMatch(d -> done.contains(d) || !known.contains(d)))
                    .findFirst().orElseThrow(() -> new IllegalStateException("Reload listeners depend on each other: " + left));
            next.method_14491(manager);
            done.add(next.getFabricId());
            left.remove(next);
        }
    }
}
