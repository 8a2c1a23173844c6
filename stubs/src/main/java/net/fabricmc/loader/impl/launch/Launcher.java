// Stand-in for Fabric Loader's start-up: reads fabric.mod.json, applies the mixins config, calls the
// mod's entrypoints, then loads the config dir and the data pack, and prints what was registered.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class Launcher {
    /** The mods whose stand-ins are present besides this one. */
    private static final List<String> PRESENT = List.of("minecraft", "fabricloader", "fabric-api", "farmersdelight");

    private static EnvType booted;
    private static JsonObject modJson;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boot(EnvType.SERVER);
        System.out.println(Report.describe());
    }

    /** Boots once per JVM; a later call for the same or a smaller side does nothing. */
    public static synchronized void boot(EnvType side) throws Exception {
        if (booted != null) {
            return;
        }
        modJson = json("fabric.mod.json");
        FabricLoader loader = FabricLoader.getInstance();
        loader.mods().add(modJson.get("id").getAsString());
        loader.mods().addAll(PRESENT);
        Files.createDirectories(loader.getConfigDir());
        applyMixins(side);
        // The mods this one depends on initialise first.
        new vectorwing.farmersdelight.FarmersDelight().onInitialize();
        for (Object entry : entrypoints("main")) {
            ((ModInitializer) entry).onInitialize();
        }
        booted = side;
        net.minecraft.standin.DataPack.load();
    }

    private static void applyMixins(EnvType side) throws Exception {
        EnumExtension enums = new EnumExtension();
        for (JsonElement config : modJson.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString()
                    : config.getAsString());
            String pkg = mixins.get("package").getAsString();
            List<String> names = new ArrayList<>();
            mixins.getAsJsonArray("mixins").forEach(m -> names.add(m.getAsString()));
            if (side == EnvType.CLIENT && mixins.has("client")) {
                mixins.getAsJsonArray("client").forEach(m -> names.add(m.getAsString()));
            }
            for (String name : names) {
                enums.offer(pkg + "." + name);
            }
        }
        Instrumentation instrumentation = Agent.install();
        instrumentation.addTransformer(enums);
    }

    /** Instances of the classes named under the given entrypoint key. */
    static List<Object> entrypoints(String key) throws Exception {
        List<Object> found = new ArrayList<>();
        JsonObject all = modJson.getAsJsonObject("entrypoints");
        if (all == null || !all.has(key)) {
            return found;
        }
        for (JsonElement entry : all.getAsJsonArray(key)) {
            String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
            found.add(Class.forName(name).getDeclaredConstructor().newInstance());
        }
        return found;
    }

    static String modId() {
        return modJson.get("id").getAsString();
    }

    static JsonObject json(String resource) throws Exception {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
