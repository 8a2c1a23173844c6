/*
 * Keeps a fish trap's state: eight catch slots, one bait item, and the timers that turn elapsed
 * game time into catches. Players fill it with bait() and empty it with haul(). The block's server
 * ticker calls serverTick, which runs fish() once every 20 ticks. fish() first waterlogs the trap
 * if water lies beside it. It then adds the ticks since the last check to progress and, while
 * progress covers the rolled catch time, draws one item from a biome-chosen loot table into the
 * first free slot. changed() keeps the BAITED property and clients in step, and the saved timers
 * let time spent unloaded still count.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.PortCodecs;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import java.util.List;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3612;
import net.minecraft.class_39;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8567;

public class FishTrapBlockEntity extends class_2586 implements Removal.SideEffects {
    /**
     * Number of catch slots; fish() stops once the count of filled slots reaches the configured
     * capacity.
     */
    public static final int MAX_CATCH = 8;

    /** Water blocks, of the eight around it, a waterlogged trap needs in order to fish. */
    public static final int WATER_AROUND = 4;

    /** Items that bait the trap. */
    public static final class_6862<class_1792> BAIT =
            class_6862.method_40092(class_7924.field_41197, CDIds.of("fish_trap_bait"));

    /**
     * Biome tags under the mod's fish_trap/ folder, tested in this order by catchOne() to pick a
     * loot table.
     */
    public static final class_6862<class_1959> RIVER = biomes("river");
    public static final class_6862<class_1959> COLD = biomes("cold");
    public static final class_6862<class_1959> WARM = biomes("warm");
    public static final class_6862<class_1959> OCEAN = biomes("ocean");

    private static class_6862<class_1959> biomes(String name) {
        return class_6862.method_40092(class_7924.field_41236, CDIds.of("fish_trap/" + name));
    }

    /** Loot tables for the catch, chosen by biome tag. */
    private static final class_2960 RIVER_FISH = fish("river");
    private static final class_2960 COLD_FISH = fish("cold");
    private static final class_2960 WARM_FISH = fish("warm");
    private static final class_2960 OCEAN_FISH = fish("ocean");

    /**
     * Loot table ids sit under gameplay/fish_trap/, so fish("cold") gives the mod's
     * gameplay/fish_trap/cold.
     */
    private static class_2960 fish(String name) {
        return CDIds.of("gameplay/fish_trap/" + name);
    }

    /**
     * Fixed-size slot list; emptied slots hold the empty stack rather than being removed, so
     * indices stay 0 to 7.
     */
    private final class_2371<class_1799> caught = class_2371.method_10213(MAX_CATCH, class_1799.field_8037);
    /**
     * A single bait item; the empty stack means unbaited.
     */
    private class_1799 bait = class_1799.field_8037;

    /**
     * Game time of the last fish() run; -1 means it never ran, so the first run only records the
     * time.
     */
    private long lastTime = -1L;
    /**
     * Ticks banked toward the current catch, reset to zero whenever the trap can't fish.
     */
    private float progress;
    /**
     * Rolled catch time in ticks for the next fish; zero or less means none is rolled yet (see
     * need()).
     */
    private float needed;

    public FishTrapBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.FISH_TRAP, pos, state);
    }

    // --- interaction ---

    public boolean isBaited() {
        return !bait.method_7960();
    }

    /**
     * Stores a one-item copy as bait, replacing any bait already there, and takes one from the
     * player's stack unless the checked ability flag is set, as in creative mode.
     */
    public void bait(class_1799 stack, class_1657 player) {
        bait = stack.method_46651(1);
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
        changed();
    }

    /** Haul everything out onto the player. */
    public void haul(class_1657 player) {
        // Whatever the inventory won't take is dropped at the player, and every slot is cleared
        // either way.
        for (int i = 0; i < MAX_CATCH; i++) {
            class_1799 fish = caught.get(i);
            if (!fish.method_7960()) {
                if (!player.method_31548().method_7394(fish)) {
                    player.method_7328(fish, false);
                }
            }
            caught.set(i, class_1799.field_8037);
        }
        // Hauling also spends the bait and zeroes both timers, so the next bait starts with a
        // freshly rolled catch time.
        bait = class_1799.field_8037;
        progress = 0f;
        needed = 0f;
        changed();
    }

    /**
     * Counts filled slots, not items; each slot holds one item because catchOne() returns single
     * items.
     */
    public int caught() {
        int n = 0;
        for (class_1799 s : caught) {
            if (!s.method_7960()) {
                n++;
            }
        }
        return n;
    }

    public class_2371<class_1799> getCaught() {
        return caught;
    }

    /** 1-15 once fish are aboard, scaled to the configured capacity. */
    public int signal() {
        int n = caught();
        // Example with capacity 8: 3 fish gives round(15*3/8) = round(5.625) = 6, and a full trap
        // gives 15. The max keeps one fish at 1 or more when capacity is large.
        return n == 0 ? 0 : Math.min(15, Math.max(1, Math.round(15f * n / CDConfig.fishTrapCapacity())));
    }

    // --- ticking ---

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, FishTrapBlockEntity trap) {
        // Only server levels fish; on the client this does nothing.
        if (!(level instanceof class_3218 server)) {
            return;
        }
        // Runs once per 20 game ticks; adding the packed block position spreads different traps
        // over different ticks of each second.
        if (Math.floorMod(server.method_8510() + pos.method_10063(), 20L) != 0L) {
            return;
        }
        trap.fish(server, server.method_8510());
    }

    private void fish(class_3218 level, long now) {
        // Waterlog the trap once water lies beside it.
        class_2680 here = method_11010();
        if (!here.method_11654(FishTrapBlock.WATERLOGGED) && FishTrapBlock.waterBeside(level, method_11016())) {
            level.method_8652(method_11016(), here.method_11657(FishTrapBlock.WATERLOGGED, true), 3);
            // Schedules a water fluid tick at water's own delay so the newly placed water can
            // flow.
            level.method_39281(method_11016(), class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }

        // Game ticks since the last check: 20 normally, or however long it sat unloaded.
        long elapsed = lastTime < 0 ? 0 : now - lastTime;
        lastTime = now;

        // Any failed condition drops the banked progress, so a catch needs time spent continuously
        // baited, with room and in water. needed is kept, so the rolled time survives. elapsed is
        // 0 on the first run.
        if (elapsed <= 0 || bait.method_7960() || caught() >= CDConfig.fishTrapCapacity() || !inWater(level)) {
            progress = 0f;
            // Marks the entity dirty so the reset progress and new lastTime are saved.
            this.method_5431();
            return;
        }

        // Example: with need 6000 and 20000 ticks spent unloaded, the first fish leaves 14000
        // banked. The loop then rolls a fresh need and keeps landing fish while progress covers
        // it.
        progress += elapsed;
        int landed = 0;
        while (!bait.method_7960() && caught() < CDConfig.fishTrapCapacity() && progress >= need(level)) {
            // need() in the loop condition has just set needed, so subtracting it keeps the
            // overshoot; zeroing it makes the next need() roll a new time.
            progress -= needed;
            needed = 0f;
            class_1799 fish = catchOne(level);
            // An empty loot roll still spends its catch time.
            if (fish.method_7960()) {
                continue;
            }
            // The fish goes into the lowest free slot.
            for (int i = 0; i < MAX_CATCH; i++) {
                if (caught.get(i).method_7960()) {
                    caught.set(i, fish);
                    break;
                }
            }
            landed++;
        }
        if (bait.method_7960() || caught() >= CDConfig.fishTrapCapacity()) {
            progress = 0f; // nothing banks while the trap can't hold it
        }

        // Particle count scales with fish landed, capped at three, giving 6, 12 or 18 around the
        // trap's center.
        if (landed > 0) {
            class_2338 pos = method_11016();
            level.method_14199(class_2398.field_11247, pos.method_10263() + 0.5, pos.method_10264() + 0.4,
                    pos.method_10260() + 0.5, 6 * Math.min(landed, 3), 0.25, 0.1, 0.25, 0.02);
            // changed() both saves and pushes the new catch to clients; with no catch, saving
            // alone is enough.
            changed();
        } else {
            this.method_5431();
        }
    }

    /**
     * The catch time for the current fish, rolled once and kept until it is caught: the configured
     * minutes in ticks, scaled by a random factor between 0.5 and 1.5.
     */
    private float need(class_3218 level) {
        // Example: 5 configured minutes give 6000 ticks, scaled to between 3000 and just under
        // 9000.
        if (needed <= 0f) {
            needed = CDConfig.fishTrapCatchMinutes() * 1200f * (0.5f + level.method_8409().method_43057());
        }
        return needed;
    }

    /** Waterlogged, with water in at least {@link #WATER_AROUND} of the eight blocks around it. */
    private boolean inWater(class_3218 level) {
        class_2338 pos = method_11016();
        // A trap that isn't waterlogged never fishes, whatever its neighbours hold.
        if (!method_11010().method_11654(FishTrapBlock.WATERLOGGED)) {
            return false;
        }
        int water = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx == 0 && dz == 0) {
                    continue;
                }
                // Only the eight horizontal neighbours at the trap's height are checked. Any fluid
                // in the water tag counts, including flowing water and waterlogged blocks.
                if (level.method_8316(pos.method_10069(dx, 0, dz)).method_15767(class_3486.field_15517)) {
                    water++;
                }
            }
        }
        return water >= WATER_AROUND;
    }

    private class_1799 catchOne(class_3218 level) {
        class_2338 pos = method_11016();
        class_6880<class_1959> biome = level.method_23753(pos);
        // The first matching tag wins, so a biome in both RIVER and COLD uses the river table; a
        // biome in none of them falls back to the built-in table on the last branch.
        class_2960 table = biome.method_40220(RIVER) ? RIVER_FISH
                : biome.method_40220(COLD) ? COLD_FISH
                : biome.method_40220(WARM) ? WARM_FISH
                : biome.method_40220(OCEAN) ? OCEAN_FISH : class_39.field_795;
        // The roll gets the trap's center as origin and a fixed tool item, as the context set
        // below requires.
        class_8567 params = new class_8567.class_8568(level)
                .method_51874(class_181.field_24424, class_243.method_24953(pos))
                .method_51874(class_181.field_1229, new class_1799(class_1802.field_8378))
                .method_51875(class_173.field_1176);
        List<class_1799> items = level.method_8503().method_3857().getLootTable(table).method_51878(params);
        // Only one item of the first rolled stack is kept; any further stacks and counts are
        // discarded.
        return items.isEmpty() ? class_1799.field_8037 : items.get(0).method_46651(1);
    }

    /**
     * Saves, then brings the BAITED property in line with the bait, then sends a block update so
     * clients see the new data.
     */
    private void changed() {
        this.method_5431();
        class_1937 level = method_10997();
        // Skipped when there is no level yet.
        if (level == null) {
            return;
        }
        class_2680 state = method_11010();
        boolean baited = !bait.method_7960();
        if (state.method_11654(FishTrapBlock.BAITED) != baited) {
            // Keep the waterlogged bit: flipping baited on a submerged trap must not dry it out.
            level.method_8652(method_11016(), state.method_11657(FishTrapBlock.BAITED, baited), 3);
        }
        // Passes the state read before any change and the current one, with flag 3.
        level.method_8413(method_11016(), state, method_11010(), 3);
    }
    // --- persistence ---

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        // Slots are emptied first, so a slot absent from the tag can't keep an old stack.
        for (int i = 0; i < MAX_CATCH; i++) {
            caught.set(i, class_1799.field_8037);
        }
        ContainerHelper.loadAllItems(input, caught);
        bait = input.read("Bait", PortCodecs.OPTIONAL_ITEM_STACK).orElse(class_1799.field_8037);
        // Missing keys fall back to the never-run and not-rolled defaults.
        lastTime = input.getLongOr("LastTime", -1L);
        progress = input.getFloatOr("Progress", 0f);
        needed = input.getFloatOr("Needed", 0f);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        ContainerHelper.saveAllItems(output, caught, true);
        output.store("Bait", PortCodecs.OPTIONAL_ITEM_STACK, bait);
        output.putLong("LastTime", lastTime);
        output.putFloat("Progress", progress);
        output.putFloat("Needed", needed);
    }

    @Override
    public class_2596 method_38235() {
        return this.getUpdatePacket();
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    /**
     * The client sync tag carries only the catch. Bait shows through the BAITED block property
     * instead, and the timers stay on the server.
     */
    public class_2487 method_16887() {
        try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            ContainerHelper.saveAllItems(output, caught, true);
            return output.buildResult();
        }
    }

    /** Pop the fish and the bait out where the trap stood. */
    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        // Nothing drops when the entity has no level; otherwise every stored fish drops, then the
        // bait.
        if (this.field_11863 != null) {
            class_1264.method_17349(this.field_11863, pos, caught);
            if (!bait.method_7960()) {
                class_1264.method_5449(this.field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), bait);
            }
        }
    }
}
