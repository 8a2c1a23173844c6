// Stand-in for Fabric API resource-loader-v0 SimpleSynchronousResourceReloadListener: an id'd listener run on each resource reload.
package net.fabricmc.fabric.api.resource;

import java.util.Collection;
import java.util.List;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

public interface SimpleSynchronousResourceReloadListener {
    class_2960 getFabricId();

    /** Ids of the listeners (or vanilla reloaders, ResourceReloadListenerKeys) that must run first. */
    default Collection<class_2960> getFabricDependencies() { return List.of(); }

    void method_14491(class_3300 manager);
}
