/*
 * Runs a fuel-burning stove that holds a pot or pan, six ingredient slots, a dish slot, a
 * serving-container slot and an output slot. Each server tick burns fuel, syncs the LIT block
 * property, advances cooking only while lit with the lid closed, finishes the recipe when progress
 * reaches cookTime, and moves servings into the output slot. lidOn checks recipe, water and dish
 * room before it sets cooking, and any change to an ingredient slot stops cooking. Vessel, fuel,
 * water and serving container live outside the nine-slot container but are saved and synced with
 * it. The client tick animates the lid and spawns particles and boiling sounds.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.StoveInput;
import com.zenlalix.colonialdelight.recipe.StoveRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDParticles;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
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
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3913;
import net.minecraft.class_3956;
import net.minecraft.class_5560;
import net.minecraft.class_5819;

import vectorwing.farmersdelight.common.registry.ModSounds;

public class StewStoveBlockEntity extends class_2586 implements class_1263, Removal.SideEffects {
    /**
     * Highest fuel count addFuel builds up, one item per call.
     */
    public static final int MAX_FUEL = 8;
    /**
     * Burn ticks for every fuel item except the one item burnTime sets to 6000.
     */
    public static final int CHARCOAL_BURN = 12000;
    /**
     * Most water a pot holds; recipes that need water also require exactly this level before lidOn
     * starts them.
     */
    public static final int WATER_FULL = 3;

    /**
     * Slots 0 to 5 are ingredients; the dish slot is filled only by finish(), so insertion into it
     * and into the output is refused.
     */
    public static final int SLOT_DISH = 6;
    public static final int SLOT_CONTAINER = 7;
    public static final int SLOT_OUTPUT = 8;
    public static final int SIZE = 9;

    /**
     * Kept outside items, so the vessel never counts as an ingredient or as container contents.
     */
    private class_1799 vessel = class_1799.field_8037;
    private class_1799 fuel = class_1799.field_8037;
    /**
     * Ticks left from the last consumed fuel item; at zero the next burn() must take another item
     * or go out.
     */
    private int burnLeft;
    private boolean lit;

    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    /**
     * Pot water level, 0 to WATER_FULL; changed by addWater, takeWater, water-using recipes and
     * loading.
     */
    private int water;
    /**
     * Container a serving must be taken with, copied from the recipe that made the current dish
     * and cleared when the dish runs out.
     */
    private class_1799 servedIn = class_1799.field_8037;
    private boolean cooking;
    private int progress;
    /**
     * Default only; lidOn replaces it with the recipe's time.
     */
    private int cookTime = 1200;
    /**
     * Client-only lid animation, driven by the OPEN property in clientTick.
     */
    private final class_5560 lid = new class_5560();

    /** Read-only view for the screen: progress, cook time, water, lit, cooking. */
    public final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Booleans are sent as 1 or 0; an unknown index reads as 0.
            return switch (index) {
                case 0 -> StewStoveBlockEntity.this.progress;
                case 1 -> StewStoveBlockEntity.this.cookTime;
                case 2 -> StewStoveBlockEntity.this.water;
                case 3 -> StewStoveBlockEntity.this.lit ? 1 : 0;
                case 4 -> StewStoveBlockEntity.this.cooking ? 1 : 0;
                default -> 0;
            };
        }

        // Writes are ignored, so the screen cannot change stove state.
        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            // Must equal the number of cases in the switch above.
            return 5;
        }
    };

    public static int burnTime(class_1799 fuel) {
        return fuel.method_31574(class_1802.field_8600) ? 6000 : CHARCOAL_BURN;
    }

    public StewStoveBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.STEW_STOVE, pos, state);
    }

    public class_1799 getVessel() {
        return vessel;
    }

    public class_1799 getFuel() {
        return fuel;
    }

    public boolean hasFuel() {
        return !fuel.method_7960();
    }

    public boolean isLit() {
        return lit;
    }

    public float getLidOpenness(float partialTicks) {
        return lid.method_31673(partialTicks);
    }

    /**
     * Skips empty slots and keeps slot order; the list holds the slot stacks themselves, not
     * copies.
     */
    public List<class_1799> getIngredients() {
        List<class_1799> in = new ArrayList<>();
        for (int i = 0; i < SLOT_DISH; i++) {
            if (!items.get(i).method_7960()) {
                in.add(items.get(i));
            }
        }
        return in;
    }

    public int getWater() {
        return water;
    }

    public class_1799 getDish() {
        return items.get(SLOT_DISH);
    }

    public class_1799 getServedIn() {
        return servedIn;
    }

    public boolean isCooking() {
        return cooking;
    }


    /**
     * Vessel, fuel and lit state are not checked, only water and the nine slots.
     */
    public boolean isVesselEmpty() {
        return water == 0 && method_5442();
    }

    /**
     * Anything other than a pot, including no vessel, is not a pot, so recipeType picks SAUCEPAN
     * for a bare stove.
     */
    public boolean isPot() {
        return StewStoveBlock.vesselOf(vessel) == StoveVessel.POT;
    }

    public class_3956<StoveRecipe> recipeType() {
        return isPot() ? CDRecipes.SIMMERING : CDRecipes.SAUCEPAN;
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, StewStoveBlockEntity stove) {
        if (!(level instanceof class_3218 serverLevel)) {
            return;
        }
        // Burning comes first, so a stove that ran out of fuel this tick makes no progress this
        // tick.
        boolean changed = stove.burn();
        // The block property is rewritten only on mismatch, and state is reassigned so finish()
        // and the change report see the new value.
        if (state.method_11654(StewStoveBlock.LIT) != stove.lit) {
            state = state.method_11657(StewStoveBlock.LIT, stove.lit);
            level.method_8652(pos, state, 3);
        }
        // Opening the lid pauses cooking without resetting progress; with cookTime 1200, finish
        // runs on the tick progress reaches 1200.
        if (stove.cooking && stove.lit && !state.method_11654(StewStoveBlock.OPEN)) {
            stove.progress++;
            changed = true;
            if (stove.progress >= stove.cookTime) {
                stove.finish(serverLevel, pos, state);
            }
        }
        // Runs even when not cooking, so a container placed later is filled as soon as a dish is
        // waiting.
        changed |= stove.serveIntoOutput();
        if (changed) {
            // Reported once for the whole tick if anything above changed.
            method_31663(level, pos, state);
        }
    }

    /**
     * Returns whether anything changed. A lit tick first spends burnLeft; at zero it takes one
     * fuel item and reloads burnLeft, e.g. 12000 for most fuel; with no fuel it goes out. Because
     * light() zeroes burnLeft, the first lit tick consumes an item at once.
     */
    private boolean burn() {
        if (!this.lit) {
            return false;
        }
        if (this.burnLeft > 0) {
            this.burnLeft--;
            return true;
        }
        if (!this.fuel.method_7960()) {
            this.burnLeft = burnTime(this.fuel);
            this.fuel.method_7934(1);
            // The fuel count shown on clients changes here, so an update is sent.
            sendUpdate();
            return true;
        }
        // serverTick then clears the LIT property in the same tick.
        this.lit = false;
        return true;
    }

    /**
     * Moves one serving to the output only when a dish exists, the container slot matches
     * servedIn, and the output is empty or holds the same dish below its max count; one container
     * is used per serving.
     */
    private boolean serveIntoOutput() {
        class_1799 dish = getDish();
        class_1799 bowl = items.get(SLOT_CONTAINER);
        class_1799 out = items.get(SLOT_OUTPUT);
        if (dish.method_7960() || bowl.method_7960()
                || !class_1799.method_7984(bowl, servedIn)) {
            return false;
        }
        // E.g. an output already at its max count blocks serving until it is emptied.
        if (!out.method_7960() && (!class_1799.method_31577(out, dish) || out.method_7947() >= out.method_7914())) {
            return false;
        }
        if (out.method_7960()) {
            // A one-count copy starts the output; the dish itself is reduced in takeServing.
            items.set(SLOT_OUTPUT, dish.method_46651(1));
        } else {
            out.method_7933(1);
        }
        bowl.method_7934(1);
        takeServing();
        sendUpdate();
        return true;
    }

    /**
     * When the last serving leaves, the dish slot and servedIn are cleared so the next recipe can
     * set its own container.
     */
    private void takeServing() {
        class_1799 dish = getDish();
        dish.method_7934(1);
        if (dish.method_7960()) {
            items.set(SLOT_DISH, class_1799.field_8037);
            servedIn = class_1799.field_8037;
        }
    }

    /**
     * Looks the recipe up again from the current ingredients. cooking and progress reset first, so
     * a missing recipe just ends cooking with nothing made.
     */
    private void finish(class_3218 level, class_2338 pos, class_2680 state) {
        Optional<RecipeHolder<StoveRecipe>> found = findRecipe(level);
        cooking = false;
        progress = 0;
        if (found.isEmpty()) {
            sendUpdate();
            return;
        }
        StoveRecipe recipe = found.get().value();
        class_1799 out = recipe.assemble(new StoveInput(getIngredients()));
        class_1799 dish = getDish();
        // A new dish gets min(servings, max count); an existing one gains only the room left, e.g.
        // 14 of 16 plus 4 servings adds 2.
        if (dish.method_7960()) {
            out.method_7939(Math.min(recipe.servings(), out.method_7914()));
            items.set(SLOT_DISH, out);
        } else {
            dish.method_7933(Math.min(recipe.servings(), dish.method_7914() - dish.method_7947()));
        }
        servedIn = recipe.servingContainer();

        // Every non-empty ingredient slot loses exactly one item, whatever the recipe asks for;
        // any remainder item is dropped just above the stove.
        for (int i = 0; i < SLOT_DISH; i++) {
            class_1799 stack = items.get(i);
            if (!stack.method_7960()) {
                var remainder = ItemStackTemplate.remainderOf(stack.method_7909());
                if (remainder != null) {
                    class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 1.1,
                            pos.method_10260() + 0.5, remainder.create());
                }
                stack.method_7934(1);
                if (stack.method_7960()) {
                    items.set(i, class_1799.field_8037);
                }
            }
        }
        // Water is used up as a whole, not by level.
        if (recipe.water()) {
            water = 0;
        }
        // Setting OPEN on finish stops further progress until the lid is closed again through
        // lidOn.
        level.method_8652(pos, state.method_11657(StewStoveBlock.OPEN, true), 3);
        level.method_8396(null, pos, class_3417.field_15082, class_3419.field_15245, 0.45f,
                isPot() ? 1.2f : 1.5f);
        sendUpdate();
    }

    /**
     * Empty ingredients skip the lookup; the recipe type follows the current vessel.
     */
    private Optional<RecipeHolder<StoveRecipe>> findRecipe(class_3218 level) {
        List<class_1799> in = getIngredients();
        if (in.isEmpty()) {
            return Optional.empty();
        }
        return PortRecipes.getRecipeFor(level.method_8433(), recipeType(), new StoveInput(in), level);
    }

    /**
     * Checks run in order and the first failure wins; NOTHING_IN leaves cooking as it was, while
     * every other failure stops cooking. E.g. a dish of 14 with max 16 and 4 servings gives 18 >
     * 16, so DISH_WAITING.
     */
    public Start lidOn(class_3218 level) {
        if (getIngredients().isEmpty()) {
            return Start.NOTHING_IN;
        }
        Optional<RecipeHolder<StoveRecipe>> found = findRecipe(level);
        if (found.isEmpty()) {
            stopCooking();
            return Start.NO_DISH;
        }
        StoveRecipe recipe = found.get().value();
        if (recipe.water() && water < WATER_FULL) {
            stopCooking();
            return Start.NEEDS_WATER;
        }
        class_1799 dish = getDish();
        // A waiting dish must match a fresh result of this recipe, so a different dish blocks
        // starting.
        if (!dish.method_7960() && (!class_1799.method_31577(dish, recipe.result().create())
                || dish.method_7947() + recipe.servings() > dish.method_7914())) {
            stopCooking();
            return Start.DISH_WAITING;
        }
        // A stove that is already cooking keeps its progress, so closing the lid again resumes
        // rather than restarts.
        if (!cooking) {
            cooking = true;
            progress = 0;
        }
        cookTime = recipe.time();
        method_5431();
        sendUpdate();
        return Start.STARTED;
    }

    /**
     * Does nothing when already idle, so no save mark or update is sent.
     */
    private void stopCooking() {
        if (cooking || progress > 0) {
            cooking = false;
            progress = 0;
            method_5431();
            sendUpdate();
        }
    }

    /**
     * The lid target comes from OPEN before ticking; all particles need LIT. Per tick the three
     * ambient rolls fire at 30%, 25% and 5%, each at a random point passed through
     * CopperStillBlockEntity.world with pos and facing.
     */
    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, StewStoveBlockEntity stove) {
        stove.lid.method_31674(state.method_11654(StewStoveBlock.OPEN));
        stove.lid.method_31672();

        if (!state.method_11654(StewStoveBlock.LIT)) {
            return;
        }
        class_5819 random = level.method_8409();
        class_2350 facing = state.method_11654(StewStoveBlock.FACING);
        if (random.method_43057() < 0.3f) {
            double[] p = CopperStillBlockEntity.world(pos, facing, 8 + (random.method_43058() - 0.5) * 4,
                    0.8 + random.method_43058() * 1.4, 5 + random.method_43058() * 4);
            level.method_8406(class_2398.field_11240, p[0], p[1], p[2], 0, 0.01, 0);
        }
        if (random.method_43057() < 0.25f) {
            double[] p = CopperStillBlockEntity.world(pos, facing, 8 + (random.method_43058() - 0.5) * 5,
                    10.8 + random.method_43058() * 1.2, 8 + (random.method_43058() - 0.5) * 5);
            level.method_8406(class_2398.field_27783, p[0], p[1], p[2], 0, 0.004, 0);
        }
        if (random.method_43057() < 0.05f) {
            double[] p = CopperStillBlockEntity.world(pos, facing, 8 + (random.method_43058() - 0.5) * 7, 15.6,
                    8 + (random.method_43058() - 0.5) * 7);
            level.method_8406(class_2398.field_11251, p[0], p[1], p[2], 0, 0.02, 0);
        }
        // Boiling steam needs cooking with the lid closed at 12% per tick; the sound then plays
        // 35% of those times, about 4.2% of ticks.
        if (stove.cooking && !state.method_11654(StewStoveBlock.OPEN) && random.method_43057() < 0.12f) {
            // Uses the block's VESSEL property; a pot gets a wider ring and a higher point than a
            // pan.
            boolean pot = state.method_11654(StewStoveBlock.VESSEL) == StoveVessel.POT;
            double angle = random.method_43058() * Math.PI * 2;
            double radius = pot ? 4.4 : 3.6;
            double[] p = CopperStillBlockEntity.world(pos, facing, 8 + Math.cos(angle) * radius,
                    pot ? 20.6 : 19.1, 8 + Math.sin(angle) * radius);
            level.method_8406(CDParticles.WHITE_SMOKE, p[0], p[1], p[2], 0, 0.03, 0);
            if (random.method_43057() < 0.35f) {
                level.method_45446(pos, (pot ? ModSounds.BLOCK_COOKING_POT_BOIL_SOUP
                        : ModSounds.BLOCK_COOKING_POT_BOIL).get(), class_3419.field_15245, 0.5f,
                        0.9f + random.method_43057() * 0.2f, false);
            }
        }
    }


    /**
     * Stores the given stack without checking it.
     */
    public void setVessel(class_1799 stack) {
        this.vessel = stack;
        method_5431();
        sendUpdate();
    }

    /**
     * Cooking stops because the recipe type depends on the vessel.
     */
    public class_1799 takeVessel() {
        class_1799 out = this.vessel;
        this.vessel = class_1799.field_8037;
        stopCooking();
        method_5431();
        sendUpdate();
        return out;
    }

    /**
     * Pot only and not already full; the level is clamped, so 2 plus 3 gives 3 and still returns
     * true.
     */
    public boolean addWater(int levels) {
        if (!isPot() || this.water >= WATER_FULL) {
            return false;
        }
        this.water = Math.min(WATER_FULL, this.water + levels);
        method_5431();
        sendUpdate();
        return true;
    }

    /**
     * Refused while cooking or when fewer levels are present than asked for.
     */
    public boolean takeWater(int levels) {
        if (!isPot() || cooking || this.water < levels) {
            return false;
        }
        this.water -= levels;
        method_5431();
        sendUpdate();
        return true;
    }

    /**
     * Returns one serving, or an empty stack if there is no dish or inHand doesn't match servedIn;
     * inHand is only compared, never reduced here.
     */
    public class_1799 serve(class_1799 inHand) {
        class_1799 dish = getDish();
        if (dish.method_7960() || !class_1799.method_7984(inHand, servedIn)) {
            return class_1799.field_8037;
        }
        class_1799 serving = dish.method_46651(1);
        takeServing();
        method_5431();
        sendUpdate();
        return serving;
    }

    /**
     * An empty fuel slot takes a one-count copy; otherwise the held item must match and the count
     * be below MAX_FUEL. Only on success is one item taken from inHand through PortItems.consume.
     */
    public boolean addFuel(class_1799 inHand, class_1657 player) {
        if (this.fuel.method_7960()) {
            this.fuel = inHand.method_46651(1);
        } else if (class_1799.method_31577(this.fuel, inHand) && this.fuel.method_7947() < MAX_FUEL) {
            this.fuel.method_7933(1);
        } else {
            return false;
        }
        PortItems.consume(inHand, 1, player);
        method_5431();
        sendUpdate();
        return true;
    }

    public class_1799 takeFuel() {
        class_1799 out = this.fuel;
        this.fuel = class_1799.field_8037;
        method_5431();
        sendUpdate();
        return out;
    }

    /**
     * Needs fuel and does nothing if already lit; the LIT block property follows on the next
     * server tick.
     */
    public void light() {
        if (this.lit || this.fuel.method_7960()) {
            return;
        }
        this.lit = true;
        this.burnLeft = 0;
        method_5431();
    }

    /**
     * Any remaining burn time of the current item is discarded.
     */
    public void extinguish() {
        this.lit = false;
        this.burnLeft = 0;
        method_5431();
    }

    /**
     * Does nothing before the entity has a level; old and new state are the same.
     */
    private void sendUpdate() {
        class_1937 level = method_10997();
        if (level != null) {
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int count) {
        class_1799 out = ContainerHelper.removeItem(items, slot, count);
        slotChanged(slot);
        return out;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 out = ContainerHelper.takeItem(items, slot);
        slotChanged(slot);
        return out;
    }

    /**
     * The stack is stored first and then trimmed in place to the smaller of the container and item
     * limits.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        if (stack.method_7947() > Math.min(method_5444(), stack.method_7914())) {
            stack.method_7939(Math.min(method_5444(), stack.method_7914()));
        }
        slotChanged(slot);
    }

    /**
     * Only ingredient slots stop cooking; dish, container and output changes do not.
     */
    private void slotChanged(int slot) {
        if (slot < SLOT_DISH && cooking) {
            stopCooking();
        }
        method_5431();
        sendUpdate();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        return slot != SLOT_DISH && slot != SLOT_OUTPUT;
    }

    /**
     * Only the output slot can be taken from this way.
     */
    @Override
    public boolean method_49104(class_1263 into, int slot, class_1799 stack) {
        return slot == SLOT_OUTPUT;
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    /**
     * Slots are cleared before loading so absent slots end empty; missing keys fall back to empty,
     * zero, false or 1200.
     */
    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        this.vessel = input.read("Vessel", class_1799.field_24671).orElse(class_1799.field_8037);
        this.fuel = input.read("Fuel", class_1799.field_24671).orElse(class_1799.field_8037);
        this.burnLeft = input.getIntOr("BurnLeft", 0);
        this.lit = input.getBooleanOr("Lit", false);
        this.items.clear();
        ContainerHelper.loadAllItems(input, this.items);
        this.water = input.getIntOr("Water", 0);
        this.servedIn = input.read("ServedIn", class_1799.field_24671).orElse(class_1799.field_8037);
        this.cooking = input.getBooleanOr("Cooking", false);
        this.progress = input.getIntOr("Progress", 0);
        this.cookTime = input.getIntOr("CookTime", 1200);
    }

    /**
     * Adds BurnLeft, Progress and CookTime, which the client sync tag leaves out.
     */
    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        write(output);
        output.putInt("BurnLeft", this.burnLeft);
        output.putInt("Progress", this.progress);
        output.putInt("CookTime", this.cookTime);
    }

    /**
     * Shared by save and sync; empty stacks are skipped, so loading falls back to empty.
     */
    private void write(ValueOutput output) {
        if (!this.vessel.method_7960()) {
            output.store("Vessel", class_1799.field_24671, this.vessel);
        }
        if (!this.fuel.method_7960()) {
            output.store("Fuel", class_1799.field_24671, this.fuel);
        }
        output.putBoolean("Lit", this.lit);
        ContainerHelper.saveAllItems(output, this.items);
        output.putInt("Water", this.water);
        if (!this.servedIn.method_7960()) {
            output.store("ServedIn", class_1799.field_24671, this.servedIn);
        }
        output.putBoolean("Cooking", this.cooking);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    /**
     * Built with write() only, so clients get no burn time, progress or cook time; the reporter
     * closes when the block ends.
     */
    @Override
    public class_2487 method_16887() {
        try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            write(output);
            return output.buildResult();
        }
    }

    /**
     * burnLeft, lit and cookTime are left as they are.
     */
    @Override
    public void method_5448() {
        this.vessel = class_1799.field_8037;
        this.fuel = class_1799.field_8037;
        this.items.clear();
        this.water = 0;
        this.servedIn = class_1799.field_8037;
        this.cooking = false;
        this.progress = 0;
    }

    /**
     * Drops vessel and fuel, then the nine slots, then clears everything so nothing is left behind
     * to drop again.
     */
    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (method_10997() != null) {
            for (class_1799 stack : List.of(this.vessel, this.fuel)) {
                if (!stack.method_7960()) {
                    class_1264.method_5449(method_10997(), pos.method_10263(), pos.method_10264(), pos.method_10260(),
                            stack);
                }
            }
            class_1264.method_17349(method_10997(), pos, this.items);
        }
        method_5448();
    }

    @Override
    public class_2596 method_38235() {
        return getUpdatePacket();
    }

    /**
     * Outcomes of lidOn, one per check it makes.
     */
    public enum Start {
        STARTED, NOTHING_IN, NEEDS_WATER, NO_DISH, DISH_WAITING
    }
}
