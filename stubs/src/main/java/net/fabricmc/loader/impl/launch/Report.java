// Stand-in for what Fabric Loader's start shows: the mod's registered content and the loaded data pack.
package net.fabricmc.loader.impl.launch;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_7923;
import net.minecraft.standin.DataPack;

final class Report {
    private Report() {}

    static String describe() {
        String mod = Launcher.modId();
        StringBuilder out = new StringBuilder("Booted " + mod + "\n");
        section(out, "blocks", class_7923.field_41175, mod);
        section(out, "items", class_7923.field_41178, mod);
        section(out, "block entity types", class_7923.field_41181, mod);
        section(out, "recipe types", class_7923.field_41188, mod);
        section(out, "recipe serializers", class_7923.field_41189, mod);
        section(out, "menus", class_7923.field_41187, mod);
        section(out, "particles", class_7923.field_41180, mod);
        section(out, "entity types", class_7923.field_41177, mod);
        section(out, "creative tabs", class_7923.field_44687, mod);
        for (Map.Entry<class_3852, Int2ObjectMap<class_3853.class_1652[]>> trades : class_3853.field_17067.entrySet()) {
            trades(out, "trades of " + trades.getKey(), trades.getValue());
        }
        trades(out, "wandering trader trades", class_3853.field_17724);
        return out.append(DataPack.summary()).toString();
    }

    private static <T> void section(StringBuilder out, String label, class_2378<T> registry, String namespace) {
        List<String> ids = new ArrayList<>();
        for (T entry : registry) {
            class_2960 id = registry.method_10221(entry);
            if (id.method_12836().equals(namespace)) {
                ids.add(id.method_12832());
            }
        }
        out.append(label).append(" (").append(ids.size()).append("): ").append(String.join(", ", ids)).append('\n');
    }

    private static void trades(StringBuilder out, String label, Int2ObjectMap<class_3853.class_1652[]> byLevel) {
        out.append(label).append(':');
        byLevel.int2ObjectEntrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(e -> out.append(" level ").append(e.getIntKey()).append(" x").append(e.getValue().length));
        out.append('\n');
    }
}
