// Stand-in for Minecraft 1.20.1 (intermediary class_3218, ServerWorld): only what Colonial Delight uses. Runs due
// scheduled block ticks and random ticks (each random-ticking block with vanilla's average chance of 3 in 4096 per tick).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 {
    private final MinecraftServer server = new MinecraftServer();

    public class_3218() { super(false); }

    public MinecraftServer method_8503() { return server; }

    @Override
    void tickBlocks() {
        for (Scheduled s : dueTicks()) {
            class_2680 state = method_8320(s.pos());
            if (s.target() instanceof class_2248 block && state.method_26204() == block) block.method_9588(state, this, s.pos(), random);
        }
        for (Map.Entry<class_2338, class_2680> e : List.copyOf(states.entrySet())) {
            if (e.getValue().method_26204().method_9542(e.getValue()) && random.method_43048(4096) < 3) randomTick(e.getKey());
        }
    }

    /** Gives the block at pos one random tick now, if it takes them. */
    public void randomTick(class_2338 pos) {
        class_2680 state = method_8320(pos);
        if (state.method_26204().method_9542(state)) state.method_26204().method_9514(state, this, pos, random);
    }

    @Nullable
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities) if (!e.removed && e.method_5667().equals(uuid)) return e;
        return null;
    }

    /** Records the burst; returns how many players would be sent it. */
    public <T extends class_2394> int method_14199(T effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(effect, x, y, z, count, dx, dy, dz, speed));
        return (int) entities.stream().filter(e -> e instanceof class_3222).count();
    }
}
