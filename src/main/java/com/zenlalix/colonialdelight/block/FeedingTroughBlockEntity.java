package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.ColonialDelight;
import com.zenlalix.colonialdelight.menu.FeedingTroughMenu;
import com.zenlalix.colonialdelight.port.ContainerHelper;
import com.zenlalix.colonialdelight.port.ProblemReporter;
import com.zenlalix.colonialdelight.port.TagValueOutput;
import com.zenlalix.colonialdelight.port.ValueInput;
import com.zenlalix.colonialdelight.port.ValueOutput;
import com.zenlalix.colonialdelight.registry.CDAttachments;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1264;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1472;
import net.minecraft.class_1496;
import net.minecraft.class_1501;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1785;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2621;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4095;
import net.minecraft.class_4099;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_6862;
import net.minecraft.class_7689;
import net.minecraft.class_7924;

public class FeedingTroughBlockEntity extends class_2621
{
    /**
     * With one slot, every loop over SLOTS runs once, and putBack finds room only when the meal
     * used up the stack.
     */
    public static final int SLOTS = 1;

    /** Anything tagged as food may be put in — what a mob accepts is decided in {@link #eats}. */
    public static final class_6862<class_1792> FOOD = class_6862.method_40092(
            class_7924.field_41197, CDIds.of("trough_food"));

    /** How far it looks to gather the herd, and how many it calls at once. */
    private static final int REACH_XZ = 8;
    private static final int REACH_Y = 4;
    private static final int MAX_CALLED = 4;

    /** Recall a mob that has not arrived after this long, and leave it alone a while. */
    private static final int GIVE_UP = 240;
    private static final int REST = 600;

    /** An adult's base cooldown before the trough will offer it another meal. */
    private static final int BREEDING_COOLDOWN = 6000;

    private class_2371<class_1799> items = class_2371.method_10213(SLOTS, class_1799.field_8037);

    /**
     * Keyed by animal UUID. called holds the tick each animal was first called; resting holds the
     * tick until which it is skipped. The save method writes only items, so both maps start empty
     * after a reload.
     */
    private final Map<UUID, Long> called = new HashMap<>();
    private final Map<UUID, Long> resting = new HashMap<>();

    public FeedingTroughBlockEntity(class_2338 pos, class_2680 state)
    {
        super(CDBlockEntities.FEEDING_TROUGH, pos, state);
    }

    @Override
    public int method_5439()
    {
        return SLOTS;
    }

    @Override
    protected class_2371<class_1799> method_11282()
    {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> items)
    {
        this.items = items;
    }

    /** Only items tagged as trough food go in. */
    @Override
    public boolean method_5437(int slot, class_1799 stack)
    {
        return stack.method_31573(FOOD);
    }

    @Override
    protected class_2561 method_17823()
    {
        return method_11010().method_26204().method_9518();
    }

    @Override
    protected class_1703 method_5465(int id, class_1661 inventory)
    {
        return new FeedingTroughMenu(id, inventory, this);
    }

    @Override
    public void method_5431()
    {
        super.method_5431();

        class_1937 level = method_10997();
        if (level != null && !level.method_8608())
            level.method_8413(method_11016(), method_11010(), method_11010(), 3);
    }

    @Override
    public void method_11014(class_2487 tag)
    {
        super.method_11014(tag);
        ValueInput input = ValueInput.of(tag);

        // A fresh all-empty list is built before loading, so slots missing from the tag come out
        // empty instead of keeping earlier contents.
        items = class_2371.method_10213(method_5439(), class_1799.field_8037);
        if (!method_11283(input.tag()))
            ContainerHelper.loadAllItems(input, items);
    }

    @Override
    protected void method_11007(class_2487 tag)
    {
        super.method_11007(tag);
        ValueOutput output = ValueOutput.of(tag);

        if (!method_11286(output.tag()))
            ContainerHelper.saveAllItems(output, items);
    }

    public class_2622 getUpdatePacket()
    {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887()
    {
        try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(null, ColonialDelight.LOGGER))
        {
            TagValueOutput output = TagValueOutput.createWithContext(reporter);
            ContainerHelper.saveAllItems(output, items, true);
            return output.buildResult();
        }
    }

