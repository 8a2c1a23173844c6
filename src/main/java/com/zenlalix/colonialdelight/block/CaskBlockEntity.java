/*
 * Stores up to four units of one fresh drink and works out how old it is from world days instead
 * of ticking. The cask fills while unsealed. The first empty-hand use seals it and records the
 * day, and tapping stamps each drawn unit with the age tier reached so far. Once the last unit is
 * drawn the seal and day are cleared, so the cask can be filled again. Every change marks the
 * entity dirty and triggers a block update, so clients receive the contents through the update
 * packet.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.item.DrinkAging;
import com.zenlalix.colonialdelight.item.DrinkItem;
import com.zenlalix.colonialdelight.port.ItemStackTemplate;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3829;

import org.jspecify.annotations.Nullable;

/**
 * Holds up to {@link #CAPACITY} of one drink for {@link DrinkAging}'s slow
 * cure. Sealing is lazy and world-day based: the first look into a filled
 * cask seals it and records the day, and from then on the age is counted
 * in days from {@link DrinkAging#day}, never below zero, so it needs no tick.
 */
public class CaskBlockEntity extends class_2586 implements class_3829, Removal.SideEffects {
    public static final int CAPACITY = 4;

    private class_1799 drink = class_1799.field_8037;
    private boolean sealed;
    private long sealedDay;

    public CaskBlockEntity(class_2338 pos, class_2680 state) {
        super(CDBlockEntities.CASK, pos, state);
    }

    public boolean hasDrink() {
        return !drink.method_7960();
    }

    public boolean isSealed() {
        return sealed;
    }

    /**
     * Only fresh, unaged drinks of one kind into an unsealed cask that
     * isn't full yet.
     */
    public boolean accepts(class_1799 stack) {
        // A sealed cask never takes more drink, and only drinks still at the fresh tier are
        // accepted, so already aged drinks cannot be mixed back in.
        if (sealed || !(stack.method_7909() instanceof DrinkItem)
                || DrinkAging.tier(stack) != DrinkAging.FRESH) {
            return false;
        }
        // For example, holding 3 of the same drink accepts one more, but at 4 it refuses.
        return drink.method_7960() || (drink.method_31574(stack.method_7909())
                && drink.method_7947() < CAPACITY);
    }

    /**
     * Consumes one drink from {@code stack}, handing back any container.
     * Not sealed until someone looks at it.
     */
    public void fill(class_3218 level, @Nullable class_1657 who, class_1799 stack) {
        // fill does not check accepts itself, so callers must check it first. The first unit
        // becomes the stored stack and each later one only grows its count.
        if (drink.method_7960()) {
            drink = PortItems.consumeAndReturn(stack, 1, who);
        } else {
            PortItems.consume(stack, 1, who);
            drink.method_7933(1);
        }
        ItemStackTemplate remainder = ItemStackTemplate.remainderOf(drink.method_7909());
        // The drink's container is handed back, or dropped at the player when the inventory is
        // full. With no player it is discarded.
        if (remainder != null && who != null) {
            class_1799 back = remainder.create();
            if (!who.method_31548().method_7394(back)) {
                who.method_7328(back, false);
            }
        }
        changed();
    }

    public void seal(class_3218 level) {
        sealed = true;
        // The seal day is the only aging state. Nothing advances per tick.
        sealedDay = DrinkAging.day(level);
        changed();
    }

    public long daysAged(class_1937 level) {
        // The age is clamped at zero, so a current day earlier than sealedDay reads as 0 days. An
        // unsealed cask always reads 0.
        return sealed ? Math.max(0, DrinkAging.day(level) - sealedDay) : 0;
    }

    /**
     * Draws one drink stamped with the current age tier. Once the cask is
     * empty it unseals.
     */
    public class_1799 tap(class_3218 level) {
        // Expects a drink to be present, which CaskBlock checks with hasDrink. Every unit drawn in
        // one session gets the tier for the same day count.
        int tier = DrinkAging.tierForDays(daysAged(level));
        class_1799 one = DrinkAging.withTier(drink.method_46651(1), tier);
        drink.method_7934(1);
        // Emptying resets sealed and sealedDay, so the next batch starts unsealed and ages from
        // its own seal day.
        if (drink.method_7960()) {
            drink = class_1799.field_8037;
            sealed = false;
            sealedDay = 0;
        }
        changed();
        return one;
    }

    /** The look-at readout: stack, age, and how far from the next cure. */
    public class_2561 ageMessage(class_1937 level) {
        long days = daysAged(level);
        int tier = DrinkAging.tierForDays(days);
        class_2561 tierName = class_2561.method_43471("drink.colonialdelight.tier." + tier);
        // At the top tier there is no next tier, so no countdown is shown.
        if (tier >= DrinkAging.FINE_OLD) {
            return class_2561.method_43469("message.colonialdelight.cask.aged_max",
                    drink.method_7964(), drink.method_7947(), days, tierName);
        }
        class_2561 next = class_2561.method_43471(
                "drink.colonialdelight.tier." + (tier + 1));
        // The last argument is the days left until the next tier. For example, 5 days aged with
        // the next threshold at 7 shows 2.
        return class_2561.method_43469("message.colonialdelight.cask.aged",
                drink.method_7964(), drink.method_7947(), days, tierName, next,
                DrinkAging.DAYS[tier + 1] - days);
    }

    private void changed() {
        method_5431();
        class_1937 level = method_10997();
        if (level != null) {
            // Sends a block update with the state unchanged, only so the entity's new data reaches
            // clients.
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);
        // Missing keys fall back to an empty drink, unsealed and day 0. This matches write, which
        // leaves out an empty drink.
        drink = input.read("Drink", class_1799.field_24671).orElse(class_1799.field_8037);
        sealed = input.getBooleanOr("Sealed", false);
        sealedDay = input.getLongOr("SealedDay", 0L);
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);
        write(output);
    }

    private void write(ValueOutput output) {
        if (!drink.method_7960()) {
            output.store("Drink", class_1799.field_24671, drink);
        }
        output.putBoolean("Sealed", sealed);
        output.putLong("SealedDay", sealedDay);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    public class_2487 method_16887() {
        // Builds the initial chunk data from the same write used for saving, with problems sent to
        // the mod logger.
        try (ProblemReporter.ScopedCollector reporter =
                     new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER)) {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            write(output);
            return output.buildResult();
        }
    }

    public void method_5448() {
        drink = class_1799.field_8037;
        sealed = false;
        sealedDay = 0;
    }

    @Override
    public void preRemoveSideEffects(class_2338 pos, class_2680 state) {
        if (field_11863 != null && !drink.method_7960()) {
            // Spill at the age it reached.
            int tier = DrinkAging.tierForDays(daysAged(field_11863));
            // A cask broken while sealed drops its whole stack stamped with the tier it had
            // reached, the same tier tapping would give.
            class_1799 spill = DrinkAging.withTier(drink.method_7972(), tier);
            class_1264.method_5449(field_11863, pos.method_10263(),
                    pos.method_10264(), pos.method_10260(), spill);
        }
        // The contents are cleared after spilling, so the entity no longer holds the dropped
        // stack.
        method_5448();
    }

    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
