// Stand-in for Minecraft 1.20.1 (intermediary class_310, MinecraftClient): one client holding font, mouse, window, resources,
// the open screen, the client level and player (null until a test sets them), the crosshair target, the game renderer with its
// camera, sprite atlases, textures, the model manager and the item and block renderers. method_1521 reloads resources:
// the models, then every Fabric reload listener for client assets.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public final class_327 field_1772 = new class_327();
    public final class_312 field_1729 = new class_312();
    private final class_1041 window = new class_1041();
    private final class_3300 resources = new class_3300() {
    };
    /** The open screen, or null. */
    public class_437 field_1755;
    /** The client level, or null. */
    public class_638 field_1687;
    /** The client player (also the camera entity), or null. */
    public class_746 field_1724;
    public class_636 field_1761 = new class_636();
    /** What the crosshair is on (set by the pick, field_1773.method_3190), or null. */
    public class_239 field_1765;
    public class_1297 field_1692;
    public final class_757 field_1773 = new class_757(this);
    private final Map<class_2960, class_1059> atlases = new HashMap<>();
    private final class_1060 textures = new class_1060();
    private final class_1092 models = new class_1092();
    private final class_776 blockRenderer = new class_776();
    private final class_918 itemRenderer = new class_918();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3300 method_1478() {
        return resources;
    }

    /** Opens the screen (initialised at the window's GUI size), or closes the open one with null. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_1297 method_1560() {
        return field_1724;
    }

    public Function<class_2960, class_1058> method_1549(class_2960 atlasId) {
        return atlases.computeIfAbsent(atlasId, class_1059::new)::method_4608;
    }

    public class_1060 method_1531() {
        return textures;
    }

    public class_1092 method_1554() {
        return models;
    }

    public class_776 method_1541() {
        return blockRenderer;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public CompletableFuture<Void> method_1521() {
        ResourceManagerHelper.get(class_3264.field_14188).reload(resources);
        return CompletableFuture.completedFuture(null);
    }
}
