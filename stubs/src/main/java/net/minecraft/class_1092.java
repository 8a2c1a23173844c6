// Stand-in for Minecraft 1.20.1 (intermediary class_1092, BakedModelManager): reload(manager) loads block-state models
// (blockstates/*.json "variants", or a Fabric ModelLoadingPlugin resolver), item models (models/item/<path>.json) and the
// plugins' extra models from models/<path>.json, and bakes them; anything missing is an empty model.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.fabricmc.fabric.api.client.model.loading.v1.BlockStateResolver;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import org.jetbrains.annotations.Nullable;

public class class_1092 {
    private final class_773 blockModels = new class_773();
    private final Map<class_2960, class_1087> models = new HashMap<>();
    private final Map<class_1792, class_1087> itemModels = new IdentityHashMap<>();

    public class_773 method_4743() { return blockModels; }

    /** The extra model loaded under this id (Fabric's getModel), or an empty model. */
    public class_1087 getModel(class_2960 id) {
        // Unknown ids get a model with no quads here, while the game hands back its missing model,
        // drawn with the missing texture.
        return models.computeIfAbsent(id, i -> class_1093.empty());
    }

    /** The item's model, or an empty model. */
    public class_1087 itemModel(class_1792 item) {
        return itemModels.computeIfAbsent(item, i -> class_1093.empty());
    }

    public void reload(class_3300 manager) {
        Map<class_2960, Optional<class_793>> loaded = new HashMap<>();
        blockModels.models.clear();
        models.clear();
        itemModels.clear();
        Set<class_2960> extra = new LinkedHashSet<>();
        Map<class_2248, BlockStateResolver> resolvers = new IdentityHashMap<>();
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.PLUGINS) {
            plugin.onInitializeModelLoader(new ModelLoadingPlugin.Context() {
                @Override public void addModels(class_2960... ids) { extra.addAll(java.util.List.of(ids)); }
                @Override public void registerBlockStateResolver(class_2248 block, BlockStateResolver resolver) {
                    if (resolvers.put(block, resolver) != null) throw new IllegalStateException("Two block state resolvers for " + block);
                }
            });
        }
        for (class_2960 id : extra) models.put(id, load(manager, loaded, id).bake(0, 0));
        for (class_2248 block : class_7923.field_41175) {
            BlockStateResolver resolver = resolvers.get(block);
            if (resolver != null) {
                resolver.resolveBlockStates(new BlockStateResolver.Context() {
                    @Override public class_2248 block() { return block; }
                    @Override public void setModel(class_2680 state, class_1100 model) { blockModels.models.put(state, model.bake(0, 0)); }
                    @Override public class_1100 getOrLoadModel(class_2960 id) { return load(manager, loaded, id); }
                });
            } else {
                variants(manager, loaded, block);
            }
        }
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            Optional<class_793> model = id == null ? Optional.empty() : json(manager, loaded, new class_2960(id.method_12836(), "item/" + id.method_12832()));
            model.ifPresent(m -> itemModels.put(item, m.bake(0, 0)));
        }
    }

    /** blockstates/<path>.json "variants": each state takes the first variant whose "k=v,..." key it matches. */
    private void variants(class_3300 manager, Map<class_2960, Optional<class_793>> loaded, class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        if (id == null) return;
        JsonObject file = read(manager, new class_2960(id.method_12836(), "blockstates/" + id.method_12832() + ".json"));
        // Only "variants" files are read here, so a block whose file uses "multipart" ends up with
        // no baked states, where the game would build its model from the parts.
        if (file == null || !file.has("variants")) return;
        for (class_2680 state : block.method_9595().method_11662()) {
            for (Map.Entry<String, JsonElement> e : file.getAsJsonObject("variants").entrySet()) {
                if (!matches(block, state, e.getKey())) continue;
                // From a weighted list only the first entry is used here, where the game picks
                // among the entries by weight for each position.
                JsonObject v = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().get(0).getAsJsonObject() : e.getValue().getAsJsonObject();
                class_1100 model = load(manager, loaded, new class_2960(class_3518.method_15265(v, "model")));
                // Only x and y are applied here; other variant keys such as uvlock are not read,
                // unlike the game.
                blockModels.models.put(state, model.bake(v.has("x") ? v.get("x").getAsInt() : 0, v.has("y") ? v.get("y").getAsInt() : 0));
                break;
            }
        }
    }

    private static boolean matches(class_2248 block, class_2680 state, String key) {
        if (key.isEmpty()) return true;
        for (String pair : key.split(",")) {
            String[] kv = pair.split("=", 2);
            class_2769<?> p = block.method_9595().method_11663(kv[0]);
            if (p == null || kv.length < 2 || !valueName(state, p).equals(kv[1])) return false;
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> p) {
        return p.method_11901(state.method_11654(p));
    }

    /** The model, parents linked; a missing file loads as a model without elements. */
    private static class_1100 load(class_3300 manager, Map<class_2960, Optional<class_793>> loaded, class_2960 id) {
        return json(manager, loaded, id).<class_1100>map(m -> m).orElseGet(() -> (x, y) -> class_1093.empty());
    }

    private static Optional<class_793> json(class_3300 manager, Map<class_2960, Optional<class_793>> loaded, class_2960 id) {
        Optional<class_793> known = loaded.get(id);
        if (known != null) return known;
        loaded.put(id, Optional.empty()); // while loading: a parent cycle ends here
        Optional<class_793> model = manager.method_14486(new class_2960(id.method_12836(), "models/" + id.method_12832() + ".json")).map(r -> {
            try (Reader reader = r.method_43039()) {
                return class_793.method_3437(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        model.ifPresent(m -> m.parent = m.parentId == null ? null : json(manager, loaded, m.parentId).orElse(null));
        loaded.put(id, model);
        return model;
    }

    @Nullable
    private static JsonObject read(class_3300 manager, class_2960 file) {
        return manager.method_14486(file).map(r -> {
            try (Reader reader = r.method_43039()) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).orElse(null);
    }
}
