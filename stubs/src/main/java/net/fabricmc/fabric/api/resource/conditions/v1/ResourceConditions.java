// Stand-in for Fabric API (resource-conditions-v1, ResourceConditions): conditions by id, each handed its JSON; built in is
// Fabric's fabric:all_mods_loaded (the mod's data uses it for recipes of optional mods).
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResourceConditions {
    private static final Logger LOGGER = LoggerFactory.getLogger("ResourceConditions");
    private static final Map<class_2960, Predicate<JsonObject>> CONDITIONS = new ConcurrentHashMap<>();

    private ResourceConditions() {}

    static {
        register(new class_2960("fabric", "all_mods_loaded"), json -> json.getAsJsonArray("values").asList().stream()
                .allMatch(id -> FabricLoader.getInstance().isModLoaded(id.getAsString())));
    }

    public static void register(class_2960 id, Predicate<JsonObject> condition) {
        if (CONDITIONS.putIfAbsent(id, condition) != null) {
            throw new IllegalArgumentException("Duplicate resource condition registered: " + id);
        }
    }

    /** True unless {@code "fabric:load_conditions"} lists a condition that fails or is unknown. */
    public static boolean objectMatchesConditions(JsonObject object) {
        if (!object.has("fabric:load_conditions")) return true;
        for (JsonElement element : object.getAsJsonArray("fabric:load_conditions")) {
            JsonObject condition = element.getAsJsonObject();
            class_2960 id = new class_2960(condition.get("condition").getAsString());
            Predicate<JsonObject> test = CONDITIONS.get(id);
            if (test == null) {
                LOGGER.warn("Unknown resource condition {}: the resource is not loaded", id);
                return false;
            }
            if (!test.test(condition)) return false;
        }
        return true;
    }
}
