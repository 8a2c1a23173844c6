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
import com.zenlalix.colonialdelight.recipe.BakingRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3829;
import net.minecraft.class_5560;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/**
 * A beehive oven: six baking slots on a hearth plate over a fire fed with logs or sticks.
 * {@link #setOnHearth} puts an input on the first free slot, {@link #takeFinished} lifts the last
 * finished one, and {@link #status} publishes a {@code StationStatus}. Opening the door pauses the
 * baking; closing it resumes.
 */
@SuppressWarnings({"deprecation", "this-escape"})
public class BeehiveOvenBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    // Slots 0..2 form the front row and 3..5 the back row, PER_ROW apiece.
    public static final int SLOTS = 6;
    public static final int PER_ROW = 3;
    /** Logs/sticks the hearth holds at once; beyond it the oven refuses the stoking. */
    public static final int MAX_FUEL = 6;
    // A log burns 12000 ticks and a stick 400, so one log equals thirty sticks.
    public static final int LOG_BURN = 12000;
    public static final int STICK_BURN = 400;
    /** Height of the chimney mouth above the block — the smoke column's starting line. */
    public static final double FLUE_TOP = 1.2;
    /** Top of the hearth-plate slab — where the items sit. */
    public static final double HEARTH_TOP = 0.09375;

    private final class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);
    private final int[] progress = new int[SLOTS];
    private final long[] changedAt = new long[SLOTS];
    {
        // Half of Long.MIN_VALUE lies far in the past, yet the game time minus it still fits in a
        // long; Long.MIN_VALUE itself would overflow. A fresh slot therefore never reads as just
        // touched.
        Arrays.fill(changedAt, Long.MIN_VALUE / 2);
    }

    // Same far-past start as changedAt, for the same overflow reason.
    long doorChangedAt = Long.MIN_VALUE / 2;
    final StationTargets.Hold hold = new StationTargets.Hold();
    // A positive total means the slot is still baking. Zero or less with an item present means it
    // is parked as finished.
    private final int[] total = new int[SLOTS];

    private class_1799 fuel = class_1799.field_8037;
    private int burnLeft;
    private boolean lit;
    private final class_5560 door = new class_5560();

    public BeehiveOvenBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.BEEHIVE_OVEN, pos, state);
    }

    public class_2371<class_1799> getItems() {
        return items;
    }

    public boolean isLit() {
        return lit;
    }

    public boolean hasFuel() {
        return !fuel.method_7960();
    }

    public class_1799 getFuel() {
        return fuel;
    }

    /** Door swing 0..1, for the renderer. */
    public float getOpenness(float partialTicks) {
        return door.method_31673(partialTicks);
    }

    /** The horizontal offset (east, south) of slot {@code slot} from the block's center. */
    public static double[] slotXZ(class_2350 facing, int slot) {
        // Example facing north, where right is east: slot 0 gives u = -0.23, v = 0.11, so the
        // offset is {-0.23, -0.11}. Slot 4 gives u = 0, v = -0.13, so {0, 0.13}.
        double u = ((slot % PER_ROW) - 1) * 0.23;
        double v = slot < PER_ROW ? 0.11 : -0.13;
        class_2350 right = facing.method_10170();
        return new double[]{
                u * right.method_10148() + v * facing.method_10148(),
                u * right.method_10165() + v * facing.method_10165()
        };
    }

    /** Slot positions for targeting, just above the hearth plate. */
    public static StationTargets.Layout layout(class_2350 facing) {
        // The height is one block plus the hearth-plate top, 1.09375.
        return new StationTargets.Layout(SLOTS, 1.0 + HEARTH_TOP, 0.115,
                slot -> slotXZ(facing, slot), 0.26);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, BeehiveOvenBlockEntity oven) {
        // Only the server runs the fire and the baking, because finish needs a server level for
        // the recipe lookup.
        if (!(level instanceof class_3218 server)) return;
        boolean changed = oven.burn();
        // Keeps the LIT block state in step with the field. Flag 3 updates neighbours and sends
        // the change to clients, so light() and extinguish() need no packet of their own.
        if (state.method_11654(BeehiveOvenBlock.LIT) != oven.lit) {
            level.method_8652(pos, state.method_11657(BeehiveOvenBlock.LIT, oven.lit), 3);
        }

        // An open door or a dead fire pauses every slot without resetting its progress.
        if (oven.lit && !BeehiveOvenBlock.isOpen(level, pos)) {
            for (int slot = 0; slot < SLOTS; slot++) {
                if (oven.total[slot] <= 0 || oven.items.get(slot).method_7960()) continue;
                oven.progress[slot]++;
                changed = true;
                // finish sets total to 0, so this slot is skipped from the next tick on.
                if (oven.progress[slot] >= oven.total[slot]) oven.finish(server, slot);
            }
        }
        if (changed) method_31663(level, pos, state);
    }

    /**
     * What is in the oven right now. {@code nextDone} is the shortest time left among those still
     * baking while the fire is lit, or -1.
     */
    public StationStatus.Tally status(class_1937 level) {
        int done = 0, baking = 0, nextDone = -1;
        for (int slot = 0; slot < SLOTS; slot++) {
            if (items.get(slot).method_7960()) continue;
            if (total[slot] <= 0) {
                done++;
            } else {
                baking++;
                if (lit) {
                    // Worked figure: total 200 with progress 150 leaves 50 ticks.
                    int left = total[slot] - progress[slot];
                    nextDone = nextDone < 0 ? left : Math.min(nextDone, left);
                }
            }
        }
        // the fire estimate: what is left of the current piece plus what is in the hearth times what
        // each one is worth — a log is worth thirty sticks
        int ticksLeft = !lit
                ? -1
                : burnLeft + fuel.method_7947() * (fuel.method_31573(class_3489.field_23212) ? LOG_BURN : STICK_BURN);
        // Example: burnLeft 100 with 3 logs in the hearth gives 100 + 3 * 12000 = 36100 ticks. A
        // stack without the log tag counts every piece as a stick.
        return new StationStatus.Tally(done, baking, nextDone,
                StationStatus.reason("fire_out"), ticksLeft, BeehiveOvenBlock.isOpen(level, method_11016()));
    }

    /** One tick of the fire. {@code true} when the flame or the fuel moved, for marking the block changed. */
    private boolean burn() {
        // A lit fire reports a change on every tick, since burnLeft falls each tick.
        if (!lit) return false;
        if (burnLeft > 0) {
            burnLeft--;
            return true;
        }
        // A new piece is only pulled once burnLeft reaches 0, so the last piece burns in full
        // before the fire goes out.
        if (!fuel.method_7960()) {
            burnLeft = fuel.method_31573(class_3489.field_23212) ? LOG_BURN : STICK_BURN;
            fuel.method_7934(1);
            sendUpdate();  // the client's fuel display follows the stack
            return true;
        }
        lit = false;
        return true;
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, BeehiveOvenBlockEntity oven) {
        // The door animation runs before the unlit return, so it still swings when the fire is
        // out.
        oven.door.method_31674(BeehiveOvenBlock.isOpen(level, pos));
        oven.door.method_31672();
        if (!state.method_11654(BeehiveOvenBlock.LIT)) return;
        class_5819 random = level.method_8409();
        class_2350 facing = state.method_11654(BeehiveOvenBlock.FACING);

        // hearth flames while lit
        if (random.method_43057() < 0.35F) {
            level.method_8406(class_2398.field_11240,
                    pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5,
                    pos.method_10264() + 0.15 + random.method_43058() * 0.25,
                    pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5, 0, 0.01, 0);
        }
        if (BeehiveOvenBlock.isOpen(level, pos)) {
            // door open: flames drift out of the mouth
            if (random.method_43057() < 0.2F) {
                double fx = pos.method_10263() + 0.5 + facing.method_10148() * 0.55;
                double fz = pos.method_10260() + 0.5 + facing.method_10165() * 0.55;
                level.method_8406(class_2398.field_11251,
                        fx + (random.method_43058() - 0.5) * 0.3,
                        pos.method_10264() + 1.45 + random.method_43058() * 0.1,
                        fz + (random.method_43058() - 0.5) * 0.2,
                        facing.method_10148() * 0.02, 0.04, facing.method_10165() * 0.02);
            }
        } else if (random.method_43057() < 0.11F) {
            // door closed: smoke rising from the chimney mouth
            for (int i = 0; i < random.method_43048(2) + 2; i++) {
                level.method_17452(class_2398.field_17430, true,
                        pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.1,
                        pos.method_10264() + 1.0 + FLUE_TOP + random.method_43058() * 0.1,
                        pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.1,
                        0, 0.07, 0);
            }
        }
    }

    private void finish(class_3218 level, int slot) {
        class_1799 input = items.get(slot);
        SingleRecipeInput recipeInput = new SingleRecipeInput(input);
        // With no recipe, or a result item not enabled in this world, the input itself stays as
        // the result. It is still parked as finished.
        class_1799 result = lookup(level, recipeInput)
                .map(recipe -> recipe.assemble(recipeInput))
                .filter(s -> s.method_7909().method_45382(level.method_45162()))
                .orElse(input);

        items.set(slot, result);
        progress[slot] = 0;
        total[slot] = 0; // parks it as finished — not baked again until taken and reloaded
        // The sound plays only when the last baking slot is done, not on each slot.
        if (stillBaking() == 0) {
            level.method_8396(null, method_11016(), class_3417.field_17743, class_3419.field_15245, 0.25F, 0.9F);
        }
        method_5431();
        sendUpdate();
    }

    private int stillBaking() {
        int baking = 0;
        for (int slot = 0; slot < SLOTS; slot++) {
            if (total[slot] > 0 && !items.get(slot).method_7960()) baking++;
        }
        return baking;
    }

    private static Optional<BakingRecipe> lookup(class_3218 level, SingleRecipeInput input) {
        return PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.BAKING, input, level)
                .map(RecipeHolder::value);
    }

    /** Bake on a specific slot. Only a free slot takes one. */
    public boolean setOnHearthAt(class_3218 level, @Nullable class_1309 placer, class_1799 stack, int slot) {
        // Also rejects slot -1, which setOnHearth passes when the oven is full.
        if (slot < 0 || slot >= SLOTS || !items.get(slot).method_7960() || stack.method_7960()) return false;
        if (StationTargets.isRepeat(level, changedAt[slot])) return false;
        Optional<BakingRecipe> recipe = lookup(level, new SingleRecipeInput(stack));
        // The recipe is checked before anything is consumed, so a refused stack is left whole.
        if (recipe.isEmpty()) return false;

        items.set(slot, PortItems.consumeAndReturn(stack, 1, placer));
        changedAt[slot] = level.method_8510();
        // A recipe time of 0 or less makes the item count as finished at once.
        total[slot] = recipe.get().time();
        progress[slot] = 0;
        level.method_43276(class_5712.field_28733, method_11016(),
                class_5712.class_7397.method_43286(placer, method_11010()));
        method_5431();
        sendUpdate();
        return true;
    }

    /** Bake on the first free slot. */
    public boolean setOnHearth(class_3218 level, @Nullable class_1309 placer, class_1799 stack) {
        return setOnHearthAt(level, placer, stack, firstEmptySlot());
    }

    public boolean hasFinished() {
        return lastSlot(true) >= 0;
    }

    /** Lift the last finished one out. */
    public class_1799 takeFinished() {
        int slot = lastSlot(true);
        if (slot < 0) return class_1799.field_8037;
        class_1799 out = items.get(slot);
        items.set(slot, class_1799.field_8037);
        progress[slot] = 0;
        total[slot] = 0;
        method_5431();
        sendUpdate();
        return out;
    }

    /** Lift a finished one out if there is one; otherwise whatever is still baking. */
    public class_1799 takeOut() {
        int slot = lastSlot(true);
        if (slot < 0) slot = lastSlot(false);
        return takeAt(slot);
    }

    /** Lift slot {@code slot}, finished or not. */
    public class_1799 takeAt(int slot) {
        if (slot < 0 || slot >= SLOTS) return class_1799.field_8037;
        class_1799 out = items.get(slot);
        if (out.method_7960()) return class_1799.field_8037;
        if (StationTargets.isRepeat(field_11863, changedAt[slot])) return class_1799.field_8037;
        if (field_11863 != null) changedAt[slot] = field_11863.method_8510();
        items.set(slot, class_1799.field_8037);
        progress[slot] = 0;
        total[slot] = 0;
        method_5431();
        sendUpdate();
        return out;
    }

    /** Stoke the hearth with one piece; caps at {@link #MAX_FUEL} pieces of the same kind. */
    public boolean addFuel(class_1799 inHand, class_1657 player) {
        // An empty hearth takes whatever item is handed in. Only the matching and the count cap
        // are checked here.
        if (fuel.method_7960()) {
            fuel = inHand.method_46651(1);
        } else if (class_1799.method_31577(fuel, inHand) && fuel.method_7947() < MAX_FUEL) {
            fuel.method_7933(1);
        } else {
            return false;
        }
        PortItems.consume(inHand, 1, player);
        method_5431();
        sendUpdate();
        return true;
    }

    /** Lift the whole stack of fuel back out. */
    public class_1799 takeFuel() {
        class_1799 out = fuel;
        fuel = class_1799.field_8037;
        method_5431();
        sendUpdate();
        return out;
    }

    public void light() {
        // It cannot be lit without fuel in the hearth.
        if (lit || fuel.method_7960()) return;
        lit = true;
        burnLeft = 0; // the first piece is taken from the fuel on the next tick
        method_5431();
    }

    /**
     * Let the fire die. Returns {@code true} when there was one to let die. The items stay where
     * they are.
     */
    public boolean extinguish() {
        if (!lit) return false;
        lit = false;
        // The rest of the piece that was burning is lost.
        burnLeft = 0;
        method_5431();
        return true;
    }

    /** The highest occupied slot, counting only finished ones when asked; -1 if none. */
    private int lastSlot(boolean finishedOnly) {
        // The scan runs from the top, so the highest slot is lifted first.
        for (int slot = SLOTS - 1; slot >= 0; slot--) {
            if (items.get(slot).method_7960()) continue;
            if (finishedOnly && total[slot] > 0) continue;
            return slot;
        }
        return -1;
    }

    private int firstEmptySlot() {
        for (int slot = 0; slot < SLOTS; slot++) if (items.get(slot).method_7960()) return slot;
        return -1;
    }

    public boolean isFull() {
        return firstEmptySlot() < 0;
    }

    public boolean isEmpty() {
        // whatever is in the oven, whether baking or done — "do you hold anything?", not
        // "is something ready?"
        return lastSlot(false) < 0;
    }

    private void sendUpdate() {
        class_1937 level = method_10997();
        if (level != null) {
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        // Clearing first means a slot the tag leaves out ends up empty rather than keeping an old
        // stack.
        items.clear();
        ContainerHelper.loadAllItems(input, items);
        readInts(input, "Progress", progress);
        readInts(input, "Total", total);
        fuel = input.read("Fuel", class_1799.field_24671).orElse(class_1799.field_8037);
        burnLeft = input.getIntOr("BurnLeft", 0);
        lit = input.getBooleanOr("Lit", false);
    }

    private static void readInts(ValueInput input, String key, int[] target) {
        // A shorter stored array fills only a prefix. For example, 4 stored values leave slots 4
        // and 5 as they were. A missing key zeroes every slot. changedAt is never saved.
        input.getIntArray(key).ifPresentOrElse(stored ->
                        System.arraycopy(stored, 0, target, 0, Math.min(target.length, stored.length)),
                () -> Arrays.fill(target, 0));
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        ContainerHelper.saveAllItems(output, items, true);
        output.putIntArray("Progress", progress);
        output.putIntArray("Total", total);
        if (!fuel.method_7960()) output.store("Fuel", class_1799.field_24671, fuel);
        output.putInt("BurnLeft", burnLeft);
        output.putBoolean("Lit", lit);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        // Clients receive only the items and the fuel. The lit state reaches them through the
        // block state.
        try (var problems = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(problems);
            ContainerHelper.saveAllItems(output, items, true);
            if (!fuel.method_7960()) output.store("Fuel", class_1799.field_24671, fuel);
            return output.buildResult();
        }
    }

    @Override
    public void method_5448() {
        // lit and burnLeft are left as they are, so a lit fire runs out its current piece and then
        // dies.
        items.clear();
        fuel = class_1799.field_8037;
        Arrays.fill(progress, 0);
        Arrays.fill(total, 0);
    }

    // drop the items and the fuel when the block goes
    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (field_11863 != null) {
            // Dropped while the block entity still exists, before the block is replaced.
            class_1264.method_17349(field_11863, pos, items);
            if (!fuel.method_7960()) {
                class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), fuel);
            }
        }
    }

    @Override
    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
