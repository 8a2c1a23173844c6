/*
 * Creates and registers every item of the mod as a static final field. Each field passes an id, a
 * constructor or lambda, and a settings builder to the private register helper, which keys the
 * item under the mod's namespace and stores it in the item registry. Registration happens during
 * class initialization in declaration order, and calling the empty public register() is enough to
 * trigger it. The helpers food, bottleDrink and bowlMeal fix the nutrition, saturation, remainder
 * and stack size of whole groups. The class also builds the written pages of both books: bookPage
 * renders plain pages and linked contents pages, and link makes each entry point at its target
 * page.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.DescribedBlockItem;
import com.zenlalix.colonialdelight.item.ColonialCookbookItem;
import com.zenlalix.colonialdelight.item.DescribedItem;
import com.zenlalix.colonialdelight.item.DishItem;
import com.zenlalix.colonialdelight.item.DrinkItem;
import com.zenlalix.colonialdelight.item.TinderboxItem;

import java.util.List;
import java.util.function.Function;
import java.util.stream.IntStream;

import net.minecraft.class_124;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_4174;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import vectorwing.farmersdelight.common.registry.ModEffects;

/**
 * Items registered for Colonial Delight.
 */
public final class CDItems {
    /**
     * Not instantiable; every item is reached through the static fields.
     */
    private CDItems() {}

