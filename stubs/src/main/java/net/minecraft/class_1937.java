// Stand-in for Minecraft 1.20.1 (intermediary class_1937, World): only what Colonial Delight uses. A level of sparse
// block states (air elsewhere, y -64..319) with block entities and their tickers, scheduled and random block ticks,
// shape updates to neighbours, entities and game time. Sounds, particles, game events, world events, entity statuses
// and client syncs are recorded in the public lists; recipes come from the loaded data pack, the biome is set per
// level. `new class_1937(true)` is a client level; tick() advances one tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.standin.DataPack;
import org.jetbrains.annotations.Nullable;

public class class_1937 implements class_1936 {
    public record Sound(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public record Particle(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record Emitted(class_5712 event, class_243 pos, @Nullable class_1297 entity, @Nullable class_2680 state) {}
    public record WorldEvent(@Nullable class_1657 player, int event, class_2338 pos, int data) {}
    public record EntityStatus(class_1297 entity, byte status) {}
    record Scheduled(class_2338 pos, Object target, long due, long order) {}

    private static final int BOTTOM = -64, TOP = 320;

    private final boolean client;
    final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();
    final List<Scheduled> scheduled = new ArrayList<>();
    private long scheduledOrder;
    final class_5819 random = class_5819.method_43047();
    long time, timeOfDay;
    private class_2960 biome = new class_2960("minecraft", "plains");
    public final List<class_1297> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Emitted> gameEvents = new ArrayList<>();
    public final List<WorldEvent> worldEvents = new ArrayList<>();
    public final List<EntityStatus> entityStatuses = new ArrayList<>();
    public final List<class_2338> clientSyncs = new ArrayList<>();

    public class_1937(boolean client) { this.client = client; }

    public boolean method_8608() { return client; }
    public class_5819 method_8409() { return random; }
    public long method_8510() { return time; }
    public long method_8532() { return timeOfDay; }
    public int method_31600() { return TOP; }
    public class_7699 method_45162() { return class_7701.field_40182; }
    public class_1863 method_8433() { return DataPack.recipes(); }

    /** The whole level has one biome: plains unless set here. */
    public void setBiome(class_2960 id) { biome = id; }
    public class_6880<class_1959> method_23753(class_2338 pos) { return DataPack.biome(biome); }

    /** One game tick: time, (server) scheduled and random block ticks, entities, then block-entity tickers. */
    public void tick() {
        time++;
        timeOfDay++;
        tickBlocks();
        for (class_1297 e : List.copyOf(entities)) if (!e.removed) e.method_5773();
        entities.removeIf(e -> e.removed);
        for (Map.Entry<class_2338, Runnable> t : List.copyOf(tickers.entrySet())) {
            if (tickers.get(t.getKey()) == t.getValue()) t.getValue().run();
        }
    }

    void tickBlocks() {}

    // ------------------------------------------------------------------ blocks

    private static class_2680 air() { return class_2246.field_10124.method_9564(); }

    /**
     * Positions outside y -64..319 read as plain air here too, whereas vanilla returns void air
     * for them.
     */
    @Override
    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, air()); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /**
     * The spot always becomes air, even when the block held a fluid; vanilla sets the fluid's own
     * block instead, so a waterlogged block turns to water there.
     */
    public boolean method_8650(class_2338 pos, boolean move) { return method_8652(pos, air(), 3 | (move ? 64 : 0)); }

    /** Flags as vanilla: 2 syncs clients, 16 skips neighbour shape updates, 32 no drops from them, 64 moved. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { return set(pos, state, flags, 512); }

    /**
     * Flag 1 is ignored here. Neighbours get only shape updates, never the neighbour-changed call
     * that vanilla makes, and comparators are not told of the change.
     */
    boolean set(class_2338 pos, class_2680 state, int flags, int depth) {
        if (pos.method_10264() < BOTTOM || pos.method_10264() >= TOP) return false;
        pos = pos.method_10062();
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(pos);
        else states.put(pos, state);
        boolean moved = (flags & 64) != 0;
        class_2248 block = state.method_26204();
        if (!client) old.method_26204().method_9536(old, this, pos, state, moved);
        if (old.method_26204() != block) method_8544(pos);
        if (method_8320(pos).method_26204() != block) return false;
        if (!client) block.method_9615(state, this, pos, old, moved);
        if (block instanceof class_2343 provider) {
            class_2586 be = blockEntities.get(pos);
            if (be == null) {
                be = provider.method_10123(pos, state);
                if (be != null) addBlockEntity(be);
            } else {
                be.method_31664(state);
                bindTicker(pos, be);
            }
        }
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        if ((flags & 16) == 0 && depth > 0) updateNeighbourShapes(pos, state, flags & ~33, depth - 1);
        return true;
    }

    /** Asks each neighbour to react to the change (method_9559); an answer of air breaks it. */
    private void updateNeighbourShapes(class_2338 pos, class_2680 state, int flags, int depth) {
        for (class_2350 d : class_2350.values()) {
            class_2338 n = pos.method_10093(d);
            class_2680 ns = method_8320(n);
            class_2680 updated = ns.method_26204().method_9559(ns, d.method_10153(), state, this, n, pos);
            if (updated == ns) continue;
            if (!updated.method_26215()) set(n, updated, flags & ~32, depth);
            else if (!client) breakBlock(n, (flags & 32) == 0, depth);
        }
    }

    /**
     * Breaking always leaves air and records world event 2001 for every block. Vanilla leaves the
     * block's fluid, skips that event for fire and also emits a block-destroy game event, none of
     * which happens here.
     */
    private void breakBlock(class_2338 pos, boolean drop, int depth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return;
        method_8444(null, 2001, pos, class_2248.method_9507(state));
        if (drop) class_2248.method_9511(state, this, pos, blockEntities.get(pos), null, class_1799.field_8037);
        set(pos, air(), 3, depth);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) { clientSyncs.add(pos.method_10062()); }

    /** Comparators read their input when asked (method_9572); nothing is cached to refresh here. */
    public void method_8455(class_2338 pos, class_2248 block) {}

    public boolean method_8628(class_2680 state, class_2338 pos, class_3726 context) {
        for (class_238 b : state.method_26204().method_9549(state, this, pos, context).method_1090()) {
            class_238 box = new class_238(b.field_1323 + pos.method_10263(), b.field_1322 + pos.method_10264(), b.field_1321 + pos.method_10260(),
                    b.field_1320 + pos.method_10263(), b.field_1325 + pos.method_10264(), b.field_1324 + pos.method_10260());
            for (class_1297 e : entities) {
                if (!e.removed && e instanceof class_1309 && !e.method_7325() && e.method_5829().method_994(box)) return false;
            }
        }
        return true;
    }

    public class_2818 method_8500(class_2338 pos) { return new class_2818(this); }

    // ------------------------------------------------------------------ block entities

    /** The block entity at pos, made now if the block has one and it is missing. */
    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        class_2586 be = blockEntities.get(pos);
        if (be == null && method_8320(pos).method_26204() instanceof class_2343 provider) {
            be = provider.method_10123(pos.method_10062(), method_8320(pos));
            if (be != null) addBlockEntity(be);
        }
        return be;
    }

