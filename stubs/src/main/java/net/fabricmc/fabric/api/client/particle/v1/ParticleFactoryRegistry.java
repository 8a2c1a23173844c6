// Stand-in for Fabric API particles-v1 ParticleFactoryRegistry: the client's particle factories by type, each given the
// type's sprites (listed in assets/<ns>/particles/<name>.json, read on first use, from the client's particle atlas). It keeps
// the live particles: spawn builds one through its type's factory, tick ticks them all and drops the dead.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private static final class_2960 ATLAS = new class_2960("textures/atlas/particles.png");
    private final Map<class_2396<?>, class_707<?>> factories = new LinkedHashMap<>();
    /** The live particles, in spawn order. */
    public final List<class_703> particles = new ArrayList<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        factories.put(type, factory.create(new Sprites(type)));
    }

    /** The particle types with a factory, in registration order. */
    public Set<class_2396<?>> types() {
        return Collections.unmodifiableSet(factories.keySet());
    }

    /** Builds the effect's particle through its type's factory and keeps it live; null if the type has no factory. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 spawn(T effect, class_638 level, double x, double y, double z, double vx, double vy, double vz) {
        // Fabric's registry only maps particle types to factories; this one also builds and keeps
        // the live particles, which is otherwise the game's particle engine's job.
        class_707<T> factory = (class_707<T>) factories.get(effect.method_10295());
        class_703 particle = factory == null ? null : factory.method_3090(effect, level, x, y, z, vx, vy, vz);
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void tick() {
        for (class_703 particle : List.copyOf(particles)) particle.method_3070();
        particles.removeIf(p -> !p.isAlive());
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(class_4002 sprites);
    }

    private final class Sprites implements class_4002 {
        private final class_2396<?> type;
        private List<class_1058> sprites;

        Sprites(class_2396<?> type) {
            this.type = type;
        }

        private List<class_1058> sprites() {
            if (sprites != null) return sprites;
            class_2960 id = class_7923.field_41180.method_10221(type);
            class_2960 file = new class_2960(id.method_12836(), "particles/" + id.method_12832() + ".json");
            List<class_1058> found = new ArrayList<>();
            Function<class_2960, class_1058> atlas = class_310.method_1551().method_1549(ATLAS);
            try (Reader in = class_310.method_1551().method_1478().openAsReader(file)) {
                for (JsonElement texture : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("textures")) {
                    class_2960 t = new class_2960(texture.getAsString());
                    found.add(atlas.apply(new class_2960(t.method_12836(), "particle/" + t.method_12832())));
                }
            } catch (Exception e) {
                throw new IllegalStateException("No sprites for particle " + id + " (" + file + ")", e);
            }
            if (found.isEmpty()) throw new IllegalStateException("No sprites for particle " + id);
            return sprites = found;
        }

        @Override
        public class_1058 method_18138(int age, int maxAge) {
            List<class_1058> all = sprites();
            // The game's own sprite set divides by maxAge with no guards. Here a maxAge of zero or
            // less picks the first sprite, and an age past maxAge is clamped to the last one. For
            // example, with 4 sprites and maxAge 10, age 5 gives 5*3/10 = 1, and age 20 gives 6,
            // clamped to 3.
            return all.get(maxAge <= 0 ? 0 : Math.min(all.size() - 1, age * (all.size() - 1) / maxAge));
        }

        @Override
        public class_1058 method_18139(class_5819 random) {
            List<class_1058> all = sprites();
            return all.get(random.method_43048(all.size()));
        }
    }
}
