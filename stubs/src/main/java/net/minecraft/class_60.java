// Stand-in for Minecraft 1.20.1 (intermediary class_60, LootManager): the data pack's loot tables by id.
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;

public class class_60 {
    private final Map<class_2960, class_52> tables = new HashMap<>();

    /** Loot tables from their files (id -> JSON). */
    public class_60(Map<class_2960, JsonElement> files) {
        files.forEach((id, json) -> {
            if (json.isJsonObject() && ResourceConditions.objectMatchesConditions(json.getAsJsonObject())) tables.put(id, new class_52(json.getAsJsonObject()));
        });
    }

    /** The table with this id, or the empty table. */
    public class_52 getLootTable(class_2960 id) {
        return tables.getOrDefault(id, class_52.field_948);
    }
}
