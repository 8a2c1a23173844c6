// Stand-in for Minecraft 1.20.1 (intermediary class_1863, RecipeManager): the data pack's recipes, read through the registered serializers.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_1863 {
    private static final Logger LOGGER = LoggerFactory.getLogger("RecipeManager");
    private final Map<class_2960, class_1860<?>> byId = new LinkedHashMap<>();
    private final Map<class_3956<?>, Map<class_2960, class_1860<?>>> byType = new LinkedHashMap<>();

    /** Replaces the recipes by the given files (id -> JSON); failing load conditions skip a file, bad ones are logged. */
    public void method_20705(Map<class_2960, JsonElement> files) {
        byId.clear();
        byType.clear();
        files.forEach((id, json) -> {
            try {
                if (!(json instanceof JsonObject object)) throw new JsonSyntaxException("Expected a JSON object");
                if (!ResourceConditions.objectMatchesConditions(object)) {
                    LOGGER.debug("Skipping recipe {}: its load conditions are not met", id);
                    return;
                }
                if (!object.has("type")) throw new JsonSyntaxException("Missing type");
                String type = object.get("type").getAsString();
                class_1865<?> serializer = class_7923.field_41189.method_17966(new class_2960(type)).orElseThrow(
                        () -> new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'"));
                class_1860<?> recipe = serializer.method_8121(id, object);
                byId.put(id, recipe);
                byType.computeIfAbsent(recipe.method_17716(), t -> new LinkedHashMap<>()).put(id, recipe);
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.toString());
            }
        });
        LOGGER.info("Loaded {} recipes", byId.size());
    }

    public <C extends class_1263, T extends class_1860<C>> Optional<T> method_8132(class_3956<T> type, C inventory, class_1937 level) {
        return this.<C, T>ofType(type).values().stream().filter(r -> r.method_8115(inventory, level)).findFirst();
    }

    /**
     * Matches keep load order here; vanilla sorts them by the translation key of each recipe's
     * output.
     */
    public <C extends class_1263, T extends class_1860<C>> List<T> method_17877(class_3956<T> type, C inventory, class_1937 level) {
        return this.<C, T>ofType(type).values().stream().filter(r -> r.method_8115(inventory, level)).toList();
    }

    public <C extends class_1263, T extends class_1860<C>> List<T> method_30027(class_3956<T> type) {
        return List.copyOf(this.<C, T>ofType(type).values());
    }

    public Collection<class_1860<?>> method_8126() {
        return Collections.unmodifiableCollection(byId.values());
    }

    public Optional<? extends class_1860<?>> method_8130(class_2960 id) {
        return Optional.ofNullable(byId.get(id));
    }

    @SuppressWarnings("unchecked")
    private <C extends class_1263, T extends class_1860<C>> Map<class_2960, T> ofType(class_3956<T> type) {
        return (Map<class_2960, T>) (Map<class_2960, ?>) byType.getOrDefault(type, Map.of());
    }
}
