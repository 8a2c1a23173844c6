// Stand-in for Fabric Loader's start-up: reads fabric.mod.json, applies the mixins config, calls the
// mod's entrypoints, then loads the config dir and the data pack, and prints what was registered.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import com.terraformersmc.modmenu.StandInModMenu;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.shedaniel.rei.impl.StandInRei;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.objectweb.asm.ClassReader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    /** The mods whose stand-ins are present besides this one. */
    private static final List<String> PRESENT = List.of("minecraft", "fabricloader", "fabric-api", "farmersdelight",
            "roughlyenoughitems", "modmenu", "cloth-config", "rightclickharvest");

    private static final Set<String> GENERATED = new HashSet<>();
    private static EnvType booted;
    private static JsonObject modJson;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        boot(EnvType.CLIENT);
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
        // Fabric Loader discovers mods in the game directory and on the class path; here the set
        // is only this mod's id plus the fixed names in PRESENT.
        loader.mods().addAll(PRESENT);
        Files.createDirectories(loader.getConfigDir());
        applyMixins(side);
        // The mods this one depends on initialise first.
        new vectorwing.farmersdelight.FarmersDelight().onInitialize();
        for (Object entry : entrypoints("main")) {
            ((ModInitializer) entry).onInitialize();
        }
        if (side == EnvType.CLIENT) {
            for (Object entry : entrypoints("client")) {
                ((ClientModInitializer) entry).onInitializeClient();
            }
            for (Object entry : entrypoints("modmenu")) {
                StandInModMenu.register(modId(), entry);
            }
            StandInRei.run(entrypoints("rei_common"), entrypoints("rei_client"));
        }
        booted = side;
        net.minecraft.standin.DataPack.load();
        if (side == EnvType.CLIENT) {
            // The client's resources load once the game is up: models, then the reload listeners.
            class_310.method_1551().method_1521();
        }
    }

    private static void applyMixins(EnvType side) throws Exception {
        EnumExtension enums = new EnumExtension();
        List<String> configs = new ArrayList<>();
        for (JsonElement config : modJson.getAsJsonArray("mixins")) {
            // The environment field of an object entry is ignored, so every config is added on
            // both sides, whereas Fabric Loader skips a client-only config on a server.
            String name = config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString()
                    : config.getAsString();
            configs.add(name);
            JsonObject mixins = json(name);
            String pkg = mixins.get("package").getAsString();
            List<String> names = new ArrayList<>();
            mixins.getAsJsonArray("mixins").forEach(m -> names.add(m.getAsString()));
            if (side == EnvType.CLIENT && mixins.has("client")) {
                mixins.getAsJsonArray("client").forEach(m -> names.add(m.getAsString()));
            }
            for (String name2 : names) {
                enums.offer(pkg + "." + name2);
            }
        }
        Instrumentation instrumentation = Agent.install();
        instrumentation.addTransformer(enums);
        MixinBootstrap.init();
        MixinExtrasBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment()
                .setSide(side == EnvType.CLIENT ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                // Only classes under net/minecraft/ pass through Mixin here, while Fabric Loader's
                // class loader also applies mixins to mod classes.
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                byte[] out = MixinServiceStandIn.transformer.transformClassBytes(name.replace('/', '.'),
                        name.replace('/', '.'), bytes);
                defineGenerated(out);
                return out;
            }
        });
    }

    /**
     * Defines the classes Mixin generates for a transformed class (a mixin's anonymous classes, moved
     * next to their target), as Fabric Loader's class loader does when they are first asked for.
     */
    private static void defineGenerated(byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        char[] buffer = new char[reader.getMaxStringLength()];
        for (int i = 1; i < reader.getItemCount(); i++) {
            int offset = reader.getItem(i);
            if (offset == 0 || bytes[offset - 1] != 7) {
                continue;
            }
            String name = reader.readUTF8(offset, buffer);
            if (name.contains("$Anonymous$") && GENERATED.add(name)) {
                byte[] generated = MixinServiceStandIn.transformer.generateClass(
                        MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'));
                try {
                    // Unlike Fabric Loader, this defines each generated class as soon as its
                    // target is transformed. It does so through a lookup on class_310, so it works
                    // only for classes in the net.minecraft package.
                    MethodHandles.privateLookupIn(class_310.class, MethodHandles.lookup()).defineClass(generated);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot define " + name, e);
                }
            }
        }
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
            // Fabric Loader also accepts Class::member references and language adapters. Here the
            // whole value is treated as a class name and built with its no-argument constructor,
            // so those other forms fail.
            found.add(Class.forName(name).getDeclaredConstructor().newInstance());
        }
        return found;
    }

    static boolean clientBooted() {
        return booted == EnvType.CLIENT;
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
