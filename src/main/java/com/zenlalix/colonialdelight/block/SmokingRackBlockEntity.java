/*
 * Holds up to four hung items, each with its own mode, progress and required total, and advances
 * them on the server tick according to the heat read below the block. hangAt picks a smoking or
 * drying recipe for an item and records its time. serverTick adds a heat-dependent step each tick
 * and calls finish, which swaps in the recipe result and resets the slot. takeAt and unhang remove
 * items, and changedAt stops a second change to the same slot within one tick. All arrays persist
 * through method_11007 and method_11014, but the tag from method_16887 carries the items only.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.RackRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3829;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/** Up to four foods hang at once; {@link #mode} decides what each hanging does: smoke it, dry it, or nothing. */
public class SmokingRackBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    /**
     * A slot in MODE_NONE has total 0, whether it was never hung, has finished or was just
     * emptied.
     */
    public static final int NUM_SLOTS = 4, HEAT_RANGE = 4, MODE_NONE = 0, MODE_SMOKING = 1, MODE_DRYING = 2;
    /** Distance of each hang point from the block's centre on both horizontal axes. */
    public static final float SLOT_OFFSET = 0.18F;

    /**
     * A fixed list of four, index-aligned with progress, total, mode and changedAt, so slot i's
     * state lives at index i of each.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(NUM_SLOTS, class_1799.field_8037);
    /**
     * Counts up by the slot's rate each tick; the slot finishes once this reaches its total.
     */
    private final int[] progress = new int[NUM_SLOTS];
    // Game time each slot last changed, checked by StationTargets.isRepeat.
    private final long[] changedAt = {Long.MIN_VALUE / 2, Long.MIN_VALUE / 2, Long.MIN_VALUE / 2, Long.MIN_VALUE / 2};
    final StationTargets.Hold hold = new StationTargets.Hold();
    /** Set on hang. */
    private final int[] total = new int[NUM_SLOTS], mode = new int[NUM_SLOTS];
    /** Horizontal (x, z) offset of each hang point from the block's centre, for the given facing. */
    public static double[] slotXZ(class_2350 facing, int slot) {
        // u picks the side from slot parity and v picks front or back from slot / 2, so slot 0
        // sits at (-0.18, -0.18), slot 1 at (+0.18, -0.18), slot 2 at (-0.18, +0.18) and slot 3 at
        // (+0.18, +0.18) along (right, facing).
        float u = (slot % 2 == 0 ? -1 : 1) * SLOT_OFFSET, v = (slot / 2 == 0 ? -1 : 1) * SLOT_OFFSET;
        var right = facing.method_10170();
        // Projects u onto the right vector and v onto facing, so each slot keeps the same place
        // relative to the block's front whatever way it faces.
        return new double[]{u * right.method_10148() + v * facing.method_10148(), u * right.method_10165() + v * facing.method_10165()};
    }

    public SmokingRackBlockEntity(class_2338 pos, class_2680 state) { super(CDBlockEntities.SMOKING_RACK, pos, state); }

    /**
     * Returns the live list, so changes made through it skip the progress, total and mode resets
     * that takeAt does.
     */
    public class_2371<class_1799> getItems() { return items; }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, SmokingRackBlockEntity rack) {
        if (!(level instanceof class_3218 server)) return;
        // Heat is read once and shared by all four slots for this tick.
        int heat = SmokingRackBlock.heatBelow(level, pos);
        boolean advanced = false;
        for (int i = 0; i < NUM_SLOTS; i++) {
            // total <= 0 covers both empty and finished slots, so a finished item hangs on without
            // ticking further.
            if (rack.total[i] <= 0 || rack.items.get(i).method_7960()) continue; // Idle
            int step = rack.rate(i, heat);
            if (step == 0) continue; // Paused
            rack.progress[i] += step;
            advanced = true;
            // A step of 2 can overshoot total by one; finish resets progress anyway.
            if (rack.progress[i] >= rack.total[i]) rack.finish(server, i);
        }
        if (advanced) method_31663(level, pos, state); // Progress would otherwise be lost on unload
    }

    /** Progress per tick for one hanging: smoking runs on heat (2 fast, 1 slow), drying only without heat. */
    private int rate(int slot, int heat) { return switch (mode[slot]) {
        // Smoking a recipe with time 600 takes 300 ticks over HEAT_SIGNAL and 600 over HEAT_FIRE;
        // drying stops as soon as any heat is present.
        case MODE_SMOKING -> heat == SmokingRackBlock.HEAT_SIGNAL ? 2 : heat == SmokingRackBlock.HEAT_FIRE ? 1 : 0; case MODE_DRYING -> heat == SmokingRackBlock.HEAT_NONE ? 1 : 0; default -> 0; }; }

    /** Counts of finished and working hangings, the soonest finish and why anything is paused. */
    public StationStatus.Tally status(class_1937 level) {
        int heat = SmokingRackBlock.heatBelow(level, method_11016());
        int finished = 0, working = 0, soonest = -1, fire = -1;
        class_2561 blocked = null;
        for (int i = 0; i < NUM_SLOTS; i++) {
            if (items.get(i).method_7960()) continue;
            // An item loaded without a saved Total also lands here, because readInts zeroes the
            // array.
            if (total[i] <= 0) { finished++; continue; }
            working++;
            int rate = rate(i, heat);
            // Only the first paused slot's reason is kept; a drying slot stops because of heat, a
            // smoking slot because there is none.
            if (rate == 0) { if (blocked == null) blocked = StationStatus.reason(mode[i] == MODE_DRYING ? "drying_fire" : "no_fire"); continue; }
            // Ceiling division of remaining ticks: total 600, progress 101, rate 2 gives (499 + 1)
            // / 2 = 250 ticks.
            int left = (total[i] - progress[i] + rate - 1) / rate;
            soonest = soonest < 0 ? left : Math.min(soonest, left);
        }
        // fire stays -1 and whenShut false, so StationStatus.line adds neither note for the rack.
        return new StationStatus.Tally(finished, working, soonest, blocked, fire, false);
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, SmokingRackBlockEntity rack) {
        // Only heated racks smoke, so a rack that is drying shows no particles.
        if (SmokingRackBlock.heatBelow(level, pos) == SmokingRackBlock.HEAT_NONE) return;
        class_5819 random = level.method_8409();
        class_2350 facing = state.method_11654(SmokingRackBlock.FACING);
        for (int i = 0; i < NUM_SLOTS; i++)
            if (!rack.items.get(i).method_7960() && random.method_43057() < 0.07F) { // A curl of smoke from each hung food now and then
            double[] off = slotXZ(facing, i);
            // Each curl rises from the slot's hang point, 0.3 above the block base, with a slight
            // upward speed of 0.004.
            level.method_8406(class_2398.field_11251, pos.method_10263() + 0.5 + off[0], pos.method_10264() + 0.3, pos.method_10260() + 0.5 + off[1], 0, 0.004, 0);
        }
    }

    private void finish(class_3218 level, int slot) {
        class_1799 stack = items.get(slot);
        SingleRecipeInput input = new SingleRecipeInput(stack);
        // The recipe is looked up again now; if none matches or the level check rejects the
        // result, the original item stays, yet the slot is still marked finished below.
        class_1799 result = lookup(level, mode[slot], input)
                .map(r -> r.assemble(input))
                .filter(r -> r.method_7909().method_45382(level.method_45162()))
                .orElse(stack);
        items.set(slot, result);
        // Zeroing total is what makes serverTick skip this slot and status count it as finished.
        progress[slot] = 0; total[slot] = 0; mode[slot] = MODE_NONE;
        level.method_43276(class_5712.field_28733, method_11016(), class_5712.class_7397.method_43287(method_11010()));
        method_5431();
        sendUpdate();
    }

    private static Optional<? extends RackRecipe> lookup(class_3218 level, int mode, SingleRecipeInput input) {
        return switch (mode) {
            // Recipes flagged cabinetOnly are excluded for both modes, so such items can't be hung
            // here.
            case MODE_SMOKING -> PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.SMOKING, input, level).map(RecipeHolder::value).filter(r -> !r.cabinetOnly());
            case MODE_DRYING -> PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.DRYING, input, level).map(RecipeHolder::value).filter(r -> !r.cabinetOnly());
            default -> Optional.empty();
        };
    }

    /** Hangs one item of the stack on the first free slot. */
    public boolean hang(class_3218 level, @Nullable class_1309 placer, class_1799 stack) {
        // firstEmptySlot gives -1 on a full rack, which hangAt rejects.
        return hangAt(level, placer, stack, firstEmptySlot());
    }

    /** Hang-point layout of the four slots for the given facing. */
    public static StationTargets.Layout layout(class_2350 facing) {
        // Hang points come from slotXZ, the same offsets clientTick uses for smoke.
        return new StationTargets.Layout(NUM_SLOTS, 9F / 48, SLOT_OFFSET, i -> slotXZ(facing, i), 0.34);
    }

    /** Hangs one item of the stack on the given slot, if a smoking or drying recipe takes it. */
    public boolean hangAt(class_3218 level, @Nullable class_1309 placer, class_1799 stack, int slot) {
        // Out-of-range, occupied and empty-stack cases return before any recipe lookup.
        if (slot < 0 || slot >= NUM_SLOTS || !items.get(slot).method_7960() || stack.method_7960()) return false;
        if (StationTargets.isRepeat(level, changedAt[slot])) return false; // Just changed this exact tick
        boolean cold = SmokingRackBlock.heatBelow(level, method_11016()) == SmokingRackBlock.HEAT_NONE;
        // An item with both a smoking and a drying recipe is smoked over heat and dried only when
        // cold.
        int[] order = cold ? new int[]{MODE_DRYING, MODE_SMOKING} : new int[]{MODE_SMOKING, MODE_DRYING}; // Without heat, drying is tried first
        SingleRecipeInput input = new SingleRecipeInput(stack);
        for (int mode : order) {
            var recipe = lookup(level, mode, input);
            if (recipe.isEmpty()) continue;
            items.set(slot, PortItems.consumeAndReturn(stack, 1, placer));
            // Recording this tick makes isRepeat refuse another change to this slot until time
            // moves on.
            changedAt[slot] = level.method_8510();
            // The slot's duration comes from the matched recipe's time and progress restarts at 0.
            this.mode[slot] = mode; total[slot] = recipe.get().time(); progress[slot] = 0;
            level.method_43276(class_5712.field_28733, method_11016(), class_5712.class_7397.method_43286(placer, method_11010()));
            method_5431(); sendUpdate();
            return true;
        }
        return false; // No recipe takes this item
    }

    public class_1799 unhang() {
        int slot = lastSlot(true); // Down with a finished piece first
        // Falls back to the highest unfinished slot: with slot 0 finished and slot 3 working, slot
        // 0 comes down; with none finished, slot 3 does.
        if (slot < 0) slot = lastSlot(false);
        // A slot of -1 from an empty rack makes takeAt return the empty stack.
        return takeAt(slot);
    }

    /** Takes the item off the given slot, finished or not. */
    public class_1799 takeAt(int slot) {
        if (slot < 0 || slot >= NUM_SLOTS) return class_1799.field_8037;
        class_1799 stack = items.get(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        if (StationTargets.isRepeat(field_11863, changedAt[slot])) return class_1799.field_8037; // Just changed this exact tick
        if (field_11863 != null) changedAt[slot] = field_11863.method_8510();
        items.set(slot, class_1799.field_8037);
        // Clears the slot's timing so a later hang starts from scratch.
        progress[slot] = 0; total[slot] = 0; mode[slot] = MODE_NONE;
        method_5431(); sendUpdate();
        return stack;
    }

    /** Highest occupied slot; {@code requireDone} limits it to finished hangings. */
    private int lastSlot(boolean requireDone) {
        // Scans from slot 3 down, so later-hung positions come off first.
        for (int i = NUM_SLOTS - 1; i >= 0; i--)
            if (!items.get(i).method_7960() && (!requireDone || total[i] <= 0)) return i;
        return -1;
    }

    private int firstEmptySlot() {
        for (int i = 0; i < NUM_SLOTS; i++) if (items.get(i).method_7960()) return i;
        return -1;
    }

    public boolean isFull() { return firstEmptySlot() < 0; }
    public boolean isEmpty() { return lastSlot(false) < 0; }

    private void sendUpdate() { if (field_11863 != null) field_11863.method_8413(method_11016(), method_11010(), method_11010(), 3); }

    @Override public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        var input = ValueInput.of(tag);
        // Clearing first leaves slots absent from the tag empty rather than holding stale items.
        items.clear();
        ContainerHelper.loadAllItems(input, items);
        readInts(input, "Progress", progress);
        readInts(input, "Total", total);
        readInts(input, "Mode", mode);
    }

    private static void readInts(ValueInput input, String key, int[] target) {
        // Copies at most four entries; a shorter saved array leaves the remaining slots unchanged,
        // and a missing key zeroes them all.
        input.getIntArray(key).ifPresentOrElse(saved -> System.arraycopy(saved, 0, target, 0, Math.min(target.length, saved.length)), () -> Arrays.fill(target, 0));
    }

    @Override protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        var output = ValueOutput.of(tag);
        ContainerHelper.saveAllItems(output, items, true);
        output.putIntArray("Progress", progress);
        output.putIntArray("Total", total);
        output.putIntArray("Mode", mode);
    }

    public class_2622 getUpdatePacket() { return class_2622.method_38585(this); }
    /**
     * Only items are sent, so the client knows what hangs but not its progress, total or mode.
     */
    @Override public class_2487 method_16887() {
        try (var scope = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            var output = TagValueOutput.createWithContext(scope);
            ContainerHelper.saveAllItems(output, items, true);
            return output.buildResult();
        }
    }

    /**
     * Resets every slot to empty and idle in one step.
     */
    @Override public void method_5448() { items.clear(); Arrays.fill(progress, 0); Arrays.fill(total, 0); Arrays.fill(mode, MODE_NONE); }
    /**
     * Drops the hung items at the position before the block goes.
     */
    @Override public void preRemoveSideEffects(class_2338 pos, class_2680 state) { if (field_11863 != null) class_1264.method_17349(field_11863, pos, items); }

    public class_2596 method_38235() { return getUpdatePacket(); }
}
