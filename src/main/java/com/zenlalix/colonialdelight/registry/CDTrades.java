/*
 * Adds the mod's crop and sapling trades to farmer villagers at levels 1 and 2 and to the
 * wandering trader, through Fabric's TradeOfferHelper. Each offer is built by sell or buy from an
 * item id string. The item helper resolves that string against the item registry and throws as
 * soon as an id is unknown.
 */
package com.zenlalix.colonialdelight.registry;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_7923;

/**
 * Villager and wandering trader trades.
 */
public final class CDTrades {
    private CDTrades() {}

    public static void register() {
        // Farmer level 1: sells seeds.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 1, offers -> {
            // Arguments read as item, count, emeralds, max uses, xp and price multiplier: 4 corn
            // seeds for 1 emerald, usable 12 times, giving the villager 2 xp.
            offers.add(sell("colonialdelight:corn_seeds", 4, 1, 12, 2, 0.05F));
            offers.add(sell("colonialdelight:beans", 4, 1, 12, 2, 0.05F));
            offers.add(sell("colonialdelight:sweet_potato", 4, 1, 12, 2, 0.05F));
            offers.add(sell("colonialdelight:squash_seeds", 4, 1, 12, 2, 0.05F));
            offers.add(sell("colonialdelight:rye_seeds", 4, 1, 12, 2, 0.05F));
        });

        // Level 2: buys crops and sells the apple sapling.
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17056, 2, offers -> {
            // Arguments read as item, count, emeralds, max uses and xp: the villager takes 20 corn
            // per trade, up to 16 times, for 2 xp each. Squash asks for only 6 per trade and
            // allows 12 uses.
            offers.add(buy("colonialdelight:corn", 20, 1, 16, 2));
            offers.add(buy("colonialdelight:beans", 20, 1, 16, 2));
            offers.add(buy("colonialdelight:sweet_potato", 20, 1, 16, 2));
            offers.add(buy("colonialdelight:squash", 6, 1, 12, 2));
            // The sapling reverses the seed ratio: a single sapling costs 3 emeralds, and it gives
            // 5 xp, more than any crop trade here.
            offers.add(sell("colonialdelight:apple_sapling", 1, 3, 8, 5, 0.05F));
            offers.add(buy("colonialdelight:rye", 20, 1, 16, 2));
        });

        // The wandering trader sells seeds and saplings.
        TradeOfferHelper.registerWanderingTraderOffers(1, offers -> {
            // The wandering trader's seed offers give fewer items per emerald (3 against the
            // farmer's 4), fewer uses (6 against 12) and 1 xp each.
            offers.add(sell("colonialdelight:corn_seeds", 3, 1, 6, 1, 0.05F));
            offers.add(sell("colonialdelight:beans", 3, 1, 6, 1, 0.05F));
            offers.add(sell("colonialdelight:sweet_potato", 3, 1, 6, 1, 0.05F));
            offers.add(sell("colonialdelight:squash_seeds", 3, 1, 6, 1, 0.05F));
            offers.add(sell("colonialdelight:apple_sapling", 1, 5, 8, 1, 0.05F));
            offers.add(sell("colonialdelight:rye_seeds", 3, 1, 6, 1, 0.05F));
        });
    }

    /** An offer the villager sells. */
    private static class_3853.class_1652 sell(
            String item, int count, int emeralds, int maxUses, int xp, float priceMultiplier) {
        // count goes both into the item stack and into the offer's own count parameter, so the two
        // always agree.
        return new class_3853.class_4165(new class_1799(item(item), count), emeralds, count, maxUses, xp, priceMultiplier);
    }

    /** An offer the villager buys. */
    private static class_3853.class_1652 buy(String item, int count, int emeralds, int maxUses, int xp) {
        return new class_3853.class_4161(item(item), count, maxUses, xp);
    }

    private static class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        // Going by the exception message, the lookup hands back this default item for an id it
        // does not know rather than null. Comparing against it catches a misspelled or
        // unregistered id and stops the offer from being built.
        if (item == class_1802.field_8162) {
            throw new IllegalStateException("a villager trade names an item that is not registered: " + id);
        }
        return item;
    }
}