    // --- Preserved foods ---
    public static final class_1792 BEEF_JERKY = register("beef_jerky", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(1.2f).method_19242()));
    /**
     * Same builder shape as BEEF_JERKY, here with 5 nutrition and 0.8 saturation; the preserved
     * foods write the builder out instead of calling food(), and the result has the same shape.
     */
    public static final class_1792 SMOKED_COD = register("smoked_cod", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.8f).method_19242()));
    public static final class_1792 SMOKED_SALMON = register("smoked_salmon", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.9f).method_19242()));
    public static final class_1792 DRIED_APPLE_RINGS = register("dried_apple_rings", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.6f).method_19242()));

    // --- Meat & smoking items ---
    public static final class_1792 SMOKED_BACON = food("smoked_bacon", 4, 1.0f);
    /**
     * Lowest food() values in this group: 2 nutrition and 0.3 saturation, against 6 and 1.0 for
     * SMOKED_SAUSAGE.
     */
    public static final class_1792 RAW_SAUSAGE = food("raw_sausage", 2, 0.3f);
    public static final class_1792 SMOKED_SAUSAGE = food("smoked_sausage", 6, 1.0f);
    public static final class_1792 COOKED_SAUSAGE = food("cooked_sausage", 6, 0.8f);
    public static final class_1792 SMOKED_PORK = food("smoked_pork", 8, 1.0f);
    public static final class_1792 SMOKED_MUTTON = food("smoked_mutton", 6, 1.0f);
    public static final class_1792 DRIED_PUMPKIN = food("dried_pumpkin", 3, 0.6f);
    /**
     * PEMMICAN pairs the group's highest nutrition, 8, with its highest saturation, 1.2.
     */
    public static final class_1792 PEMMICAN = food("pemmican", 8, 1.2f);
    public static final class_1792 SMOKED_DUCK = food("smoked_duck", 6, 1.0f);
    public static final class_1792 SMOKED_GOOSE = food("smoked_goose", 8, 1.0f);

    /**
     * Shorthand for a DescribedItem whose only setting is a food component; no remainder or stack
     * limit is set, so the builder defaults apply. For example, food("smoked_pork", 8, 1.0f)
     * registers smoked_pork with 8 nutrition and 1.0 saturation. Because it is a static method,
     * the fields declared above it can call it during class initialization.
     */
    private static class_1792 food(String id, int nutrition, float sat) {
        return register(id, DescribedItem::new,
                new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(nutrition).method_19237(sat).method_19242()));
    }

    // --- Beverages (drinkable) ---
    // Drinks stack to 16 and have a glass bottle as remainder.
    public static final class_1792 APPLE_JUICE = register("apple_juice", DescribedItem::new,
            new CDDataComponents.DrinkProperties()
                    .method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3f).method_19240().method_19242())
                    .method_7896(class_1802.field_8469).method_7889(16));
    /**
     * Same drink builder as APPLE_JUICE, but with 0.2 saturation instead of 0.3; written inline
     * with the same settings bottleDrink produces.
     */
    public static final class_1792 CANE_JUICE = register("cane_juice", DescribedItem::new,
            new CDDataComponents.DrinkProperties()
                    .method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.2f).method_19240().method_19242())
                    .method_7896(class_1802.field_8469).method_7889(16));
    /**
     * Has the glass bottle remainder and the 16 stack limit of the drinks, but uses a plain
     * builder with no food component instead of DrinkProperties.
     */
    public static final class_1792 MOLASSES = register("molasses", DescribedItem::new,
            new class_1792.class_1793().method_7896(class_1802.field_8469).method_7889(16));
    /**
     * Default settings only: no food component, remainder or stack limit.
     */
    public static final class_1792 BUTTER = register("butter", DescribedItem::new, new class_1792.class_1793());
    /**
     * The most filling of the plain drinks here, at 3 nutrition and 0.4 saturation.
     */
    public static final class_1792 BUTTERMILK = register("buttermilk", DescribedItem::new,
            new CDDataComponents.DrinkProperties()
                    .method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.4f).method_19240().method_19242())
                    .method_7896(class_1802.field_8469).method_7889(16));

    // --- Agriculture items ---
    public static final class_1792 CORN = register("corn", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.5f).method_19242()));
    /**
     * The seeds, not the edible CORN item, place the CDBlocks.CORN block. Reading CDBlocks.CORN
     * while this field initializes also initializes CDBlocks if that has not happened yet.
     */
    public static final class_1792 CORN_SEEDS = register("corn_seeds",
            s -> new DescribedBlockItem(CDBlocks.CORN, s, true), new class_1792.class_1793());
    /**
     * Default settings; an ingredient with no food component.
     */
    public static final class_1792 CORNMEAL = register("cornmeal", DescribedItem::new, new class_1792.class_1793());
    public static final class_1792 RYE_SEEDS = register("rye_seeds",
            s -> new DescribedBlockItem(CDBlocks.RYE, s, true), new class_1792.class_1793());
    public static final class_1792 RYE = register("rye", DescribedItem::new, new class_1792.class_1793());
    /**
     * BEANS is edible (3 nutrition, 0.5 saturation) and also places CDBlocks.BEANS, so the same
     * stack serves as both food and planting item.
     */
    public static final class_1792 BEANS = register("beans",
            s -> new DescribedBlockItem(CDBlocks.BEANS, s, true),
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(3).method_19237(0.5f).method_19242()));
    // The sweet_potato item places the Sweet Potatoes crop block.
    public static final class_1792 SWEET_POTATO = register("sweet_potato",
            s -> new DescribedBlockItem(CDBlocks.SWEET_POTATOES, s, true),
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3f).method_19242()));
    // Squash is a plain item; only the seeds place the plant.
    public static final class_1792 SQUASH = register("squash", DescribedItem::new, new class_1792.class_1793());
    public static final class_1792 SQUASH_SEEDS = register("squash_seeds",
            s -> new DescribedBlockItem(CDBlocks.SQUASH, s, true), new class_1792.class_1793());
    /**
     * Food with 2 nutrition and 0.3 saturation, plus the method_19241 call that MOLASSES_COOKIE
     * also makes.
     */
    public static final class_1792 POPCORN = register("popcorn", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.3f).method_19241().method_19242()));

    // --- Unbaked items ---
    public static final class_1792 UNBAKED_BUTTERMILK_BISCUITS = register("unbaked_buttermilk_biscuits", DescribedItem::new,
            new class_1792.class_1793());
    /**
     * No stack limit is set here, unlike the unbaked beans, butters and pies below, which cap at
     * 16.
     */
    public static final class_1792 UNBAKED_CORNBREAD = register("unbaked_cornbread", DescribedItem::new,
            new class_1792.class_1793());
    public static final class_1792 UNBAKED_MOLASSES_BREAD = register("unbaked_molasses_bread", DescribedItem::new,
            new class_1792.class_1793());
    // Max stack 16.
    public static final class_1792 UNBAKED_BEANS = register("unbaked_beans", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_APPLE_BUTTER = register("unbaked_apple_butter", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_PUMPKIN_BUTTER = register("unbaked_pumpkin_butter", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));

    /**
     * Left at the default stack size, while the unbaked items on either side are capped at 16.
     */
    public static final class_1792 UNBAKED_MOLASSES_COOKIES = register("unbaked_molasses_cookies", DescribedItem::new,
            new class_1792.class_1793());
    // Max stack 16.
    public static final class_1792 UNBAKED_CHICKEN_POT_PIE = register("unbaked_chicken_pot_pie", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_BEEF_POT_PIE = register("unbaked_beef_pot_pie", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_ROAST_JOINT = register("unbaked_roast_joint", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_BREAD_PUDDING = register("unbaked_bread_pudding", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_CORN_PUDDING = register("unbaked_corn_pudding", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_SWEET_POTATO_PIE = register("unbaked_sweet_potato_pie", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    // Max stack 16.
    public static final class_1792 UNBAKED_SQUASH = register("unbaked_squash", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    /**
     * Default stack size, like the other unbaked breads.
     */
    public static final class_1792 UNBAKED_PUMPKIN_BREAD = register("unbaked_pumpkin_bread", DescribedItem::new,
            new class_1792.class_1793());

    /**
     * Unbaked form of RYE_BREAD below; it has no food component.
     */
    public static final class_1792 UNBAKED_RYE_BREAD = register("unbaked_rye_bread", DescribedItem::new,
            new class_1792.class_1793());
    public static final class_1792 RYE_BREAD = register("rye_bread", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.7f).method_19242()));

    // --- Baked goods ---
    public static final class_1792 BUTTERMILK_BISCUIT = register("buttermilk_biscuit", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(4).method_19237(0.5f).method_19242()));
    /**
     * Cornbread gives 6 nutrition and 0.7 saturation, above BUTTERMILK_BISCUIT's 4 and 0.5.
     */
    public static final class_1792 CORNBREAD = register("cornbread", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.7f).method_19242()));
    public static final class_1792 ROASTED_CORN = register("roasted_corn", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6f).method_19242()));
    /**
     * Each unbaked cake here has default settings and no food component, and its cooked
     * counterpart follows directly after it.
     */
    public static final class_1792 UNBAKED_JOHNNYCAKE = register("unbaked_johnnycake", DescribedItem::new,
            new class_1792.class_1793());
    public static final class_1792 JOHNNYCAKE = register("johnnycake", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(5).method_19237(0.6f).method_19242()));
    public static final class_1792 UNBAKED_GRIDDLE_CAKES = register("unbaked_griddle_cakes", DescribedItem::new,
            new class_1792.class_1793());
    public static final class_1792 GRIDDLE_CAKES = register("griddle_cakes", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.7f).method_19242()));
    // Unbaked Buttermilk Pie (max stack 16).
    public static final class_1792 UNBAKED_BUTTERMILK_PIE = register("unbaked_buttermilk_pie", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    /**
     * At 8 nutrition, MOLASSES_BREAD is the most filling bread in this class, ahead of cornbread
     * and pumpkin bread at 6 and rye bread at 5.
     */
    public static final class_1792 MOLASSES_BREAD = register("molasses_bread", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.7f).method_19242()));

    // --- Servings and baked dishes ---
    public static final class_1792 BAKED_BEANS_SERVING = register("baked_beans_serving", DishItem::new,
            bowlMeal(10, 0.7f));
    // Apple Butter (max stack 16).
    public static final class_1792 APPLE_BUTTER = register("apple_butter", DescribedItem::new,
            new class_1792.class_1793()
                    .method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.5f).method_19242())
                    .method_7889(16));
    // Pumpkin Butter (max stack 16).
    public static final class_1792 PUMPKIN_BUTTER = register("pumpkin_butter", DescribedItem::new,
            new class_1792.class_1793()
                    .method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.5f).method_19242())
                    .method_7889(16));
    /**
     * Same food flags as POPCORN, including the method_19241 call, with 2 nutrition and 0.2
     * saturation.
     */
    public static final class_1792 MOLASSES_COOKIE = register("molasses_cookie", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.2f).method_19241().method_19242()));
    /**
     * Servings use bowlMeal, so each one leaves a bowl and stacks to 16. DishItem::new resolves to
     * DishItem's one-argument constructor, unlike the crop dishes below, which pass true.
     */
    public static final class_1792 BREAD_PUDDING_SERVING = register("bread_pudding_serving", DishItem::new,
            bowlMeal(6, 0.5f));
    public static final class_1792 CORN_PUDDING_SERVING = register("corn_pudding_serving", DishItem::new,
            bowlMeal(8, 0.6f));
    /**
     * Both pot pies share identical settings: 10 nutrition and 0.75 saturation.
     */
    public static final class_1792 CHICKEN_POT_PIE_SERVING = register("chicken_pot_pie_serving", DishItem::new,
            bowlMeal(10, 0.75f));
    public static final class_1792 BEEF_POT_PIE_SERVING = register("beef_pot_pie_serving", DishItem::new,
            bowlMeal(10, 0.75f));
    /**
     * 14 nutrition is the highest value given to any item in this class.
     */
    public static final class_1792 ROAST_JOINT_SERVING = register("roast_joint_serving", DishItem::new,
            bowlMeal(14, 0.75f));
    /**
     * A plain DescribedItem with no bowl remainder, unlike the servings around it.
     */
    public static final class_1792 ROASTED_SWEET_POTATO = register("roasted_sweet_potato", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.6f).method_19242()));
    public static final class_1792 SWEET_POTATO_PIE_SERVING = register("sweet_potato_pie_serving", DishItem::new,
            bowlMeal(6, 0.5f));
    public static final class_1792 BUTTERMILK_PIE_SERVING = register("buttermilk_pie_serving", DishItem::new,
            bowlMeal(6, 0.5f));
    /**
     * Like ROASTED_SWEET_POTATO, a direct food item with no bowl remainder, at 7 nutrition and 0.6
     * saturation.
     */
    public static final class_1792 BAKED_SQUASH = register("baked_squash", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(7).method_19237(0.6f).method_19242()));

    // --- Crop dishes ---
    // Three Sisters quartet.
    public static final class_1792 THREE_SISTERS_STEW = register("three_sisters_stew",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    /**
     * The lambda passes true as DishItem's second argument, as every crop dish in this group does
     * except APPLE_SAUCE.
     */
    public static final class_1792 SUCCOTASH = register("succotash",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(10, 0.7f));
    public static final class_1792 CORN_CHOWDER = register("corn_chowder",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    public static final class_1792 BEAN_PORRIDGE = register("bean_porridge",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(10, 0.7f));
    // Bean trio.
    public static final class_1792 BEAN_STEW = register("bean_stew",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    public static final class_1792 HASTY_PUDDING = register("hasty_pudding",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(8, 0.6f));
    /**
     * The only crop dish built with the one-argument DishItem constructor, so it does not pass the
     * true flag.
     */
    public static final class_1792 APPLE_SAUCE = register("apple_sauce",
            DishItem::new, bowlMeal(6, 0.5f));
    // Sweet potato dishes.
    public static final class_1792 HODGEPODGE = register("hodgepodge",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    /**
     * Shares HODGEPODGE's 12 nutrition and 0.8 saturation.
     */
    public static final class_1792 PEPPER_POT = register("pepper_pot",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    // Squash dishes.
    public static final class_1792 CHICKEN_FRICASSEE = register("chicken_fricassee",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(12, 0.8f));
    public static final class_1792 STEWED_PUMPKIN = register("stewed_pumpkin",
            (class_1792.class_1793 s) -> new DishItem(s, true), bowlMeal(8, 0.6f));
    /**
     * A plain food item, not a bowl dish, even though it sits in the crop dish group.
     */
    public static final class_1792 PUMPKIN_BREAD = register("pumpkin_bread", DescribedItem::new,
            new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(6).method_19237(0.8f).method_19242()));

    // --- Fermented drinks and spirits ---
    // Each drink applies a status effect; all stack to 16 with a glass bottle remainder.
    public static final class_1792 HARD_CIDER = register("hard_cider",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5917, s), bottleDrink(2, 0.2f));
    /**
     * The effect constant goes to the DrinkItem constructor. The bottle settings come from
     * bottleDrink, which is declared further down but can be called here because it is a static
     * method.
     */
    public static final class_1792 MOLASSES_BEER = register("molasses_beer",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5910, s), bottleDrink(2, 0.2f));
    public static final class_1792 SPRUCE_BEER = register("spruce_beer",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5924, s), bottleDrink(2, 0.2f));
    public static final class_1792 BIRCH_BEER = register("birch_beer",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5904, s), bottleDrink(2, 0.2f));
    /**
     * Mead has 0.3 saturation, above the 0.2 of the beers.
     */
    public static final class_1792 MEAD = register("mead",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5898, s), bottleDrink(2, 0.3f));
    // Spirits.
    public static final class_1792 RUM = register("rum",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5918, s), bottleDrink(1, 0.1f));
    /**
     * Spirits get 1 nutrition and 0.1 saturation, half the nutrition of the beers.
     */
    public static final class_1792 APPLE_BRANDY = register("apple_brandy",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5907, s), bottleDrink(1, 0.1f));
    /**
     * Uses Farmer's Delight's ModEffects.NOURISHMENT instead of a class_1294 constant, so that
     * library must be loadable when this field initializes.
     */
    public static final class_1792 CORN_BEER = register("corn_beer",
            (class_1792.class_1793 s) -> new DrinkItem(ModEffects.NOURISHMENT, s), bottleDrink(2, 0.3f));
    public static final class_1792 RYE_BEER = register("rye_beer",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5926, s), bottleDrink(2, 0.2f));
    public static final class_1792 CORN_WHISKEY = register("corn_whiskey",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5925, s), bottleDrink(1, 0.1f));
    public static final class_1792 RYE_WHISKEY = register("rye_whiskey",
            (class_1792.class_1793 s) -> new DrinkItem(class_1294.field_5914, s), bottleDrink(1, 0.1f));

    // Drink settings: always edible, glass bottle remainder, stack 16.
    private static class_1792.class_1793 bottleDrink(int nutrition, float sat) {
        // Returns a fresh builder on each call, so no two drinks share a settings object.
        // DrinkProperties must be a subtype of class_1793 for this return type to compile. For
        // example, bottleDrink(1, 0.1f) gives each spirit 1 nutrition and 0.1 saturation.
        return new CDDataComponents.DrinkProperties()
                .method_19265(new class_4174.class_4175().method_19238(nutrition).method_19237(sat).method_19240().method_19242())
                .method_7896(class_1802.field_8469).method_7889(16);
    }

    // Bowl-dish settings: bowl remainder, stack 16.
    private static class_1792.class_1793 bowlMeal(int nutrition, float sat) {
        // Unlike bottleDrink, this uses a plain builder, not DrinkProperties, and makes no
        // method_19240 call; the remainder is a bowl. For example, bowlMeal(10, 0.7f) gives 10
        // nutrition and 0.7 saturation.
        return new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(nutrition).method_19237(sat).method_19242())
                .method_7896(class_1802.field_8428).method_7889(16);
    }

    // --- Colonial cookbook ---
    public static final class_1792 COLONIAL_COOKBOOK = register("colonial_cookbook", ColonialCookbookItem::new,
            new class_1792.class_1793().method_7889(16));

    // Written book content: 35 pages.
    public static List<class_2561> cookbookPages() {
        // Produces one page for each index from 0 up to CookbookIndex.PAGES minus one.
        // Stream.toList returns an unmodifiable list, so callers cannot add pages to it.
        return IntStream.range(0, CookbookIndex.PAGES)
                .mapToObj(CDItems::cookbookPage).toList();
    }
    // Number of entry rows per contents page.
    private static final int CONTENTS_PER_PAGE = 12;

    // --- Furniture book ---
    public static final class_1792 FURNITURE_BOOK = register("furniture_book",
            p -> new ColonialCookbookItem(p, true),
            new class_1792.class_1793().method_7889(16));

    // Furniture book content: 9 pages, with a single contents page at index 1.
    public static List<class_2561> furnitureBookPages() {
        // Uses the same renderer as the cookbook, fed with the furniture prefix and tables. If
        // CONTENTS_FIRST and CONTENTS_SECOND are equal, bookPage renders that index only as the
        // first contents page, because its first check wins.
        return IntStream.range(0, CookbookIndex.Furniture.PAGES)
                .mapToObj(i -> bookPage("book.colonialdelight.furniture_book.", i,
                        CookbookIndex.Furniture.CONTENTS_FIRST, CookbookIndex.Furniture.CONTENTS_SECOND,
                        CookbookIndex.Furniture.CONTENTS_KEYS,
                        CookbookIndex.Furniture.CONTENTS_PAGES))
                .toList();
    }

    // Cookbook page; contents are on pages 2 and 3.
    private static class_2561 cookbookPage(int i) {
        // Binds the cookbook prefix and CookbookIndex tables so that cookbookPages can map a bare
        // index to a page.
        return bookPage("book.colonialdelight.colonial_cookbook.", i,
                CookbookIndex.CONTENTS_FIRST, CookbookIndex.CONTENTS_SECOND,
                CookbookIndex.CONTENTS_KEYS,
                CookbookIndex.CONTENTS_PAGES);
    }

    // Renders one written-book page. The two contents pages list linked entries (hover tooltip +
    // click-to-turn); the first holds the first rows, the second the overflow.
    private static class_2561 bookPage(String bookPrefix, int i, int contentsPage,
            int contentsPage2, String[] contentsKeys, int[] contentsPages) {
        // Built from the empty style with method_36139(0), and applied to every page body, heading
        // and entry label.
        class_2583 plain = class_2583.field_24360.method_36139(0);
        // Any index other than the two contents indices becomes a single translatable text keyed
        // as prefix + "page." + i. For example, cookbook index 5 uses
        // book.colonialdelight.colonial_cookbook.page.5.
        if (i != contentsPage && i != contentsPage2) {
            return class_2561.method_43471(bookPrefix + "page." + i).method_27696(plain);
        }
        // The first contents page starts at entry 0 and the second at entry 12. With 20 keys, the
        // first page lists entries 0 to 11 and the second lists 12 to 19.
        int from = (i == contentsPage) ? 0 : CONTENTS_PER_PAGE;
        // Capped by the key count. With 8 keys, the second page gets from 12 and to 8, so the loop
        // never runs and only its heading appears. Keys past index 23 fit on neither page.
        int to = Math.min(contentsKeys.length, from + CONTENTS_PER_PAGE);
        // An empty mutable text to which the heading and entries are appended.
        class_5250 page = class_2561.method_43473();
        // The heading uses toc.title on the first contents page and toc.more on the second, with
        // class_124.field_1067 formatting added on top of the plain style.
        page.method_10852(class_2561
                .method_43471(bookPrefix + "toc." + (i == contentsPage ? "title" : "more"))
                .method_27696(plain).method_27692(class_124.field_1067));
        // Together with the newline written before each entry, this leaves one empty line under
        // the heading.
        page.method_27693("\n");
        for (int idx = from; idx < to; idx++) {
            // The newline goes before each entry rather than after it, so the page does not end
            // with a trailing line break.
            page.method_27693("\n");
            // contentsPages runs parallel to contentsKeys and must have an entry at every index
            // below to, or the array access throws.
            page.method_10852(link(bookPrefix,
                    class_2561.method_43471(bookPrefix + "toc." + contentsKeys[idx]).method_27696(plain),
                    contentsPages[idx]));
        }
        return page;
    }

    // Underlined entry that turns to the target page on click and shows the target in its tooltip.
    private static class_5250 link(String bookPrefix, class_5250 label,
            int targetPage) {
        // The click value is the target page as a string, and the tooltip passes that same number
        // to the toc.goto translation. The number shown therefore always matches the page the
        // click turns to.
        return label.method_27694(s -> s
                .method_30938(true)
                .method_10958(new class_2558(
                        class_2558.class_2559.field_11748, String.valueOf(targetPage)))
                .method_10949(new class_2568(
                        class_2568.class_5247.field_24342,
                        class_2561.method_43469(bookPrefix + "toc.goto", targetPage))));
    }

    // --- Tools ---
    public static final class_1792 TINDERBOX = register("tinderbox", TinderboxItem::new,
            new class_1792.class_1793().method_7895(64));

    // Utensil items.
    public static final class_1792 IRON_POT = register("iron_pot", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));
    /**
     * Like IRON_POT, a utensil with no food component, capped at a stack of 16.
     */
    public static final class_1792 COPPER_SAUCEPAN = register("copper_saucepan", DescribedItem::new,
            new class_1792.class_1793().method_7889(16));

    /**
     * Generic over the item subtype, so the factory can return DescribedItem, DishItem, DrinkItem
     * or any other subclass. The settings builder is handed to the factory exactly once.
     */
    private static <T extends class_1792> T register(String path, Function<class_1792.class_1793, T> factory, class_1792.class_1793 s) {
        // The key lives in the item registry's key space, and its id comes from CDIds.of(path).
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, CDIds.of(path));
        // The item is constructed here, just before registration, and the registered instance is
        // returned, so the static field holds the same object the registry holds.
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(s));
    }

    /**
     * Empty; calling it forces this class to initialize, which runs every register call above in
     * declaration order.
     */
    public static void register() {
    }
}
