// Stand-in for Minecraft 1.20.1 (intermediary class_2975, ConfiguredFeature): a "minecraft:tree" feature as read from the
// data pack (worldgen/configured_feature/*.json): a straight trunk of the trunk provider's state, then a blob of foliage
// round its top whose leaves get their distance to the trunk. Simple state providers only.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public class class_2975<FC, F> {
    private final JsonObject config;

    public class_2975(JsonObject json) {
        if (!"minecraft:tree".equals(json.get("type").getAsString())) throw new IllegalArgumentException("Not a tree: " + json.get("type"));
        config = json.getAsJsonObject("config");
    }

    /** Grows the tree with its trunk from pos up; false, with nothing changed, when the trunk has no room. */
    public boolean method_12862(class_3218 level, class_5819 random, class_2338 pos) {
        JsonObject trunk = config.getAsJsonObject("trunk_placer"), foliage = config.getAsJsonObject("foliage_placer");
        int height = trunk.get("base_height").getAsInt() + random.method_43048(trunk.get("height_rand_a").getAsInt() + 1)
                + random.method_43048(trunk.get("height_rand_b").getAsInt() + 1);
        for (int y = 1; y <= height; y++) if (!level.method_8320(pos.method_10086(y)).method_26215()) return false;
        class_2680 log = state(config.getAsJsonObject("trunk_provider")), leaf = state(config.getAsJsonObject("foliage_provider"));
        for (int y = 0; y < height; y++) level.method_8652(pos.method_10086(y), log, 19);
        int radius = foliage.get("radius").getAsInt(), layers = foliage.get("height").getAsInt();
        class_2338 top = pos.method_10086(height + foliage.get("offset").getAsInt());
        List<class_2338> leaves = new ArrayList<>();
        for (int i = 0; i <= layers; i++) {
            int r = i < 2 ? radius - 1 : radius;
            for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
                class_2338 at = top.method_10069(dx, -i, dz);
                boolean corner = Math.abs(dx) == r && Math.abs(dz) == r;
                if (corner && (i == 0 || random.method_43048(2) == 0) || !level.method_8320(at).method_26215()) continue;
                level.method_8652(at, leaf, 19);
                leaves.add(at);
            }
        }
        for (int pass = 0; pass < 7; pass++) for (class_2338 at : leaves) {
            class_2680 s = level.method_8320(at);
            if (s.method_26204() instanceof class_2397) level.method_8652(at, class_2397.method_10300(s, level, at), 18);
        }
        return true;
    }

    /** A simple_state_provider's state: {"Name": id, "Properties": {name: value}}, unnamed properties at their defaults. */
    private static class_2680 state(JsonObject provider) {
        if (!"minecraft:simple_state_provider".equals(provider.get("type").getAsString())) throw new IllegalArgumentException("Unsupported provider " + provider);
        JsonObject json = provider.getAsJsonObject("state");
        class_2248 block = class_7923.field_41175.method_17966(new class_2960(json.get("Name").getAsString()))
                .orElseThrow(() -> new IllegalArgumentException("Unknown block " + json.get("Name")));
        class_2680 state = block.method_9564();
        if (json.has("Properties")) {
            for (var e : json.getAsJsonObject("Properties").entrySet()) state = with(state, block.method_9595().method_11663(e.getKey()), e.getValue().getAsString());
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        if (property == null) throw new IllegalArgumentException("Unknown property in " + state);
        for (T v : property.method_11898()) if (property.method_11901(v).equals(value)) return state.method_11657(property, v);
        throw new IllegalArgumentException("Bad value " + value + " for " + property);
    }
}
