// Stand-in helper (no Minecraft counterpart): loads the data pack from the classpath (tags, recipes, loot tables, configured
// features) and answers tag lookups.
package net.minecraft.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.resource.conditions.v1.ResourceConditions;
import net.minecraft.class_1863;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_4309;
import net.minecraft.class_5321;
import net.minecraft.class_60;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DataPack {
    private static final Logger LOGGER = LoggerFactory.getLogger("DataPack");
    private static final Gson GSON = new Gson();
    /** Tag directories that are not named after their registry. */
    private static final Map<String, String> REGISTRY_OF_DIR = Map.of("items", "item", "blocks", "block",
            "fluids", "fluid", "entity_types", "entity_type", "game_events", "game_event");
    private static final Map<class_3264, Resources> CLASSPATH = new EnumMap<>(class_3264.class);
    private static final class_2378<class_1959> BIOMES = new class_2378<>(class_7924.field_41236, null);
    private static final Map<class_6862<?>, Set<class_2960>> TAGS = new HashMap<>();
    private static class_1863 recipes = new class_1863();
    private static class_60 loot = new class_60(Map.of());
    private static final Map<class_2960, JsonElement> FEATURES = new TreeMap<>();
    private static int recipeFiles;
    private static int lootTables;

    private DataPack() {}

    /** (Re)loads tags, then recipes (through class_4309.method_51148 and the recipe manager), then loot tables. */
    public static synchronized void load() {
        Resources data = new Resources(class_3264.field_14190);
        CLASSPATH.put(class_3264.field_14190, data);
        loadTags(data);
        Map<class_2960, JsonElement> files = new TreeMap<>();
        class_4309.method_51148(data, "recipes", GSON, files);
        class_1863 manager = new class_1863();
        manager.method_20705(files);
        recipeFiles = files.size();
        recipes = manager;
        Map<class_2960, JsonElement> tables = new TreeMap<>();
        class_4309.method_51148(data, "loot_tables", GSON, tables);
        loot = new class_60(tables);
        lootTables = tables.size();
        FEATURES.clear();
        class_4309.method_51148(data, "worldgen/configured_feature", GSON, FEATURES);
        LOGGER.info(summary());
    }

    public static String summary() {
        Map<String, Integer> tags = new TreeMap<>();
        TAGS.keySet().forEach(t -> tags.merge(t.comp_326().method_29177().method_12832(), 1, Integer::sum));
        Map<String, Long> byType = recipes.method_8126().stream().collect(Collectors.groupingBy(
                r -> String.valueOf(class_7923.field_41188.method_10221(r.method_17716())), TreeMap::new, Collectors.counting()));
        return "Data pack: " + TAGS.size() + " tags " + tags + "; " + recipes.method_8126().size() + " of " + recipeFiles
                + " recipe files loaded " + byType + "; " + lootTables + " loot tables; " + FEATURES.size() + " configured features";
    }

    /** The loaded recipes (what a level's method_8433 returns). */
    public static class_1863 recipes() { return recipes; }

    /** The loaded loot tables (what the server's method_3857 returns). */
    public static class_60 loot() { return loot; }

    /** The configured feature with this id (worldgen/configured_feature), or null. */
    public static class_2975<?, ?> feature(class_2960 id) {
        JsonElement json = FEATURES.get(id);
        return json == null ? null : new class_2975<>(json.getAsJsonObject());
    }

    /** The files of one resource type on the classpath. */
    public static synchronized class_3300 classpath(class_3264 type) {
        return CLASSPATH.computeIfAbsent(type, Resources::new);
    }

    /** The biome with this id (made on first use), as an entry whose tags come from the data pack. */
    public static class_6880<class_1959> biome(class_2960 id) {
        // Unlike the game, where only biomes loaded from data exist, any id gets a biome here,
        // made blank on first request and registered.
        class_1959 biome = BIOMES.method_17966(id).orElseGet(() -> class_2378.method_10230(BIOMES, id, new class_1959()));
        return BIOMES.method_47983(biome);
    }

    public static boolean hasTag(class_6862<?> tag) { return TAGS.containsKey(tag); }

    /** Whether the tag holds this id (fluids etc. that live in no registry are asked by id). */
    public static boolean isIn(class_6862<?> tag, class_2960 id) {
        Set<class_2960> ids = TAGS.get(tag);
        return ids != null && ids.contains(id);
    }

    public static <T> boolean isIn(class_6862<T> tag, T value) {
        class_2378<T> registry = registryOf(tag);
        return registry != null && isIn(tag, registry.method_10221(value));
    }

    /** The registered values of the tag, in tag order. */
    public static <T> List<T> tagValues(class_6862<T> tag) {
        class_2378<T> registry = registryOf(tag);
        List<T> values = new ArrayList<>();
        if (registry != null) TAGS.getOrDefault(tag, Set.of()).forEach(id -> registry.method_17966(id).ifPresent(values::add));
        return values;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2378<T> registryOf(class_6862<T> tag) {
        return (class_2378<T>) class_2378.lookup(tag.comp_326().method_29177());
    }

    /** data/<ns>/tags/<dir>/<path>.json, merged over all roots ("replace" drops earlier entries), "#" references resolved. */
    private static void loadTags(Resources data) {
        Map<class_6862<?>, List<JsonElement>> raw = new LinkedHashMap<>();
        data.files.forEach((file, paths) -> {
            String path = file.method_12832();
            if (!path.startsWith("tags/") || !path.endsWith(".json")) return;
            String rest = path.substring(5, path.length() - 5);
            int cut = rest.indexOf('/', rest.startsWith("worldgen/") ? 9 : 0);
            if (cut < 0) return;
            String dir = rest.substring(0, cut);
            class_6862<?> tag = class_6862.method_40092(class_5321.method_29180(new class_2960("minecraft", REGISTRY_OF_DIR.getOrDefault(dir, dir))),
                    new class_2960(file.method_12836(), rest.substring(cut + 1)));
            List<JsonElement> values = raw.computeIfAbsent(tag, t -> new ArrayList<>());
            for (Path p : paths) {
                try (Reader reader = Files.newBufferedReader(p)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!ResourceConditions.objectMatchesConditions(json)) continue;
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    json.getAsJsonArray("values").forEach(values::add);
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Couldn't read tag {} from {}: {}", tag, p, e.toString());
                }
            }
        });
        TAGS.clear();
        raw.keySet().forEach(tag -> resolve(tag, raw, new HashSet<>()));
    }

    private static Set<class_2960> resolve(class_6862<?> tag, Map<class_6862<?>, List<JsonElement>> raw, Set<class_6862<?>> visiting) {
        Set<class_2960> done = TAGS.get(tag);
        if (done != null) return done;
        if (!visiting.add(tag)) {
            LOGGER.error("Tag {} refers to itself", tag);
            return Set.of();
        }
        Set<class_2960> ids = new LinkedHashSet<>();
        for (JsonElement value : raw.getOrDefault(tag, List.of())) {
            // Only the "id" of an object entry is read, so its "required" flag is ignored and
            // optional entries count like required ones; the game skips an optional entry that is
            // missing.
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                class_6862<?> ref = sibling(tag, new class_2960(entry.substring(1)));
                // The game fails to load a tag with a missing reference; here it only warns and
                // the reference adds nothing.
                if (!raw.containsKey(ref)) LOGGER.warn("Tag {} refers to the unknown tag {}", tag, ref);
                ids.addAll(resolve(ref, raw, visiting));
            } else {
                ids.add(new class_2960(entry));
            }
        }
        visiting.remove(tag);
        TAGS.put(tag, ids);
        return ids;
    }

    private static <T> class_6862<T> sibling(class_6862<T> tag, class_2960 id) {
        return class_6862.method_40092(tag.comp_326(), id);
    }

    /**
     * Every {@code <root>/<ns>/<path>} on the classpath (directories or jars) as {@code <ns>:<path>}, the stand-in
     * game's pack ({@code vanilla-pack/<root>}) first; later roots win.
     */
    public static final class Resources implements class_3300 {
        private final Map<class_2960, List<Path>> files = new TreeMap<>();

        Resources(class_3264 type) {
            try {
                // The game's own pack first, then the mods' over it.
                for (String pack : new String[] {"vanilla-pack/", ""}) {
                    Enumeration<URL> roots = DataPack.class.getClassLoader().getResources(pack + type.method_14413());
                    while (roots.hasMoreElements()) scan(root(roots.nextElement()));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Path root(URL url) throws IOException, URISyntaxException {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                try {
                    FileSystems.getFileSystem(uri);
                } catch (FileSystemNotFoundException e) {
                    FileSystems.newFileSystem(uri, Map.of());
                }
            }
            return Path.of(uri);
        }

        private void scan(Path root) throws IOException {
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(Files::isRegularFile).forEach(p -> {
                    Path rel = root.relativize(p);
                    if (rel.getNameCount() < 2) return;
                    List<String> parts = new ArrayList<>();
                    rel.forEach(part -> parts.add(part.toString()));
                    try {
                        files.computeIfAbsent(new class_2960(parts.get(0), String.join("/", parts.subList(1, parts.size()))),
                                id -> new ArrayList<>()).add(p);
                    } catch (IllegalArgumentException e) {
                        LOGGER.warn("Skipping {}: {}", p, e.getMessage());
                    }
                });
            }
        }

        @Override public Optional<class_3298> method_14486(class_2960 id) {
            List<Path> paths = files.get(id);
            return paths == null ? Optional.empty() : Optional.of(new class_3298(paths.get(paths.size() - 1)));
        }

        @Override public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
            Map<class_2960, class_3298> found = new TreeMap<>();
            files.forEach((id, paths) -> {
                if (id.method_12832().startsWith(startingPath + "/") && filter.test(id)) found.put(id, new class_3298(paths.get(paths.size() - 1)));
            });
            return found;
        }
    }
}