    private void addBlockEntity(class_2586 be) {
        class_2338 pos = be.method_11016();
        be.method_31662(this);
        be.method_10996();
        class_2586 old = blockEntities.put(pos, be);
        if (old != null && old != be) old.method_11012();
        bindTicker(pos, be);
    }

    public void method_8544(class_2338 pos) {
        class_2586 be = blockEntities.remove(pos);
        if (be != null) be.method_11012();
        tickers.remove(pos);
    }

    private void bindTicker(class_2338 pos, class_2586 be) {
        Runnable ticker = be.method_11010().method_26204() instanceof class_2343 p ? ticker(p, be.method_11017(), be) : null;
        if (ticker != null) tickers.put(pos, ticker);
        else tickers.remove(pos);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private <T extends class_2586> Runnable ticker(class_2343 provider, class_2591<T> type, class_2586 be) {
        class_5558<T> t = provider.method_31645(this, be.method_11010(), type);
        if (t == null) return null;
        T typed = (T) be;
        // This runs whenever the block entity is not removed; vanilla also checks that its type
        // still supports the block state at its position and otherwise skips the tick with a
        // warning.
        return () -> {
            if (!typed.method_11015()) t.tick(this, typed.method_11016(), method_8320(typed.method_11016()), typed);
        };
    }

    // ------------------------------------------------------------------ scheduled ticks

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) { schedule(pos, block, delay); }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) { schedule(pos, fluid, delay); }

    /**
     * Ticks are queued on client levels too, whereas the vanilla client world drops scheduled
     * ticks.
     */
    private void schedule(class_2338 pos, Object target, int delay) {
        class_2338 p = pos.method_10062();
        if (scheduled.stream().noneMatch(s -> s.pos.equals(p) && s.target == target)) {
            scheduled.add(new Scheduled(p, target, time + delay, scheduledOrder++));
        }
    }

    /** Takes the ticks due by now, in due order. */
    List<Scheduled> dueTicks() {
        List<Scheduled> due = scheduled.stream().filter(s -> s.due <= time)
                .sorted(Comparator.comparingLong(Scheduled::due).thenComparingLong(Scheduled::order)).toList();
        scheduled.removeAll(due);
        return due;
    }

    // ------------------------------------------------------------------ entities

    public boolean method_8649(class_1297 entity) {
        if (entity.removed || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (!e.removed && type.isInstance(e) && e.method_5829().method_994(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    public void method_8421(class_1297 entity, byte status) { entityStatuses.add(new EntityStatus(entity, status)); }

    // ------------------------------------------------------------------ recorded effects

    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new Sound(except, x, y, z, sound, category, volume, pitch));
    }

    /**
     * This and the block-centred form below are recorded on either side, while in vanilla both
     * play only on a client level and do nothing on a server one.
     */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    public void method_45446(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        method_8396(null, pos, sound, category, volume, pitch);
    }

    /**
     * Particles are recorded on both sides, while a vanilla server level ignores this call and
     * only the client shows them.
     */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, x, y, z, 0, vx, vy, vz, 1.0));
    }

    public void method_17452(class_2394 effect, boolean alwaysSpawn, double x, double y, double z, double vx, double vy, double vz) {
        method_8406(effect, x, y, z, vx, vy, vz);
    }

    public void method_33596(@Nullable class_1297 entity, class_5712 event, class_2338 pos) {
        method_43276(event, pos, class_5712.class_7397.method_43286(entity, null));
    }

    public void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter) {
        gameEvents.add(new Emitted(event, class_243.method_24953(pos), emitter.sourceEntity(), emitter.affectedState()));
    }

    public void method_8444(@Nullable class_1657 player, int event, class_2338 pos, int data) {
        worldEvents.add(new WorldEvent(player, event, pos.method_10062(), data));
    }
}
