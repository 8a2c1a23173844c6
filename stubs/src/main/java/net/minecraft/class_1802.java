// Stand-in for Minecraft 1.20.1 (intermediary class_1802, Items): only the vanilla items Colonial Delight names (in code or data).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8687 = register("emerald", new class_1792.class_1793());
    /**
     * Pumpkin and melon seeds, pumpkin, sugar cane, hay block and cactus, like the oak log and
     * spruce sapling below, are plain items here; in Minecraft each is a block item, so here
     * Item.fromBlock gives air for their blocks and using them places nothing.
     */
    public static final class_1792 field_8706 = register("pumpkin_seeds", new class_1792.class_1793());
    public static final class_1792 field_8188 = register("melon_seeds", new class_1792.class_1793());
    public static final class_1792 field_17518 = register("pumpkin", new class_1792.class_1793());
    public static final class_1792 field_17531 = register("sugar_cane", new class_1792.class_1793());
    public static final class_1792 field_17528 = register("hay_block", new class_1792.class_1793());
    public static final class_1792 field_8861 = register("wheat", new class_1792.class_1793());
    public static final class_1792 field_17520 = register("cactus", new class_1792.class_1793());
    public static final class_1792 field_8600 = register("stick", new class_1792.class_1793());
    public static final class_1792 field_8665 = register("charcoal", new class_1792.class_1793());
    public static final class_1792 field_8606 = register("bone", new class_1792.class_1793());
    public static final class_1792 field_8428 = register("bowl", new class_1792.class_1793());
    public static final class_1792 field_8469 = register("glass_bottle", new class_1792.class_1793());
    public static final class_1792 field_8574 = register("potion", new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8550 = register("bucket", new class_1792.class_1793().method_7889(16));
    public static final class_1792 field_8705 = register("water_bucket", new class_1785(class_3612.field_15910, new class_1792.class_1793().method_7896(field_8550).method_7889(1)));
    /**
     * A plain item here, whereas Minecraft's milk bucket is drunk, clears status effects and gives
     * the bucket back.
     */
    public static final class_1792 field_8103 = register("milk_bucket", new class_1792.class_1793().method_7896(field_8550).method_7889(1));
    public static final class_1792 field_8479 = register("sugar", new class_1792.class_1793());
    public static final class_1792 field_8475 = register("iron_axe", new class_1743(new class_1792.class_1793().method_7895(250)));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1792.class_1793().method_7895(64));
    public static final class_1792 field_8814 = register("fire_charge", new class_1792.class_1793());
    public static final class_1792 field_8884 = register("flint_and_steel", new class_1786(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_17346 = register("campfire", new class_1747(class_2246.field_17350, new class_1792.class_1793()));
    public static final class_1792 field_8583 = register("oak_log", new class_1792.class_1793());
    public static final class_1792 field_8876 = register("wooden_shovel", new class_1792.class_1793().method_7895(59));
    /**
     * Eaten as plain food here, whereas Minecraft's honey bottle is drunk, cures poison and gives
     * the glass bottle back.
     */
    public static final class_1792 field_20417 = register("honey_bottle", new class_1792.class_1793().method_7896(field_8469).method_7889(16)
            .method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.1f).method_19242()));
    public static final class_1792 field_17536 = register("spruce_sapling", new class_1792.class_1793());
    public static final class_1792 field_8279 = register("apple", food(4, 0.3f));
    public static final class_1792 field_8071 = register("golden_carrot", food(6, 1.2f));
    /**
     * No rarity or status effects here, whereas Minecraft's golden apple is rare and gives
     * regeneration and absorption.
     */
    public static final class_1792 field_8463 = register("golden_apple", new class_1792.class_1793()
            .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242()));
    public static final class_1792 field_8367 = register("enchanted_golden_apple", new class_1792.class_1793()
            .method_19265(new class_4174.class_4175().method_19238(4).method_19237(1.2f).method_19240().method_19242()));
    public static final class_1792 field_8046 = register("beef", food(3, 0.3f));
    public static final class_1792 field_8497 = register("melon_slice", food(2, 0.3f));
    public static final class_1792 field_8726 = register("chicken", food(2, 0.3f));
    public static final class_1792 field_8389 = register("porkchop", food(3, 0.3f));
    public static final class_1792 field_8748 = register("mutton", food(2, 0.3f));
    public static final class_1792 field_8429 = register("cod", food(2, 0.1f));
    public static final class_1792 field_8209 = register("salmon", food(2, 0.1f));
    public static final class_1792 field_8846 = register("tropical_fish", food(1, 0.1f));
    /**
     * Food without effects here, whereas Minecraft's pufferfish also poisons and nauseates the
     * eater.
     */
    public static final class_1792 field_8323 = register("pufferfish", food(1, 0.1f));
    public static final class_1792 field_8504 = register("rabbit", food(3, 0.3f));
    public static final class_1792 field_8176 = register("cooked_beef", food(8, 0.8f));
    public static final class_1792 field_8544 = register("cooked_chicken", food(6, 0.6f));
    public static final class_1792 field_8261 = register("cooked_porkchop", food(8, 0.8f));
    public static final class_1792 field_8347 = register("cooked_mutton", food(6, 0.8f));
    public static final class_1792 field_8373 = register("cooked_cod", food(5, 0.6f));
    public static final class_1792 field_8509 = register("cooked_salmon", food(6, 0.8f));
    public static final class_1792 field_8752 = register("cooked_rabbit", food(5, 0.6f));
    public static final class_1792 field_8567 = register("potato", food(1, 0.3f));
    public static final class_1792 field_8512 = register("baked_potato", food(5, 0.6f));
    public static final class_1792 field_8229 = register("bread", food(5, 0.6f));

    private static class_1792.class_1793 food(int hunger, float saturation) {
        return new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(hunger).method_19237(saturation).method_19242());
    }

    private static class_1792 register(String path, class_1792.class_1793 settings) {
        return register(path, new class_1792(settings));
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", path), item);
    }
}
