package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.FermentingInput;
import com.zenlalix.colonialdelight.recipe.FermentingRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3829;
import net.minecraft.class_5712;
import net.minecraft.class_5819;

import org.jspecify.annotations.Nullable;

/** The brewing vat. Right-clicks build it up (base ingredient, optional additive, stir), and
 *  it ferments over in-world time to produce the finished drink. */
public class FermentingTubBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    /** The most base ingredient a single batch can hold. */
    public static final int MAX_BASE = 4;
    /** How long a stir takes to play out, in ticks. */
    public static final int STIR_TICKS = 16;

    /** Where the brew sits at the bare floor of the tub, in pixels. */
    public static final float FLOOR_Y = 1.0F;
    /** Where it sits at the brim, in pixels. */
    public static final float FULL_Y = 9.8F;

    private boolean water;
    private class_1799 base = class_1799.field_8037;
    private class_1799 additive = class_1799.field_8037;
    private int stirs;
    private int stirsNeeded = 6;

    private boolean fermenting;
    private int progress;
    private int time = 7200;
    private boolean skimmed;
    private class_1799 pending = class_1799.field_8037;
    private class_1799 drink = class_1799.field_8037;

    // Stir animation, client-only
    private int stirTicks;
    private int oStirTicks;
    private int seenStirs;

    public FermentingTubBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.FERMENTING_TUB, pos, state);
    }

    public class_1799 getBase() {
        return base;
    }

    public boolean hasWater() {
        return water;
    }

    public class_1799 getPending() {
        return pending;
    }

    public class_1799 getDrink() {
        return drink;
    }

    public boolean hasDrink() {
        return !drink.method_7960();
    }

    public boolean isFermenting() {
        return fermenting;
    }

    public boolean isSkimmed() {
        return skimmed;
    }

    /**
     * How far through the ferment it is, 0 to 1.
     */
    public float getProgress() {
        // The time check avoids dividing by zero and the min keeps a loaded progress past time at
        // 1. Example: 3600 of 7200 gives 0.5.
        return time <= 0 ? 0 : Math.min(1, (float) progress / time);
    }

    /**
     * How high the brew sits, in block pixels.
     */
    public float surfaceY() {
        if (!drink.method_7960()) {
            // Level scales with drink count, capped at MAX_BASE: 2 drinks give 1.0 + 8.8 * 2 / 4 =
            // 5.4 pixels.
            return FLOOR_Y + (FULL_Y - FLOOR_Y) * Math.min(MAX_BASE, drink.method_7947()) / MAX_BASE;
        }
        if (!fermenting && !water) {
            // A dry tub shows the base level the same way; water or a running ferment shows the
            // brim.
            return FLOOR_Y + (FULL_Y - FLOOR_Y) * Math.min(MAX_BASE, base.method_7947()) / MAX_BASE;
        }
        return FULL_Y;
    }

    public boolean acceptsWater() {
        return !fermenting && drink.method_7960() && !water && base.method_7960();
    }

    public boolean canTakeWater() {
        return water && !fermenting && base.method_7960() && additive.method_7960();
    }

    /**
     * Base only goes in while the tub's water state matches {@code contentIsWater}, and only
     * up to {@link #MAX_BASE} of the same item.
     */
    public boolean acceptsBase(class_1799 stack, boolean contentIsWater) {
        // Watered and dry bases never share a batch.
        if (fermenting || !drink.method_7960() || contentIsWater != water) {
            return false;
        }
        // A top-up must be the same item with the same components as what is already in the tub.
        return base.method_7960() || class_1799.method_31577(base, stack) && base.method_7947() < MAX_BASE;
    }

    public boolean acceptsAdditive(class_1799 stack) {
        return !fermenting && drink.method_7960() && additive.method_7960();
    }

    /**
     * Stirring is only possible once a base ingredient has been added.
     */
    public boolean canStir() {
        return !fermenting && drink.method_7960() && !base.method_7960();
    }

    public boolean needsSkim() {
        // Integer halfway point: a time of 7200 gives 3600, and 7201 also gives 3600.
        return fermenting && !skimmed && progress >= time / 2;
    }

    // -------------------------------------------------------------- Server tick

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, FermentingTubBlockEntity tub) {
        if (!tub.fermenting) return;

        tub.progress++;
        if (tub.progress >= tub.time) {
            // Pending must move into drink before it is cleared. Base and additive are only
            // consumed here, on completion, not when fermenting starts.
            tub.drink = tub.pending;
            tub.pending = class_1799.field_8037;
            tub.base = class_1799.field_8037;
            tub.additive = class_1799.field_8037;
            tub.water = false;
            tub.fermenting = false;
            tub.stirs = 0;
            tub.progress = 0;
            level.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 0.6F, 0.8F);
            tub.changed();
        } else if (tub.progress % 100 == 0 || tub.progress == tub.time / 2) {
            // Sync to clients only periodically and at the halfway point, not every tick
            tub.changed();
        } else {
            // Marks the tub for saving only; no block update goes to clients on these ticks.
            tub.method_5431();
        }
    }

    // ------------------------------------------------------------- Client tick

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, FermentingTubBlockEntity tub) {
        // The previous tick's value is kept so getSweep can interpolate between ticks.
        tub.oStirTicks = tub.stirTicks;
        // Clients spot a new stir by a change in the synced count; a reset to 0 is a change too,
        // but it starts no sweep.
        if (tub.stirs != tub.seenStirs) {
            tub.seenStirs = tub.stirs;
            if (tub.stirs > 0) tub.stirTicks = STIR_TICKS;
        }
        if (tub.stirTicks > 0) tub.stirTicks--;

        class_5819 random = level.method_8409();
        // Occasional particles at the surface while it works, fewer once skimmed.
        if (tub.fermenting && random.method_43057() < (tub.skimmed ? 0.08F : 0.25F)) {
            level.method_8406(class_2398.field_11241,
                    pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.55,
                    pos.method_10264() + 0.631250011920929,
                    pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.55, 0, 0.01, 0);
        }
    }

    /**
     * Where the ladle should be, from -1 to 1. Only non-zero for a few ticks after a stir.
     */
    public float getSweep(float partialTicks) {
        float t = class_3532.method_16439(partialTicks, oStirTicks, stirTicks);
        if (t <= 0) return 0;
        // One full sine cycle across STIR_TICKS: at t = 4 the ladle is at 1, at t = 12 at -1.
        return class_3532.method_15374(6.2831855F * t / STIR_TICKS);
    }

    // --------------------------------------------------------------- Loading

    /**
     * Fills or empties the tub's water.
     */
    public void setWater(class_3218 level, @Nullable class_1657 player, boolean on) {
        water = on;
        stirs = 0;
        level.method_43276(class_5712.field_28733, method_11016(), class_5712.class_7397.method_43286(player, method_11010()));
        changed();
    }

    /**
     * Add (or top up) the base ingredient. One item goes in per click and any container is
     * handed back.
     */
    public void loadBase(class_3218 level, @Nullable class_1657 player, class_1799 stack) {
        if (base.method_7960()) {
            // The first item decides what the tub holds; later clicks only grow its count.
            base = PortItems.consumeAndReturn(stack, 1, player);
        } else {
            PortItems.consume(stack, 1, player);
            base.method_7933(1);
        }
        // One container comes back per item loaded.
        giveBack(player, base);
        // Any change of contents restarts the stirring count.
        stirs = 0;
        level.method_43276(class_5712.field_28733, method_11016(), class_5712.class_7397.method_43286(player, method_11010()));
        changed();
    }

    public void loadAdditive(class_3218 level, @Nullable class_1657 player, class_1799 stack) {
        additive = PortItems.consumeAndReturn(stack, 1, player);
        giveBack(player, additive);
        stirs = 0;
        level.method_43276(class_5712.field_28733, method_11016(), class_5712.class_7397.method_43286(player, method_11010()));
        changed();
    }

    /**
     * Hands back the container the loaded ingredient came in, dropping it if the inventory
     * is full.
     */
    private void giveBack(@Nullable class_1657 player, class_1799 loaded) {
        ItemStackTemplate remainder = ItemStackTemplate.remainderOf(loaded.method_7909());
        if (remainder == null || player == null) return;
        class_1799 back = remainder.create();
        if (!player.method_31548().method_7394(back)) {
            player.method_7328(back, false);
        }
    }

    /**
     * Stir the pot. Returns false if no recipe matches the contents.
     */
    public boolean stir(class_3218 level) {
        Optional<FermentingRecipe> recipe = lookup(level);
        if (recipe.isEmpty()) return false;

        // The stir target is read again on every stir, so it always follows the recipe the current
        // contents match.
        stirsNeeded = recipe.get().stirs();
        stirs++;
        // With a recipe asking for 6 stirs, the sixth successful stir starts the ferment.
        if (stirs >= stirsNeeded) {
            time = recipe.get().time();
            // The result is fixed from the contents as they are now.
            pending = recipe.get().assemble(new FermentingInput(base, additive, water));
            progress = 0;
            skimmed = false;
            fermenting = true;
        }
        changed();
        return true;
    }

    /**
     * Skim the scum off the surface.
     */
    public void skim() {
        skimmed = true;
        changed();
    }

    // ---------------------------------------------------------------- Emptying

    public boolean canUnload() {
        return !fermenting && drink.method_7960() && (!base.method_7960() || !additive.method_7960());
    }

    public boolean baseNeedsBottle() {
        return !base.method_7960() && ItemStackTemplate.remainderOf(base.method_7909()) != null;
    }

    /**
     * Hands back one base ingredient at a time, for the bottled ones to be poured into
     * bottles by hand.
     */
    public class_1799 drawBase() {
        // Takes a single item; an emptied base is replaced with the shared empty stack so later
        // checks and saving skip it.
        class_1799 one = base.method_7971(1);
        if (base.method_7960()) base = class_1799.field_8037;
        stirs = 0;
        changed();
        return one;
    }

    /**
     * Takes out the additive and any base that needs no bottle, and returns them.
     */
    public List<class_1799> tipOut() {
        List<class_1799> out = new ArrayList<>();
        if (!additive.method_7960()) {
            out.add(additive);
            additive = class_1799.field_8037;
        }
        // Base that needs a bottle stays in for drawBase.
        if (!base.method_7960() && !baseNeedsBottle()) {
            out.add(base);
            base = class_1799.field_8037;
        }
        stirs = 0;
        changed();
        return out;
    }

    public class_1799 drawDrink() {
        class_1799 one = drink.method_7971(1);
        if (drink.method_7960()) drink = class_1799.field_8037;
        changed();
        return one;
    }

    // ------------------------------------------------------------ Recipe lookup

    private Optional<FermentingRecipe> lookup(class_3218 level) {
        return PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.FERMENTING,
                new FermentingInput(base, additive, water), level).map(RecipeHolder::value);
    }

    /**
     * Explains what the tub is waiting on. Walks the recipe book for the closest match: the
     * recipe with the fewest missing base items and additive.
     */
    @Nullable
    public class_2561 missing(class_3218 level) {
        if (base.method_7960()) return null;

        FermentingRecipe best = null;
        int bestGap = Integer.MAX_VALUE;
        for (RecipeHolder<?> held : PortRecipes.getRecipes(level.method_8433())) {
            if (!(held.value() instanceof FermentingRecipe r)) continue;
            // Only recipes with the same water state and a base matching what is in the tub count
            // as candidates.
            if (r.water() != water || !r.base().method_8093(base)) continue;

            int shortBy = Math.max(0, r.baseCount() - base.method_7947());
            boolean wantsAdditive = r.additive().isPresent() && !r.additive().get().method_8093(additive);
            int gap = shortBy + (wantsAdditive ? 1 : 0);
            // A gap of 0 means the recipe is already satisfied and is skipped. Ties keep the first
            // recipe found. Example: needing 4 base with 2 in and a missing additive gives a gap
            // of 3.
            if (gap > 0 && gap < bestGap) {
                bestGap = gap;
                best = r;
            }
        }
        if (best == null) return null;

        int shortBy = Math.max(0, best.baseCount() - base.method_7947());
        if (shortBy > 0) {
            // A base shortfall is reported before any missing additive.
            return class_2561.method_43469("message.colonialdelight.tub.needs_count", shortBy, base.method_7964());
        }
        // Reaching here means the whole gap was the additive, so the recipe has one. "?" covers an
        // additive that lists no items.
        class_2561 additiveName = best.additive()
                .flatMap(i -> Arrays.stream(i.method_8105()).findFirst())
                .map(s -> class_2561.method_43471(s.method_7909().method_7876()))
                .orElse(class_2561.method_43470("?"));
        return class_2561.method_43469("message.colonialdelight.tub.needs_additive", additiveName, best.result().create().method_7964());
    }

    private void changed() {
        method_5431();
        class_1937 level = method_10997();
        if (level != null) {
            // This sends the block update to clients. Without a level the tub is only marked
            // changed.
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    // ------------------------------------------------------------ Persistence

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        water = input.getBooleanOr("Water", false);
        // A missing key loads as empty, which matches write skipping empty stacks.
        base = input.read("Base", class_1799.field_24671).orElse(class_1799.field_8037);
        additive = input.read("Additive", class_1799.field_24671).orElse(class_1799.field_8037);
        pending = input.read("Pending", class_1799.field_24671).orElse(class_1799.field_8037);
        drink = input.read("Drink", class_1799.field_24671).orElse(class_1799.field_8037);
        stirs = input.getIntOr("Stirs", 0);
        // Loaded values are clamped so the stir target is at least 1 and the ferment time at least
        // 20 ticks.
        stirsNeeded = Math.max(1, input.getIntOr("StirsNeeded", 6));
        fermenting = input.getBooleanOr("Fermenting", false);
        progress = input.getIntOr("Progress", 0);
        time = Math.max(20, input.getIntOr("Time", 7200));
        skimmed = input.getBooleanOr("Skimmed", false);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        write(output);
    }

    private void write(ValueOutput output) {
        if (!base.method_7960()) output.store("Base", class_1799.field_24671, base);
        if (!additive.method_7960()) output.store("Additive", class_1799.field_24671, additive);
        if (!pending.method_7960()) output.store("Pending", class_1799.field_24671, pending);
        if (!drink.method_7960()) output.store("Drink", class_1799.field_24671, drink);
        output.putBoolean("Water", water);
        output.putInt("Stirs", stirs);
        output.putInt("StirsNeeded", stirsNeeded);
        output.putBoolean("Fermenting", fermenting);
        output.putInt("Progress", progress);
        output.putInt("Time", time);
        output.putBoolean("Skimmed", skimmed);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        // Problems found while writing are collected and logged, and the collector is closed when
        // the block ends.
        try (var reporter = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            var output = TagValueOutput.createWithContext(reporter);
            // Clients get the same fields through the same write used for saving.
            write(output);
            return output.buildResult();
        }
    }

    /**
     * Empties the tub without dropping anything.
     */
    public void method_5448() {
        // Time and stirsNeeded are left as they are; both are set again by the next stir or
        // ferment.
        water = false;
        base = class_1799.field_8037;
        additive = class_1799.field_8037;
        pending = class_1799.field_8037;
        drink = class_1799.field_8037;
        stirs = 0;
        fermenting = false;
        progress = 0;
        skimmed = false;
    }

    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        // Drop whatever is in it, the finished drink first. Base and additive are lost
        // while fermenting.
        if (field_11863 != null) {
            // The drink drops first. While fermenting, base and additive are not dropped, and a
            // base that needs a bottle is never dropped.
            if (!drink.method_7960()) class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), drink);
            if (!additive.method_7960() && !fermenting) class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), additive);
            if (!base.method_7960() && !fermenting && !baseNeedsBottle()) class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), base);
        }
        // The tub is emptied after the drops.
        method_5448();
    }

    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
