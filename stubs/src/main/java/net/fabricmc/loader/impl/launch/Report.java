// Stand-in for what Fabric Loader's start shows: the mod's registered content, the loaded data pack and, on a client boot, what the client registered.
package net.fabricmc.loader.impl.launch;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_3929;
import net.minecraft.class_5616;
import net.minecraft.class_7923;
import net.minecraft.standin.DataPack;

final class Report {
    private Report() {}

    /**
     * Fabric Loader itself logs only the list of loaded mods. This summary of the mod's registry
     * entries, trades and client registrations is built only here.
     */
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
        if (Launcher.clientBooted()) {
            client(out);
        }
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

    /** What the client entrypoint registered with the client stand-ins. */
    private static void client(StringBuilder out) {
        out.append("Client registered:\n");
        list(out, "block entity renderers", ids(class_5616.types(), class_7923.field_41181));
        list(out, "entity renderers", ids(EntityRendererRegistry.types(), class_7923.field_41177));
        list(out, "model layers", EntityModelLayerRegistry.layers().stream().map(String::valueOf).toList());
        list(out, "screens (menu types)", ids(class_3929.types(), class_7923.field_41187));
        list(out, "particle factories", ids(ParticleFactoryRegistry.getInstance().types(), class_7923.field_41180));
        list(out, "reload listeners", ResourceManagerHelper.get(class_3264.field_14188).listeners().stream()
                .map(l -> String.valueOf(l.getFabricId())).toList());
        list(out, "client receivers", ClientPlayNetworking.types().stream().map(t -> String.valueOf(t.getId())).toList());
        out.append("colour providers: ").append(ColorProviderRegistry.BLOCK.objects().size()).append(" blocks, render layers: ")
                .append(BlockRenderLayerMap.INSTANCE.size()).append(" blocks, model loading plugins: ")
                .append(ModelLoadingPlugin.PLUGINS.size()).append('\n');
    }

    @SuppressWarnings("unchecked")
    private static <T> List<String> ids(Collection<? extends T> entries, class_2378<? super T> registry) {
        return entries.stream().map(e -> String.valueOf(((class_2378<T>) registry).method_10221(e))).toList();
    }

    private static void list(StringBuilder out, String label, List<String> entries) {
        out.append(label).append(" (").append(entries.size()).append("): ").append(String.join(", ", entries)).append('\n');
    }

    private static void trades(StringBuilder out, String label, Int2ObjectMap<class_3853.class_1652[]> byLevel) {
        out.append(label).append(':');
        byLevel.int2ObjectEntrySet().stream().sorted(Map.Entry.comparingByKey())
                .forEach(e -> out.append(" level ").append(e.getIntKey()).append(" x").append(e.getValue().length));
        out.append('\n');
    }
}
