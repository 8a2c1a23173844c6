// Stand-in for Minecraft 1.20.1 (intermediary class_4309, JsonDataLoader): reads a data directory's JSON files by id.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class class_4309 {
    private static final Logger LOGGER = LoggerFactory.getLogger("JsonDataLoader");

    /** Fills {@code results} with {@code <ns>:<path>} -> JSON of every {@code <ns>/<dataType>/<path>.json}. */
    public static void method_51148(class_3300 manager, String dataType, Gson gson, Map<class_2960, JsonElement> results) {
        class_7654 finder = class_7654.method_45114(dataType);
        for (Map.Entry<class_2960, class_3298> file : finder.method_45113(manager).entrySet()) {
            class_2960 id = finder.method_45115(file.getKey());
            try (Reader reader = file.getValue().method_43039()) {
                JsonElement json = gson.fromJson(reader, JsonElement.class);
                if (json == null) throw new JsonParseException("empty file");
                // Keeps the first file on a duplicate id; the real loader puts the later one into
                // the map before throwing.
                if (results.putIfAbsent(id, json) != null) {
                    throw new IllegalStateException("Duplicate data file ignored with ID " + id);
                }
            } catch (IllegalArgumentException | IOException | JsonParseException e) {
                LOGGER.error("Couldn't parse data file {} from {}: {}", id, file.getKey(), e.toString());
            }
        }
    }
}