    // --------------------------------------------------------------------- server:working

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, FeedingTroughBlockEntity trough)
    {
        if (!(level instanceof class_3218 server))
            return;

        long now = server.method_8510();

        // It works every few ticks, not every tick. The phase is offset by position so
        // troughs are not all searching on the same tick.
        if (Math.floorMod(now + pos.method_10063(), 5L) != 0L)
            return;

        trough.work(server, now);
    }

    private void work(class_3218 level, long now)
    {
        // An entry whose end tick equals now survives this pass and is dropped on the next.
        resting.values().removeIf(until -> until < now);

        // Empty: nothing is called, or anyone would stand there waiting for a meal
        // that is not coming.
        if (method_5442())
        {
            called.clear();
            return;
        }

        class_2338 pos = method_11016();
        class_238 near = new class_238(pos).method_1009(REACH_XZ, REACH_Y, REACH_XZ);

        // Settle whoever is already on the way before calling anyone new.
        Iterator<Map.Entry<UUID, Long>> it = called.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<UUID, Long> e = it.next();
            class_1297 entity = level.method_14190(e.getKey());

            // Anything that no longer resolves to a class_1429, fails method_5805 or has left the
            // search box is dropped without a rest, so a later scan may call it again.
            if (!(entity instanceof class_1429 animal) || !animal.method_5805() || !near.method_1006(animal.method_19538()))
            {
                it.remove();
                continue;
            }

            int slot = wanted(animal, now, level);
            if (slot < 0)
            {
                // No longer wants anything in here.
                it.remove();
                continue;
            }

            // Checked before the give-up time, so an animal that arrives late is still fed.
            if (arrived(animal))
            {
                feed(animal, slot, level, now);
                it.remove();
            }
            else if (now - e.getValue() > GIVE_UP)
            {
                // Took too long — leave it alone for a while rather than retrying at once.
                resting.put(e.getKey(), now + REST);
                it.remove();
            }
            else if ((now - e.getValue()) % 20 < 5)
                walkOver(animal);
        }

        // Make up the rest of the herd, on a slower beat since scanning for animals costs.
        if (called.size() < MAX_CALLED && Math.floorMod(now + pos.method_10063(), 40L) < 5L)
        {
            List<class_1429> animals = level.method_8390(class_1429.class, near, a -> a.method_5805()
                    && !called.containsKey(a.method_5667()) && !resting.containsKey(a.method_5667()));

            // Nearest animals first.
            animals.sort(Comparator.comparingDouble(a -> a.method_5707(class_243.method_24953(pos))));

            for (class_1429 animal : animals)
            {
                // The cap counts animals kept from the loop above, so at most MAX_CALLED are ever
                // waiting at once.
                if (called.size() >= MAX_CALLED)
                    break;
                if (wanted(animal, now, level) < 0)
                    continue;

                // This tick is the start for both the give-up timer and the 20-tick re-send
                // rhythm.
                called.put(animal.method_5667(), now);
                walkOver(animal);
            }
        }
    }

    /** The slot the trough would feed this animal from, or -1 if it has no business here right now. */
    private int wanted(class_1429 animal, long now, class_3218 level)
    {
        if (animal.method_5765() || animal.method_5782() || animal.method_5987())
            return -1;

        // Tameable animals only come once tamed, and never while sitting.
        if (animal instanceof class_1321 tamable && (!tamable.method_6181() || tamable.method_24345()))
            return -1;

        // A null value means the trough has never fed this animal, so no cooldown applies.
        Long last = animal.getAttached(CDAttachments.LAST_TROUGH_MEAL);
        boolean baby = animal.method_5618() < 0;

        if (baby)
        {
            // Babies are fed at most once per configured interval.
            if (!animal.method_6109() || (last != null && now - last < CDConfig.troughBabyMinutes() * 1200L))
                return -1;
        }
        else
        {
            // Only an age of exactly 0 counts as a ready adult; any positive age is refused.
            if (animal.method_5618() != 0 || !animal.method_6482())
                return -1;

            // For example, an extra 2 minutes gives 6000 + 2400 = 8400 ticks between meals.
            if (last != null && now - last < BREEDING_COOLDOWN + CDConfig.troughAdultExtraMinutes() * 1200L)
                return -1;

            // Untamed horses are left alone.
            if (animal instanceof class_1496 horse && !horse.method_6727())
                return -1;

            // Adults stop being offered food once enough of their kind are close by.
            if (crowded(animal, level))
                return -1;
        }

        // With SLOTS = 1 this returns only 0 or -1.
        for (int slot = 0; slot < SLOTS; slot++)
        {
            class_1799 stack = items.get(slot);
            if (!stack.method_7960() && eats(animal, stack, baby))
                return slot;
        }

        return -1;
    }

    private static boolean eats(class_1429 animal, class_1799 stack, boolean baby)
    {
        // Adult horses (but not camels) take only a fixed set of items; llamas their own.
        // Everything else goes by its usual food.
        if (animal instanceof class_1496 && !(animal instanceof class_7689) && !baby)
        {
            if (animal instanceof class_1501)
                return stack.method_31574(class_1802.field_17528);

            return stack.method_31574(class_1802.field_8071) || stack.method_31574(class_1802.field_8463)
                    || stack.method_31574(class_1802.field_8367);
        }

        return animal.method_6481(stack);
    }

    /** Crowded once the configured number of the same type are within the configured radius;
     *  a limit of zero or less turns the check off. */
    private boolean crowded(class_1429 animal, class_3218 level)
    {
        int limit = CDConfig.troughCrowdLimit();
        if (limit <= 0)
            return false;
        class_238 around = animal.method_5829().method_1014(CDConfig.troughCrowdRadius());
        // The box is grown from the animal's own bounds and the filter matches its own type, so
        // the count includes the animal itself. A limit of 1 therefore always reads as crowded.
        return level.method_8390(class_1429.class, around, a -> a.method_5864() == animal.method_5864()).size() >= limit;
    }

    private boolean arrived(class_1429 animal)
    {
        // Arrived once its bounds, grown by 0.6 sideways and 0.5 up and down, touch the trough's
        // block cube.
        return animal.method_5829().method_1009(0.6, 0.5, 0.6).method_994(new class_238(method_11016()));
    }

    private void walkOver(class_1429 animal)
    {
        class_2338 pos = method_11016();
        class_4095<?> brain = animal.method_18868();

        // Mobs with a brain get walk and look targets; others are sent by their navigation.
        if (brain.method_18876(class_4140.field_18445, class_4141.field_18458))
        {
            brain.method_18878(class_4140.field_18445, new class_4142(pos, 1.0F, 1));

            if (brain.method_18876(class_4140.field_18446, class_4141.field_18458))
                brain.method_18878(class_4140.field_18446, new class_4099(pos));
        }
        else
            animal.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 1.1);
    }

    private void feed(class_1429 animal, int slot, class_3218 level, long now)
    {
        class_1799 stack = items.get(slot);
        // Copied before the stack shrinks, because the bucket check and the particles need the
        // item after the stack may be empty.
        class_1799 taken = stack.method_46651(1);

        boolean baby = animal.method_5618() < 0;
        boolean ate;

        // The horse gets its own copy, so taken stays whole for the particles.
        if (animal instanceof class_1496 horse)
        {
            // Horses eat through their own handler; it counts as eaten when the handler says the
            // horse took the food.
            class_1799 one = stack.method_46651(1);
            ate = horse.method_30009(null, one).method_23665();
        }
        else if (baby)
        {
            // Babies grow up a little.
            animal.method_5620(class_1296.method_41321(-animal.method_5618()), true);
            ate = true;
        }
        else
        {
            animal.method_6480(null);
            ate = true;
        }

        // If nothing was eaten, nothing is used up and no timestamp is set. The caller still drops
        // the call, so a later scan can call the animal again.
        if (!ate)
            return;

        stack.method_7934(1);

        // Bucket items leave a bucket behind.
        if (taken.method_7909() instanceof class_1785)
            putBack(new class_1799(class_1802.field_8705), level);

        // This timestamp drives the baby and adult cooldowns in wanted.
        animal.setAttached(CDAttachments.LAST_TROUGH_MEAL, now);

        class_243 mouth = animal.method_33571();
        level.method_14199(new class_2392(class_2398.field_11218, taken), mouth.field_1352, mouth.field_1351 - 0.2, mouth.field_1350, 6, 0.15, 0.1, 0.15, 0.05);
        level.method_43128(null, animal.method_23317(), animal.method_23318(), animal.method_23321(),
                class_3417.field_20614, class_3419.field_15254, 0.8F, 0.9F + level.method_8409().method_43057() * 0.2F);

        // Sheep also play their eating animation.
        if (animal instanceof class_1472)
            level.method_8421(animal, (byte) 10);

        animal.method_5988().method_19615(class_243.method_24953(method_11016()));

        method_5431();
    }

    /**
     * Goes into the first empty slot; otherwise it drops 0.7 above the block's base, centred on
     * it.
     */
    private void putBack(class_1799 stack, class_3218 level)
    {
        for (int i = 0; i < SLOTS; i++)
        {
            if (items.get(i).method_7960())
            {
                items.set(i, stack);
                return;
            }
        }

        class_2338 pos = method_11016();
        class_1264.method_5449(level, pos.method_10263() + 0.5, pos.method_10264() + 0.7, pos.method_10260() + 0.5, stack);
    }

    @Override
    public class_2596 method_38235()
    {
        return getUpdatePacket();
    }
}
