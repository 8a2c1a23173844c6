// Stand-in for Minecraft 1.20.1 (intermediary class_3853, TradeOffers): only what Colonial Delight uses.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashMap;
import java.util.Map;

public class class_3853 {
    /** Trade factories by profession, then by level. */
    public static final Map<class_3852, Int2ObjectMap<class_1652[]>> field_17067 = new HashMap<>();
    /** Wandering trader factories by level. */
    public static final Int2ObjectMap<class_1652[]> field_17724 = new Int2ObjectOpenHashMap<>();

    public interface class_1652 {
        class_1914 method_7246(class_1297 entity, class_5819 random);
    }

    /** The merchant buys {@code price} of the item for one emerald. */
    public static class class_4161 implements class_1652 {
        private final class_1792 item;
        private final int price, maxUses, experience;

        public class_4161(class_1935 item, int price, int maxUses, int experience) {
            this.item = item.method_8389();
            this.price = price;
            this.maxUses = maxUses;
            this.experience = experience;
        }

        @Override
        public class_1914 method_7246(class_1297 entity, class_5819 random) {
            return new class_1914(new class_1799(item, price), new class_1799(class_1802.field_8687), maxUses, experience, 0.05F);
        }
    }

    /** The merchant sells {@code count} of the stack for {@code price} emeralds. */
    public static class class_4165 implements class_1652 {
        private final class_1799 sell;
        private final int price, count, maxUses, experience;
        private final float multiplier;

        public class_4165(class_1799 sell, int price, int count, int maxUses, int experience, float multiplier) {
            this.sell = sell;
            this.price = price;
            this.count = count;
            this.maxUses = maxUses;
            this.experience = experience;
            this.multiplier = multiplier;
        }

        @Override
        public class_1914 method_7246(class_1297 entity, class_5819 random) {
            return new class_1914(new class_1799(class_1802.field_8687, price), sell.method_46651(count), maxUses, experience, multiplier);
        }
    }
}
