/*
 * Holds a press batch: a fruit stack being gathered, how many fruit and turns the batch needs, the
 * turn count, the finished juice and a pomace count. A batch runs load until fruitNeeded fruit is
 * present, then turn until turnsNeeded, then draw one unit at a time until the juice is gone. The
 * recipe is looked up on the first load and again on the final turn. Each change ends in
 * changed(), which marks the entity dirty and sends a block update so clients receive write()'s
 * fields. syncLevel also mirrors the juice into the block's LEVEL and CANE.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.PressingRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDItems;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_3829;
import net.minecraft.class_5712;

import org.jspecify.annotations.Nullable;

public class CiderPressBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    /**
     * Only supplies the default of 4 for both fruitNeeded and turnsNeeded; a batch's real needs
     * come from its recipe.
     */
    public static final int MAX_FRUIT = 8;
    public static final float PLATE_TRAVEL = 0.375F;

    private class_1799 fruit = class_1799.field_8037;
    private int turns;
    /**
     * Replaced by recipe.turns() at each batch's first load; until then it keeps its default or
     * the last batch's value.
     */
    private int turnsNeeded = MAX_FRUIT / 2;
    private int fruitNeeded = MAX_FRUIT / 2;
    private class_1799 juice = class_1799.field_8037;
    /**
     * Fruit count of the last finished batch; it is cleared when the juice runs out.
     */
    private int pomace;

    /**
     * Client-side animation values, never saved; oShownTurns holds the previous tick's value for
     * interpolation.
     */
    private float shownTurns;
    private float oShownTurns;

    public CiderPressBlockEntity(class_2338 pPos, class_2680 pBlockState) {
        super(CDBlockEntities.CIDER_PRESS, pPos, pBlockState);
    }

    public class_1799 getFruit() {
        return fruit;
    }

    public class_1799 getJuice() {
        return juice;
    }

    public int getTurns() {
        return turns;
    }

    public int getTurnsNeeded() {
        return turnsNeeded;
    }

    public int getPomace() {
        return pomace;
    }

    public boolean hasJuice() {
        return !juice.method_7960();
    }

    public boolean readyToPress() {
        // For example, with fruitNeeded 3, two fruit gives false and three gives true.
        return juice.method_7960() && !fruit.method_7960() && fruit.method_7947() >= fruitNeeded;
    }

    public boolean accepts(class_1799 stack) {
        // Nothing can be added while juice remains, not even matching fruit.
        if (stack.method_7960() || !juice.method_7960()) {
            return false;
        }
        if (fruit.method_7960()) {
            return true;
        }
        // Later fruit must match the loaded fruit per method_31577 and the batch must still be
        // short. For example, with fruitNeeded 3 and 3 loaded, a fourth is refused.
        return class_1799.method_31577(fruit, stack) && fruit.method_7947() < fruitNeeded;
    }

    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, CiderPressBlockEntity press) {
        press.oShownTurns = press.shownTurns;
        float target = press.turns;
        // Moves at most 0.1 per tick toward turns. A step from 2 to 3 takes 10 ticks, and a reset
        // from 4 to 0 slides back over 40.
        press.shownTurns += class_3532.method_15363(target - press.shownTurns, -0.1F, 0.1F);
    }

    public float getShownTurns(float partialTicks) {
        return class_3532.method_16439(partialTicks, oShownTurns, shownTurns);
    }

    public float getPressFraction(float partialTicks) {
        // Math.max guards a zero turnsNeeded. For example, shown 1.5 with turnsNeeded 4 gives
        // 0.375, clamped into 0..1.
        return class_3532.method_15363(getShownTurns(partialTicks) / Math.max(1, turnsNeeded), 0.0F, 1.0F);
    }

    // ---------------------------------------------------- server-side logic

    public boolean load(class_3218 level, @Nullable class_1309 who, class_1799 stack) {
        if (!accepts(stack)) {
            return false;
        }
        // Only the first fruit looks up a recipe. Later fruit is only matched against the first,
        // so the batch keeps these requirements.
        if (fruit.method_7960()) {
            // Start a batch: fix how much is needed, from the recipe this item presses with.
            Optional<PressingRecipe> recipe = lookup(level, stack);
            // With no matching recipe, the press stays empty and the stack is untouched.
            if (recipe.isEmpty()) {
                return false;
            }
            fruitNeeded = recipe.get().count();
            turnsNeeded = recipe.get().turns();
            turns = 0;
            // The result of PortItems.consumeAndReturn becomes the new fruit stack; later loads
            // grow it by one each.
            fruit = PortItems.consumeAndReturn(stack, 1, who);
        } else {
            PortItems.consume(stack, 1, who);
            fruit.method_7933(1);
        }
        // The source passed to the event may be null, since who is nullable.
        level.method_43276(class_5712.field_28733, method_11016(),
                class_5712.class_7397.method_43286(who, method_11010()));
        changed();
        return true;
    }

    /**
     * Juice, pomace, fruitNeeded and turnsNeeded are kept; only the fruit and turn progress go.
     */
    public class_1799 unload() {
        class_1799 out = fruit;
        fruit = class_1799.field_8037;
        turns = 0;
        changed();
        return out;
    }

    public boolean turn(class_3218 level) {
        if (!readyToPress()) {
            return false;
        }
        // turns is incremented before the check, so with turnsNeeded 4 the fourth call makes the
        // juice.
        turns++;
        if (turns >= turnsNeeded) {
            Optional<PressingRecipe> recipe = lookup(level, fruit);
            // assemble receives the whole fruit stack; if the lookup finds nothing, the juice
            // stays empty.
            juice = recipe.map(r -> r.assemble(new SingleRecipeInput(fruit))).orElse(class_1799.field_8037);
            // Must read the count before the fruit is cleared on the next line.
            pomace = fruit.method_7947();
            fruit = class_1799.field_8037;
            // Runs only when the batch completes, updating LEVEL and CANE for the new juice.
            syncLevel(level);
        }
        changed();
        return true;
    }

    public boolean justPressed() {
        return !juice.method_7960() && turns >= turnsNeeded;
    }

    public class_1799 draw(class_3218 level) { // one bottle's worth
        if (juice.method_7960()) {
            return class_1799.field_8037;
        }
        // Takes one unit per call. With 6 juice, LEVEL stays at 4 for two draws (5 and 4 left),
        // then follows the count down to 0.
        class_1799 one = juice.method_46651(1);
        juice.method_7934(1);
        // After the last unit, turns and pomace are reset so the next batch starts from zero.
        if (juice.method_7960()) {
            juice = class_1799.field_8037;
            turns = 0;
            pomace = 0;
        }
        syncLevel(level);
        changed();
        return one;
    }

    private Optional<PressingRecipe> lookup(class_3218 level, class_1799 stack) {
        return PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.PRESSING,
                new SingleRecipeInput(stack), level).map(RecipeHolder::value);
    }

    private void syncLevel(class_3218 level) { // juice visual: amount caps at 4, type via a blockstate bool
        class_2680 state = method_11010();
        // For example, 6 juice shows 4, 2 shows 2, and no juice shows 0.
        int shown = Math.min(CiderPressBlock.MAX_LEVEL, juice.method_7947());
        boolean cane = juice.method_31574(CDItems.CANE_JUICE);
        // Writes the state only when either value differs, so unchanged draws cause no state
        // change.
        if (state.method_11654(CiderPressBlock.LEVEL) != shown
                || state.method_11654(CiderPressBlock.CANE) != cane) {
            level.method_8652(method_11016(), state
                    .method_11657(CiderPressBlock.LEVEL, shown)
                    .method_11657(CiderPressBlock.CANE, cane), 3);
        }
    }

    private void changed() {
        method_5431();
        class_1937 level = method_10997();
        // The entity may not be in a level yet; it is then only marked dirty.
        if (level != null) {
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    // ---------------------------------------------------- save / sync

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        // write() omits empty stacks, so a missing key reads back as empty.
        fruit = input.read("Fruit", class_1799.field_24671).orElse(class_1799.field_8037);
        juice = input.read("Juice", class_1799.field_24671).orElse(class_1799.field_8037);
        turns = input.getIntOr("Turns", 0);
        pomace = input.getIntOr("Pomace", 0);
        // Clamped to at least 1 so saved data never gives a zero need.
        turnsNeeded = Math.max(1, input.getIntOr("TurnsNeeded", MAX_FRUIT / 2));
        fruitNeeded = Math.max(1, input.getIntOr("FruitNeeded", MAX_FRUIT / 2));
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        write(output);
    }

    /**
     * Shared by saving and the client sync tag, so clients see the same fields that are stored.
     */
    private void write(ValueOutput output) {
        if (!fruit.method_7960()) {
            output.store("Fruit", class_1799.field_24671, fruit);
        }
        if (!juice.method_7960()) {
            output.store("Juice", class_1799.field_24671, juice);
        }
        output.putInt("Turns", turns);
        output.putInt("Pomace", pomace);
        output.putInt("TurnsNeeded", turnsNeeded);
        output.putInt("FruitNeeded", fruitNeeded);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    /**
     * Builds the sync tag from write() alone, with problems reported to the mod logger.
     */
    public class_2487 method_16887() {
        try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(null,
                ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            write(output);
            return output.buildResult();
        }
    }

    /**
     * Clears contents and progress but leaves fruitNeeded and turnsNeeded as they were.
     */
    public void method_5448() {
        fruit = class_1799.field_8037;
        juice = class_1799.field_8037;
        turns = 0;
        pomace = 0;
    }

    // ---------------------------------------------------- side effects

    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (field_11863 != null && !fruit.method_7960()) {
            // Only the fruit is spilled at the position; the juice is discarded by the clear
            // below.
            class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), fruit);
        }
        method_5448();
    }

    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
