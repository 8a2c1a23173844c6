// Stand-in for Minecraft 1.20.1 (intermediary class_3929, HandledScreens): the screen factory registered per menu type.
// open(menu, inventory, title) builds the registered screen for an open menu and shows it on the client.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new LinkedHashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null)
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    /** The menu types with a screen bound, in binding order. */
    public static Set<class_3917<?>> types() {
        return Collections.unmodifiableSet(PROVIDERS.keySet());
    }

    /** Builds the screen registered for the menu's type and opens it on the client (which initialises it); null if none. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_437 open(M menu, class_1661 inventory, class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(menu.method_17358());
        if (provider == null) return null;
        class_437 screen = provider.method_17543(menu, inventory, title);
        class_310.method_1551().method_1507(screen);
        return screen;
    }

    @FunctionalInterface
    public interface class_3930<M extends class_1703, U extends class_437> {
        U method_17543(M handler, class_1661 inventory, class_2561 title);
    }
}
