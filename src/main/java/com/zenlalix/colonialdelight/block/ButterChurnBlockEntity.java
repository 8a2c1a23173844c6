package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.SingleRecipeInput;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.recipe.ChurningRecipe;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDRecipes;

import java.util.Optional;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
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

/**
 * The butter churn. Rather than tracking one animation counter per plunge,
 * it keeps a cumulative {@link #strokes} total, and the client derives the
 * piston's motion from watching that total change between ticks.
 * <p>
 * The server owns the actual transitions: a plunge that brings the strokes
 * to {@link #strokesNeeded} converts the milk straight into butter and
 * buttermilk. The client keeps {@link #oStrokeTicks} and {@link #strokeTicks}
 * around only so it can interpolate the plunge between frames; it never
 * writes any of that back.
 */
public class ButterChurnBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    /** Client ticks the piston takes to dip into a plunge and back out. */
    public static final int STROKE_TICKS = 14;

    /** How far, in blocks, the piston dips into the churn at the floor of a plunge. */
    public static final float STROKE_DEPTH = 5.5f / 16f;

    private class_1799 milk = class_1799.field_8037;
    private int milkNeeded = 1;
    private int strokes;
    private int strokesNeeded = 8;
    private class_1799 butter = class_1799.field_8037;
    private class_1799 buttermilk = class_1799.field_8037;
    // Client-only plunge animation: counts down STROKE_TICKS after each plunge,
    // its previous tick kept in oStrokeTicks for partial-tick smoothing.
    private int strokeTicks;
    private int oStrokeTicks;
    private int seenStrokes;

    public ButterChurnBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.BUTTER_CHURN, pos, state);
    }


    public class_1799 getMilk() {
        return milk;
    }

    public class_1799 getButter() {
        return butter;
    }

    public class_1799 getButtermilk() {
        return buttermilk;
    }

    /** Whether churned butter is waiting to be taken. */
    public boolean hasButter() {
        return !butter.method_7960();
    }

    /** Whether churned buttermilk is waiting to be drawn. */
    public boolean hasButtermilk() {
        return !buttermilk.method_7960();
    }

    /** Churning is idle and the churn holds enough milk to start. */
    public boolean readyToChurn() {
        return butter.method_7960() && buttermilk.method_7960()
                && !milk.method_7960()
                && milk.method_7947() >= milkNeeded;
    }


    public boolean accepts(class_1799 stack) {
        if (stack.method_7960() || !butter.method_7960() || !buttermilk.method_7960()) {
            return false; // nothing to add, or churned product still waiting
        }
        if (milk.method_7960()) {
            return true; // an empty churn takes any item; the recipe check comes on load
        }
        // the same ingredient, and the batch isn't full yet
        return class_1799.method_31577(milk, stack) && milk.method_7947() < milkNeeded;
    }

 
    public static void clientTick(class_1937 level, class_2338 pos, class_2680 state, ButterChurnBlockEntity churn) {
        churn.oStrokeTicks = churn.strokeTicks;
        if (churn.strokes != churn.seenStrokes) {
            churn.seenStrokes = churn.strokes;
            if (churn.strokes > 0) {
                churn.strokeTicks = STROKE_TICKS;
            }
        }
        if (churn.strokeTicks > 0) {
            churn.strokeTicks--;
        }
    }

    /** Churning progress as a fraction of the plunges needed, clamped to 1. */
    public float getProgress() {
        return strokesNeeded <= 0 ? 0f : Math.min(1f, (float) strokes / strokesNeeded);
    }

    /**
     * The piston's depth this frame, {@code 0 → 1 → 0} as it dips and
     * climbs back out — a half-sine of how far through the current swing
     * the last plunge is.
     */
    public float getPlunge(float partialTicks) {
        float ticks = class_3532.method_16439(partialTicks, oStrokeTicks, strokeTicks);
        if (ticks <= 0f) {
            return 0f;
        }
        return class_3532.method_15374((float) Math.PI * ticks / STROKE_TICKS);
    }

  
    public boolean load(class_3218 level, @Nullable class_1657 who, class_1799 stack) {
        if (!accepts(stack)) {
            return false; // also the wrong-milk / mid-churn refusal gate
        }
        if (milk.method_7960()) {
            Optional<ChurningRecipe> recipe = lookup(level, stack);
            if (recipe.isEmpty()) {
                return false; // not a churnable ingredient at all
            }
            milkNeeded = recipe.get().count();
            strokesNeeded = recipe.get().plunges();
            strokes = 0;
            milk = PortItems.consumeAndReturn(stack, 1, who);
        } else {
            PortItems.consume(stack, 1, who);
            milk.method_7933(1);
        }
        ItemStackTemplate remainder = ItemStackTemplate.remainderOf(milk.method_7909());
        if (remainder != null && who != null) {
            class_1799 back = remainder.create();
            if (!who.method_31548().method_7394(back)) {
                who.method_7328(back, false);
            }
        }
        level.method_43276(class_5712.field_28733, method_11016(),
                class_5712.class_7397.method_43286(who, method_11010()));
        changed();
        return true;
    }


    public boolean stroke(class_3218 level) {
        if (!readyToChurn()) {
            return false;
        }
        strokes++;
        if (strokes >= strokesNeeded) {
            Optional<ChurningRecipe> recipe = lookup(level, milk);
            SingleRecipeInput input = new SingleRecipeInput(milk);
            butter = recipe.map(r -> r.assemble(input)).orElse(class_1799.field_8037);
            buttermilk = recipe.map(ChurningRecipe::byproductStack).orElse(class_1799.field_8037);
            milk = class_1799.field_8037;
        }
        changed();
        return true;
    }

 
    public boolean justChurned() {
        return !butter.method_7960() && strokes >= strokesNeeded && milk.method_7960();
    }

    /**
     * Draws one butter from the churned product. The batch resets itself
     * once both the butter and the buttermilk have been drawn.
     */
    public class_1799 takeButter() {
        if (butter.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 one = butter.method_46651(1);
        butter.method_7934(1);
        if (butter.method_7960()) {
            butter = class_1799.field_8037;
        }
        settle();
        changed();
        return one;
    }

   
    public class_1799 drawButtermilk() {
        class_1799 out = buttermilk;
        buttermilk = class_1799.field_8037;
        settle();
        changed();
        return out;
    }

    /** Once both products are gone the batch resets and the churn takes milk again. */
    private void settle() {
        if (butter.method_7960() && buttermilk.method_7960()) {
            strokes = 0;
        }
    }

  
    private Optional<ChurningRecipe> lookup(class_3218 level, class_1799 stack) {
        return PortRecipes.getRecipeFor(level.method_8433(), CDRecipes.CHURNING,
                        new SingleRecipeInput(stack), level)
                .map(RecipeHolder::value);
    }

    private void changed() {
        method_5431();
        class_1937 level = method_10997();
        if (level != null) {
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        milk = input.read("Milk", class_1799.field_24671).orElse(class_1799.field_8037);
        butter = input.read("Butter", class_1799.field_24671).orElse(class_1799.field_8037);
        buttermilk = input.read("Buttermilk", class_1799.field_24671).orElse(class_1799.field_8037);
        strokes = input.getIntOr("Strokes", 0);
        strokesNeeded = Math.max(1, input.getIntOr("StrokesNeeded", 8));
        milkNeeded = Math.max(1, input.getIntOr("MilkNeeded", 1));
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        write(output);
    }

    private void write(ValueOutput output) {
        if (!milk.method_7960()) {
            output.store("Milk", class_1799.field_24671, milk);
        }
        if (!butter.method_7960()) {
            output.store("Butter", class_1799.field_24671, butter);
        }
        if (!buttermilk.method_7960()) {
            output.store("Buttermilk", class_1799.field_24671, buttermilk);
        }
        output.putInt("Strokes", strokes);
        output.putInt("StrokesNeeded", strokesNeeded);
        output.putInt("MilkNeeded", milkNeeded);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        try (ProblemReporter.ScopedCollector reporter =
                     new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            write(output);
            return output.buildResult();
        }
    }

    public void method_5448() {
        milk = class_1799.field_8037;
        butter = class_1799.field_8037;
        buttermilk = class_1799.field_8037;
        strokes = 0;
    }

    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (field_11863 != null && !butter.method_7960()) {
            class_1264.method_5449(field_11863, pos.method_10263(), pos.method_10264(), pos.method_10260(), butter);
        }
        method_5448();
    }

    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
