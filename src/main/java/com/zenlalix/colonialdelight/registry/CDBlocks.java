/*
 * Registers the mod's blocks and, for most of them, a matching item while this class initializes.
 * Each static field calls register or registerItemFor in its initializer, so the order of fields
 * from top to bottom is both the registration order and the rule for which fields a later
 * initializer may read. register builds a key from CDIds.of(name), runs the factory on a settings
 * chain and adds the block to class_7923.field_41175; registerItemFor adds an item with the same
 * name to class_7923.field_41178. Helper methods supply repeated settings chains and the per-wood
 * dresser, water bench and settle variants. registerAppleBehaviour is a separate call that sets up
 * stripping, fire, sign support and composting for blocks already built here.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.block.AppleCabinetBlock;
import com.zenlalix.colonialdelight.block.AppleLeavesBlock;
import com.zenlalix.colonialdelight.block.BakingDishBlock;
import com.zenlalix.colonialdelight.block.BeanBlock;
import com.zenlalix.colonialdelight.block.BeanSackBlock;
import com.zenlalix.colonialdelight.block.BeehiveOvenBlock;
import com.zenlalix.colonialdelight.block.ButterChurnBlock;
import com.zenlalix.colonialdelight.block.CaskBlock;
import com.zenlalix.colonialdelight.block.CiderPressBlock;
import com.zenlalix.colonialdelight.block.CopperStillBlock;
import com.zenlalix.colonialdelight.block.CornBlock;
import com.zenlalix.colonialdelight.block.CornTopBlock;
import com.zenlalix.colonialdelight.block.CrateBlock;
import com.zenlalix.colonialdelight.block.DescribedBlockItem;
import com.zenlalix.colonialdelight.block.DresserBlock;
import com.zenlalix.colonialdelight.block.FeedingTroughBlock;
import com.zenlalix.colonialdelight.block.FermentingTubBlock;
import com.zenlalix.colonialdelight.block.FishTrapBlock;
import com.zenlalix.colonialdelight.block.GourdVineBlock;
import com.zenlalix.colonialdelight.block.PortionedFoodBlock;
import com.zenlalix.colonialdelight.block.RyeBlock;
import com.zenlalix.colonialdelight.block.SawBenchBlock;
import com.zenlalix.colonialdelight.block.SettleBlock;
import com.zenlalix.colonialdelight.block.SmokeClosetBlock;
import com.zenlalix.colonialdelight.block.SmokingRackBlock;
import com.zenlalix.colonialdelight.block.SquashBlock;
import com.zenlalix.colonialdelight.block.StewStoveBlock;
import com.zenlalix.colonialdelight.block.SweetPotatoBlock;
import com.zenlalix.colonialdelight.block.WaterBenchBlock;
import com.zenlalix.colonialdelight.port.PortBlocks;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.block.type.BlockSetTypeBuilder;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1822;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2378;
import net.minecraft.class_2465;
import net.minecraft.class_2473;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2508;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2551;
import net.minecraft.class_2591;
import net.minecraft.class_2647;
import net.minecraft.class_265;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

/**
 * All CD blocks + their block items.
 */
public final class CDBlocks {
    /**
     * Holds only static members, so no instance is ever created.
     */
    private CDBlocks() {
    }

    /**
     * register applies SmokingRackBlock::new to the settings at once, so the block exists as soon
     * as this field is initialized; the item on the next line reads it and must stay below it.
     */
    public static final SmokingRackBlock SMOKING_RACK = register("smoking_rack", SmokingRackBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(1.0f)
                    .method_9626(class_2498.field_16498).method_22488().method_9624());
    /**
     * The item name matches the block name, so both get the id CDIds.of("smoking_rack"); a
     * different string would register the item under another id than its block.
     */
    public static final class_1792 SMOKING_RACK_ITEM = registerItemFor("smoking_rack", SMOKING_RACK, DescribedBlockItem::new);

    /**
     * The lambda given to method_9631 runs per block state, not here: it returns 10 while
     * SmokeClosetBlock.LIT is true and 0 otherwise, so it does not depend on field order.
     */
    public static final SmokeClosetBlock SMOKE_CLOSET = register("smoke_closet", SmokeClosetBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.5f)
                    .method_9626(class_2498.field_11547)
                    .method_9631(state -> state.method_11654(SmokeClosetBlock.LIT) ? 10 : 0)
                    .method_22488());
    public static final class_1792 SMOKE_CLOSET_ITEM = registerItemFor("smoke_closet", SMOKE_CLOSET, DescribedBlockItem::new);

    /**
     * Same machine pattern as SMOKE_CLOSET with 2.0f and no state-dependent lambda.
     */
    public static final CiderPressBlock CIDER_PRESS = register("cider_press", CiderPressBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.0f)
                    .method_9626(class_2498.field_11547).method_22488());
    public static final class_1792 CIDER_PRESS_ITEM = registerItemFor("cider_press", CIDER_PRESS, DescribedBlockItem::new);

    public static final ButterChurnBlock BUTTER_CHURN = register("butter_churn", ButterChurnBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(1.5f)
                    .method_9626(class_2498.field_11547).method_22488());
    public static final class_1792 BUTTER_CHURN_ITEM = registerItemFor("butter_churn", BUTTER_CHURN, DescribedBlockItem::new);

    /**
     * Uses the same 10-or-0 lambda as SMOKE_CLOSET but reads BeehiveOvenBlock.LIT; each lit block
     * reads its own class's property, so a lambda copied to another field needs its class name
     * changed too.
     */
    public static final BeehiveOvenBlock BEEHIVE_OVEN = register("beehive_oven", BeehiveOvenBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9632(3.0f)
                    .method_9626(class_2498.field_11544)
                    .method_9631(state -> state.method_11654(BeehiveOvenBlock.LIT) ? 10 : 0)
                    .method_22488());
    public static final class_1792 BEEHIVE_OVEN_ITEM = registerItemFor("beehive_oven", BEEHIVE_OVEN, DescribedBlockItem::new);

    /**
     * Every dish() food below repeats this settings chain inline rather than through a helper, so
     * a change here has to be copied to each of those fields to keep them matching.
     */
    public static final BakingDishBlock BAKING_DISH = register("baking_dish", BakingDishBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 BAKING_DISH_ITEM = registerItemFor("baking_dish", BAKING_DISH, DescribedBlockItem::new);

    /** Shape shared by all the foods served on a baking dish. */
    private static final class_265 DISH_SHAPE = class_2248.method_9541(2, 0, 2, 14, 5, 14);

    /**
     * dish() is applied here, after DISH_SHAPE has been initialized; if DISH_SHAPE moved below
     * this field the factory would read null. The serving is wrapped in a supplier, so
     * CDItems.CHICKEN_POT_PIE_SERVING is read only when that supplier is called, not while this
     * class initializes.
     */
    public static final PortionedFoodBlock CHICKEN_POT_PIE =
            register("chicken_pot_pie", dish(() -> CDItems.CHICKEN_POT_PIE_SERVING, 10, 0.75f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 CHICKEN_POT_PIE_ITEM = registerItemFor("chicken_pot_pie", CHICKEN_POT_PIE, DescribedBlockItem::new);

    /**
     * The 10 and 0.75f are passed unchanged as the fourth and fifth PortionedFoodBlock arguments,
     * the same pair as the chicken pot pie.
     */
    public static final PortionedFoodBlock BEEF_POT_PIE =
            register("beef_pot_pie", dish(() -> CDItems.BEEF_POT_PIE_SERVING, 10, 0.75f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 BEEF_POT_PIE_ITEM = registerItemFor("beef_pot_pie", BEEF_POT_PIE, DescribedBlockItem::new);

    public static final PortionedFoodBlock BAKED_BEANS =
            register("baked_beans", dish(() -> CDItems.BAKED_BEANS_SERVING, 10, 0.7f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 BAKED_BEANS_ITEM = registerItemFor("baked_beans", BAKED_BEANS, DescribedBlockItem::new);

    public static final PortionedFoodBlock BREAD_PUDDING =
            register("bread_pudding", dish(() -> CDItems.BREAD_PUDDING_SERVING, 6, 0.5f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 BREAD_PUDDING_ITEM = registerItemFor("bread_pudding", BREAD_PUDDING, DescribedBlockItem::new);

    /**
     * Passes 8 and 0.6f, between the 6 and 0.5f of the sweet pies and the 10 and 0.75f of the meat
     * pies.
     */
    public static final PortionedFoodBlock CORN_PUDDING =
            register("corn_pudding", dish(() -> CDItems.CORN_PUDDING_SERVING, 8, 0.6f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 CORN_PUDDING_ITEM = registerItemFor("corn_pudding", CORN_PUDDING, DescribedBlockItem::new);

    public static final PortionedFoodBlock SWEET_POTATO_PIE =
            register("sweet_potato_pie", dish(() -> CDItems.SWEET_POTATO_PIE_SERVING, 6, 0.5f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 SWEET_POTATO_PIE_ITEM = registerItemFor("sweet_potato_pie", SWEET_POTATO_PIE, DescribedBlockItem::new);

    /**
     * Typed as class_2248 rather than CrateBlock, so callers see only the base type; crate() gives
     * it a settings object of its own.
     */
    public static final class_2248 CORN_CRATE = register("corn_crate", CrateBlock::new, crate());
    public static final class_1792 CORN_CRATE_ITEM = registerItemFor("corn_crate", CORN_CRATE, DescribedBlockItem::new);

    /**
     * Builds its own chain instead of using crate(), with 0.8f and a different class_3620 and
     * class_2498 argument.
     */
    public static final class_2248 BEAN_SACK = register("bean_sack", BeanSackBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16013).method_9632(0.8f)
                    .method_9626(class_2498.field_11543));
    public static final class_1792 BEAN_SACK_ITEM = registerItemFor("bean_sack", BEAN_SACK, DescribedBlockItem::new);

    /**
     * Built with class_2465::new, the same constructor the apple logs and wood use below.
     */
    public static final class_2465 RYE_BALE = register("rye_bale", class_2465::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9632(0.5f).method_9626(class_2498.field_11535));
    public static final class_1792 RYE_BALE_ITEM = registerItemFor("rye_bale", RYE_BALE, DescribedBlockItem::new);

    /**
     * This chain and FISH_TRAP's add method_51368(class_2766.field_12651) and method_50013(),
     * calls the other machines lack but the apple wood blocks share.
     */
    public static final FeedingTroughBlock FEEDING_TROUGH = register("feeding_trough", FeedingTroughBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_51368(class_2766.field_12651)
                    .method_9632(2.0f).method_9626(class_2498.field_11547).method_50013().method_22488());
    public static final class_1792 FEEDING_TROUGH_ITEM = registerItemFor("feeding_trough", FEEDING_TROUGH, DescribedBlockItem::new);

    /**
     * Differs from FEEDING_TROUGH's chain only in 1.5f instead of 2.0f.
     */
    public static final FishTrapBlock FISH_TRAP = register("fish_trap", FishTrapBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_51368(class_2766.field_12651)
                    .method_9632(1.5f).method_9626(class_2498.field_11547).method_50013().method_22488());
    public static final class_1792 FISH_TRAP_ITEM = registerItemFor("fish_trap", FISH_TRAP, DescribedBlockItem::new);

    public static final class_2248 SQUASH_CRATE = register("squash_crate", CrateBlock::new, crate());
    public static final class_1792 SQUASH_CRATE_ITEM = registerItemFor("squash_crate", SQUASH_CRATE, DescribedBlockItem::new);

    public static final class_2248 SWEET_POTATO_CRATE = register("sweet_potato_crate", CrateBlock::new, crate());
    public static final class_1792 SWEET_POTATO_CRATE_ITEM = registerItemFor("sweet_potato_crate", SWEET_POTATO_CRATE, DescribedBlockItem::new);

    /**
     * Declared apart from the other dish foods, so since fields register in order, this pie is
     * registered after the crates, trough and trap rather than next to the other pies.
     */
    public static final PortionedFoodBlock BUTTERMILK_PIE =
            register("buttermilk_pie", dish(() -> CDItems.BUTTERMILK_PIE_SERVING, 6, 0.5f),
                    class_4970.class_2251.method_9637().method_31710(class_3620.field_16009).method_9632(0.5f).method_9626(class_2498.field_11533));
    public static final class_1792 BUTTERMILK_PIE_ITEM = registerItemFor("buttermilk_pie", BUTTERMILK_PIE, DescribedBlockItem::new);

    /**
     * Passes its own shape instead of DISH_SHAPE and swaps the last two arguments' pattern: where
     * dish() gives a BAKING_DISH state supplier sixth and null seventh, this gives null sixth and
     * a supplier of class_1802.field_8606 seventh. Its 14 is the largest fourth argument among the
     * portioned foods.
     */
    public static final PortionedFoodBlock ROAST_JOINT = register("roast_joint",
            p -> new PortionedFoodBlock(p, class_2248.method_9541(1, 0, 1, 15, 7, 15),
                    () -> CDItems.ROAST_JOINT_SERVING, 14, 0.75f, null, () -> class_1802.field_8606),
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(0.8f).method_9626(class_2498.field_11547));
    public static final class_1792 ROAST_JOINT_ITEM = registerItemFor("roast_joint", ROAST_JOINT, DescribedBlockItem::new);

    public static final SawBenchBlock SAW_BENCH = register("saw_bench", SawBenchBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.5f)
                    .method_9626(class_2498.field_11547).method_22488());
    public static final class_1792 SAW_BENCH_ITEM = registerItemFor("saw_bench", SAW_BENCH, DescribedBlockItem::new);

    public static final FermentingTubBlock FERMENTING_TUB = register("fermenting_tub", FermentingTubBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.0f)
                    .method_9626(class_2498.field_11547).method_22488());
    public static final class_1792 FERMENTING_TUB_ITEM = registerItemFor("fermenting_tub", FERMENTING_TUB, DescribedBlockItem::new);

    /**
     * Its settings chain is identical to FERMENTING_TUB's.
     */
    public static final CaskBlock CASK = register("cask", CaskBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9632(2.0f)
                    .method_9626(class_2498.field_11547).method_22488());
    public static final class_1792 CASK_ITEM = registerItemFor("cask", CASK, DescribedBlockItem::new);

    /**
     * The lambda returns 10 while CopperStillBlock.LIT is true and 0 otherwise; here method_9631
     * comes last in the chain.
     */
    public static final CopperStillBlock COPPER_STILL = register("copper_still", CopperStillBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_15987).method_9632(3.0f)
                    .method_9626(class_2498.field_27204).method_22488()
                    .method_9631(state -> state.method_11654(CopperStillBlock.LIT) ? 10 : 0));
    public static final class_1792 COPPER_STILL_ITEM = registerItemFor("copper_still", COPPER_STILL, DescribedBlockItem::new);

    /**
     * Returns 8 rather than 10 while StewStoveBlock.LIT is true.
     */
    public static final StewStoveBlock STEW_STOVE = register("stew_stove", StewStoveBlock::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9632(3.0f)
                    .method_9626(class_2498.field_11544).method_22488()
                    .method_9631(state -> state.method_11654(StewStoveBlock.LIT) ? 8 : 0));
    public static final class_1792 STEW_STOVE_ITEM = registerItemFor("stew_stove", STEW_STOVE, DescribedBlockItem::new);

    // Double-tall corn: the stalk and its top block.
    public static final CornBlock CORN = register("corn", CornBlock::new, cropProperties());
    /**
     * Each crop calls cropProperties() anew, so no two crops share one settings object; none of
     * the crop or vine blocks gets an item in this class.
     */
    public static final CornTopBlock CORN_TOP = register("corn_top", CornTopBlock::new, cropProperties());

    public static final RyeBlock RYE = register("rye", RyeBlock::new, cropProperties());
    public static final BeanBlock BEANS = register("beans", BeanBlock::new, cropProperties());

    public static final SweetPotatoBlock SWEET_POTATOES = register("sweet_potatoes", SweetPotatoBlock::new, cropProperties());
    public static final SquashBlock SQUASH = register("squash", SquashBlock::new, cropProperties());

    // Gourd vines for pumpkins and melons.
    public static final GourdVineBlock PUMPKIN_VINE = register("pumpkin_vine",
            p -> new GourdVineBlock(p, class_1802.field_8706, GourdVineBlock.PUMPKIN_SHAPES), cropProperties());
    /**
     * Same GourdVineBlock constructor as PUMPKIN_VINE; only the class_1802 item and the
     * GourdVineBlock shape constant differ.
     */
    public static final GourdVineBlock MELON_VINE = register("melon_vine",
            p -> new GourdVineBlock(p, class_1802.field_8188, GourdVineBlock.MELON_SHAPES), cropProperties());

    // Apple: a dedicated block set and wood type, copied from oak.
    public static final class_8177 APPLE_SET = BlockSetTypeBuilder.copyOf(class_8177.field_42823).register(CDIds.of("apple"));
    /**
     * Copies class_4719.field_21676 through Fabric's WoodTypeBuilder and binds it to APPLE_SET,
     * which must already be initialized; both use the id CDIds.of("apple"). The fence gate and
     * both signs receive this type, while the door and trapdoor receive APPLE_SET.
     */
    public static final class_4719 APPLE_WOOD_TYPE =
            WoodTypeBuilder.copyOf(class_4719.field_21676).register(CDIds.of("apple"), APPLE_SET);

    /**
     * Not a compile-time constant, so it is set only when initialization reaches this line and
     * every apple block reading it is declared below. It goes to the stripped log and wood,
     * planks, fence, gate, door, trapdoor, signs, cabinet and apple furniture.
     */
    private static final class_3620 APPLE_WOOD_COLOR = class_3620.field_15988;
    /**
     * Used only by APPLE_LOG and APPLE_WOOD, the two unstripped forms.
     */
    private static final class_3620 APPLE_BARK_COLOR = class_3620.field_15978;

    /**
     * PortBlocks.logProperties gets the wood colour then the bark colour here; the stripped log
     * passes APPLE_WOOD_COLOR for both.
     */
    public static final class_2465 APPLE_LOG = register("apple_log", class_2465::new,
            PortBlocks.logProperties(APPLE_WOOD_COLOR, APPLE_BARK_COLOR, class_2498.field_11547));
    public static final class_2465 STRIPPED_APPLE_LOG = register("stripped_apple_log", class_2465::new,
            PortBlocks.logProperties(APPLE_WOOD_COLOR, APPLE_WOOD_COLOR, class_2498.field_11547));
    /**
     * woodProperties takes one colour: bark for this block, wood for the stripped form below.
     */
    public static final class_2465 APPLE_WOOD = register("apple_wood", class_2465::new,
            woodProperties(APPLE_BARK_COLOR));
    public static final class_2465 STRIPPED_APPLE_WOOD = register("stripped_apple_wood", class_2465::new,
            woodProperties(APPLE_WOOD_COLOR));
    /**
     * method_9629 is given 2.0f and 3.0f; stairs and slab copy this block's settings through
     * method_9630, so they inherit any change made here.
     */
    public static final class_2248 APPLE_PLANKS = register("apple_planks", class_2248::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9629(2.0f, 3.0f).method_9626(class_2498.field_11547).method_50013());
    /**
     * The factory calls APPLE_PLANKS.method_9564() as soon as register applies it, so APPLE_PLANKS
     * must be declared above; placed below, the call would hit a null field.
     */
    public static final class_2248 APPLE_STAIRS = register("apple_stairs",
            p -> new class_2510(APPLE_PLANKS.method_9564(), p),
            class_4970.class_2251.method_9630(APPLE_PLANKS));
    public static final class_2248 APPLE_SLAB = register("apple_slab", class_2482::new,
            class_4970.class_2251.method_9630(APPLE_PLANKS));
    public static final class_2248 APPLE_FENCE = register("apple_fence", class_2354::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51369()
                    .method_51368(class_2766.field_12651).method_9629(2.0f, 3.0f).method_9626(class_2498.field_11547).method_50013());
    /**
     * Same chain as APPLE_FENCE except that it omits method_9626(class_2498.field_11547).
     */
    public static final class_2248 APPLE_FENCE_GATE = register("apple_fence_gate",
            p -> new class_2349(p, APPLE_WOOD_TYPE),
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51369()
                    .method_51368(class_2766.field_12651).method_9629(2.0f, 3.0f).method_50013());
    /**
     * Takes APPLE_SET and adds method_22488() and method_50012(class_3619.field_15971), calls that
     * the planks, fence and gate chains lack.
     */
    public static final class_2248 APPLE_DOOR = register("apple_door",
            p -> new class_2323(p, APPLE_SET),
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(3.0f).method_22488().method_50013().method_50012(class_3619.field_15971));
    /**
     * The predicate passed to method_26235 ignores all four arguments and returns false on every
     * call.
     */
    public static final class_2248 APPLE_TRAPDOOR = register("apple_trapdoor",
            p -> new class_2533(p, APPLE_SET),
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(3.0f).method_22488().method_26235((state, world, pos, type) -> false).method_50013());
    public static final class_2248 APPLE_SIGN = register("apple_sign",
            p -> new class_2508(p, APPLE_WOOD_TYPE),
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51369()
                    .method_51368(class_2766.field_12651).method_9634().method_9632(1.0f).method_50013());
    /**
     * method_16228(APPLE_SIGN) reads the standing sign, so this field has to stay below it. No
     * item is registered for this block; APPLE_SIGN_ITEM is built with both sign blocks instead.
     */
    public static final class_2248 APPLE_WALL_SIGN = register("apple_wall_sign",
            p -> new class_2551(p, APPLE_WOOD_TYPE),
            class_4970.class_2251.method_9637().method_16228(APPLE_SIGN).method_31710(APPLE_WOOD_COLOR).method_51369()
                    .method_51368(class_2766.field_12651).method_9634().method_9632(1.0f).method_50013());
    /**
     * Settings come from PortBlocks.leavesProperties with one class_2498 argument; the leaves also
     * get a DescribedBlockItem below and entries in the fire and compost tables set by
     * registerAppleBehaviour.
     */
    public static final AppleLeavesBlock APPLE_LEAVES =
            register("apple_leaves", AppleLeavesBlock::new, PortBlocks.leavesProperties(class_2498.field_11535));
    /**
     * An anonymous class_2647 whose override ignores both the random source and the boolean and
     * returns a key for class_7924.field_41239 and CDIds.of("apple_tree") each call. It is a plain
     * field, not registered, so it only has to precede APPLE_SAPLING, which captures it.
     */
    public static final class_2647 APPLE_TREE_GROWER = new class_2647() {
        @Override
        protected class_5321<class_2975<?, ?>> method_11430(class_5819 random, boolean bees) {
            return class_5321.method_29179(class_7924.field_41239, CDIds.of("apple_tree"));
        }
    };
    /**
     * The settings equal cropProperties() except for the class_2498 argument to method_9626,
     * field_11535 instead of field_17580.
     */
    public static final class_2248 APPLE_SAPLING = register("apple_sapling",
            p -> new class_2473(APPLE_TREE_GROWER, p),
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634()
                    .method_9640().method_9618().method_9626(class_2498.field_11535)
                    .method_50012(class_3619.field_15971));

    /**
     * Same chain as APPLE_DRESSER without method_22488().
     */
    public static final AppleCabinetBlock APPLE_CABINET = register("apple_cabinet", AppleCabinetBlock::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(2.5f).method_9626(class_2498.field_11547).method_50013());
    public static final class_1792 APPLE_CABINET_ITEM = registerItemFor("apple_cabinet", APPLE_CABINET, DescribedBlockItem::new);

    // Dressers: apple + every vanilla wood.
    public static final DresserBlock APPLE_DRESSER = register("apple_dresser", DresserBlock::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(2.5f).method_9626(class_2498.field_11547).method_22488().method_50013());
    public static final class_1792 APPLE_DRESSER_ITEM = registerItemFor("apple_dresser", APPLE_DRESSER, DescribedBlockItem::new);

    /**
     * vanillaDresser("oak", ...) registers the block as "oak_dresser"; registerItemFor adds no
     * suffix, so the item line must repeat the full string.
     */
    public static final DresserBlock OAK_DRESSER = vanillaDresser("oak", class_2246.field_10161);
    public static final class_1792 OAK_DRESSER_ITEM = registerItemFor("oak_dresser", OAK_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock SPRUCE_DRESSER = vanillaDresser("spruce", class_2246.field_9975);
    public static final class_1792 SPRUCE_DRESSER_ITEM = registerItemFor("spruce_dresser", SPRUCE_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock BIRCH_DRESSER = vanillaDresser("birch", class_2246.field_10148);
    public static final class_1792 BIRCH_DRESSER_ITEM = registerItemFor("birch_dresser", BIRCH_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock JUNGLE_DRESSER = vanillaDresser("jungle", class_2246.field_10334);
    public static final class_1792 JUNGLE_DRESSER_ITEM = registerItemFor("jungle_dresser", JUNGLE_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock ACACIA_DRESSER = vanillaDresser("acacia", class_2246.field_10218);
    public static final class_1792 ACACIA_DRESSER_ITEM = registerItemFor("acacia_dresser", ACACIA_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock DARK_OAK_DRESSER = vanillaDresser("dark_oak", class_2246.field_10075);
    public static final class_1792 DARK_OAK_DRESSER_ITEM = registerItemFor("dark_oak_dresser", DARK_OAK_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock MANGROVE_DRESSER = vanillaDresser("mangrove", class_2246.field_37577);
    public static final class_1792 MANGROVE_DRESSER_ITEM = registerItemFor("mangrove_dresser", MANGROVE_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock CHERRY_DRESSER = vanillaDresser("cherry", class_2246.field_42751);
    public static final class_1792 CHERRY_DRESSER_ITEM = registerItemFor("cherry_dresser", CHERRY_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock BAMBOO_DRESSER = vanillaDresser("bamboo", class_2246.field_40294);
    public static final class_1792 BAMBOO_DRESSER_ITEM = registerItemFor("bamboo_dresser", BAMBOO_DRESSER, DescribedBlockItem::new);
    public static final DresserBlock CRIMSON_DRESSER = vanillaDresser("crimson", class_2246.field_22126);
    public static final class_1792 CRIMSON_DRESSER_ITEM = registerItemFor("crimson_dresser", CRIMSON_DRESSER, DescribedBlockItem::new);
    /**
     * Warped is the last of eleven vanilla dressers; with APPLE_DRESSER they make the twelve
     * entries of DRESSERS.
     */
    public static final DresserBlock WARPED_DRESSER = vanillaDresser("warped", class_2246.field_22127);
    public static final class_1792 WARPED_DRESSER_ITEM = registerItemFor("warped_dresser", WARPED_DRESSER, DescribedBlockItem::new);

    // Water bench: apple + every vanilla wood.
    public static final WaterBenchBlock APPLE_WATER_BENCH = register("apple_water_bench", WaterBenchBlock::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(2.5f).method_9626(class_2498.field_11547).method_22488().method_50013());
    public static final class_1792 APPLE_WATER_BENCH_ITEM = registerItemFor("apple_water_bench", APPLE_WATER_BENCH, DescribedBlockItem::new);

    /**
     * waterBench copies the class_2246 base block's settings, while the apple version above spells
     * out its own chain.
     */
    public static final WaterBenchBlock OAK_WATER_BENCH = waterBench("oak", class_2246.field_10161);
    public static final class_1792 OAK_WATER_BENCH_ITEM = registerItemFor("oak_water_bench", OAK_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock SPRUCE_WATER_BENCH = waterBench("spruce", class_2246.field_9975);
    public static final class_1792 SPRUCE_WATER_BENCH_ITEM = registerItemFor("spruce_water_bench", SPRUCE_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock BIRCH_WATER_BENCH = waterBench("birch", class_2246.field_10148);
    public static final class_1792 BIRCH_WATER_BENCH_ITEM = registerItemFor("birch_water_bench", BIRCH_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock JUNGLE_WATER_BENCH = waterBench("jungle", class_2246.field_10334);
    public static final class_1792 JUNGLE_WATER_BENCH_ITEM = registerItemFor("jungle_water_bench", JUNGLE_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock ACACIA_WATER_BENCH = waterBench("acacia", class_2246.field_10218);
    public static final class_1792 ACACIA_WATER_BENCH_ITEM = registerItemFor("acacia_water_bench", ACACIA_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock DARK_OAK_WATER_BENCH = waterBench("dark_oak", class_2246.field_10075);
    public static final class_1792 DARK_OAK_WATER_BENCH_ITEM = registerItemFor("dark_oak_water_bench", DARK_OAK_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock MANGROVE_WATER_BENCH = waterBench("mangrove", class_2246.field_37577);
    public static final class_1792 MANGROVE_WATER_BENCH_ITEM = registerItemFor("mangrove_water_bench", MANGROVE_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock CHERRY_WATER_BENCH = waterBench("cherry", class_2246.field_42751);
    public static final class_1792 CHERRY_WATER_BENCH_ITEM = registerItemFor("cherry_water_bench", CHERRY_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock BAMBOO_WATER_BENCH = waterBench("bamboo", class_2246.field_40294);
    public static final class_1792 BAMBOO_WATER_BENCH_ITEM = registerItemFor("bamboo_water_bench", BAMBOO_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock CRIMSON_WATER_BENCH = waterBench("crimson", class_2246.field_22126);
    public static final class_1792 CRIMSON_WATER_BENCH_ITEM = registerItemFor("crimson_water_bench", CRIMSON_WATER_BENCH, DescribedBlockItem::new);
    public static final WaterBenchBlock WARPED_WATER_BENCH = waterBench("warped", class_2246.field_22127);
    public static final class_1792 WARPED_WATER_BENCH_ITEM = registerItemFor("warped_water_bench", WARPED_WATER_BENCH, DescribedBlockItem::new);

    /**
     * Lists twelve fields all declared above, so no entry is null at this point; a new wood
     * variant is not picked up here and must be listed by hand.
     */
    public static final WaterBenchBlock[] WATER_BENCHES = {
            APPLE_WATER_BENCH, OAK_WATER_BENCH, SPRUCE_WATER_BENCH, BIRCH_WATER_BENCH, JUNGLE_WATER_BENCH,
            ACACIA_WATER_BENCH, DARK_OAK_WATER_BENCH, MANGROVE_WATER_BENCH, CHERRY_WATER_BENCH,
            BAMBOO_WATER_BENCH, CRIMSON_WATER_BENCH, WARPED_WATER_BENCH
    };

    // Settle: apple + every vanilla wood.
    public static final SettleBlock APPLE_SETTLE = register("apple_settle", SettleBlock::new,
            class_4970.class_2251.method_9637().method_31710(APPLE_WOOD_COLOR).method_51368(class_2766.field_12651)
                    .method_9632(2.5f).method_9626(class_2498.field_11547).method_22488().method_50013());
    public static final class_1792 APPLE_SETTLE_ITEM = registerItemFor("apple_settle", APPLE_SETTLE, DescribedBlockItem::new);

    /**
     * Same copy-from-base pattern as the dressers and water benches, with the suffix "_settle".
     */
    public static final SettleBlock OAK_SETTLE = settle("oak", class_2246.field_10161);
    public static final class_1792 OAK_SETTLE_ITEM = registerItemFor("oak_settle", OAK_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock SPRUCE_SETTLE = settle("spruce", class_2246.field_9975);
    public static final class_1792 SPRUCE_SETTLE_ITEM = registerItemFor("spruce_settle", SPRUCE_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock BIRCH_SETTLE = settle("birch", class_2246.field_10148);
    public static final class_1792 BIRCH_SETTLE_ITEM = registerItemFor("birch_settle", BIRCH_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock JUNGLE_SETTLE = settle("jungle", class_2246.field_10334);
    public static final class_1792 JUNGLE_SETTLE_ITEM = registerItemFor("jungle_settle", JUNGLE_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock ACACIA_SETTLE = settle("acacia", class_2246.field_10218);
    public static final class_1792 ACACIA_SETTLE_ITEM = registerItemFor("acacia_settle", ACACIA_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock DARK_OAK_SETTLE = settle("dark_oak", class_2246.field_10075);
    public static final class_1792 DARK_OAK_SETTLE_ITEM = registerItemFor("dark_oak_settle", DARK_OAK_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock MANGROVE_SETTLE = settle("mangrove", class_2246.field_37577);
    public static final class_1792 MANGROVE_SETTLE_ITEM = registerItemFor("mangrove_settle", MANGROVE_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock CHERRY_SETTLE = settle("cherry", class_2246.field_42751);
    public static final class_1792 CHERRY_SETTLE_ITEM = registerItemFor("cherry_settle", CHERRY_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock BAMBOO_SETTLE = settle("bamboo", class_2246.field_40294);
    public static final class_1792 BAMBOO_SETTLE_ITEM = registerItemFor("bamboo_settle", BAMBOO_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock CRIMSON_SETTLE = settle("crimson", class_2246.field_22126);
    public static final class_1792 CRIMSON_SETTLE_ITEM = registerItemFor("crimson_settle", CRIMSON_SETTLE, DescribedBlockItem::new);
    public static final SettleBlock WARPED_SETTLE = settle("warped", class_2246.field_22127);
    public static final class_1792 WARPED_SETTLE_ITEM = registerItemFor("warped_settle", WARPED_SETTLE, DescribedBlockItem::new);

    /**
     * Twelve entries, apple first and then the eleven vanilla woods in declaration order.
     */
    public static final SettleBlock[] SETTLES = {
            APPLE_SETTLE, OAK_SETTLE, SPRUCE_SETTLE, BIRCH_SETTLE, JUNGLE_SETTLE, ACACIA_SETTLE,
            DARK_OAK_SETTLE, MANGROVE_SETTLE, CHERRY_SETTLE, BAMBOO_SETTLE, CRIMSON_SETTLE, WARPED_SETTLE
    };

    /**
     * Declared after the settles but still below every dresser it lists, which is all that
     * initialization order requires.
     */
    public static final DresserBlock[] DRESSERS = {
            APPLE_DRESSER, OAK_DRESSER, SPRUCE_DRESSER, BIRCH_DRESSER, JUNGLE_DRESSER, ACACIA_DRESSER,
            DARK_OAK_DRESSER, MANGROVE_DRESSER, CHERRY_DRESSER, BAMBOO_DRESSER, CRIMSON_DRESSER, WARPED_DRESSER
    };

    // Apple family block items.
    public static final class_1792 APPLE_LOG_ITEM = registerItemFor("apple_log", APPLE_LOG);
    /**
     * These two-argument calls fall back to class_1747::new, so the log, wood, planks, stairs,
     * slab, fence, gate and trapdoor items are plain class_1747 items, not DescribedBlockItem.
     */
    public static final class_1792 STRIPPED_APPLE_LOG_ITEM = registerItemFor("stripped_apple_log", STRIPPED_APPLE_LOG);
    public static final class_1792 APPLE_WOOD_ITEM = registerItemFor("apple_wood", APPLE_WOOD);
    public static final class_1792 STRIPPED_APPLE_WOOD_ITEM = registerItemFor("stripped_apple_wood", STRIPPED_APPLE_WOOD);
    public static final class_1792 APPLE_PLANKS_ITEM = registerItemFor("apple_planks", APPLE_PLANKS);
    public static final class_1792 APPLE_STAIRS_ITEM = registerItemFor("apple_stairs", APPLE_STAIRS);
    public static final class_1792 APPLE_SLAB_ITEM = registerItemFor("apple_slab", APPLE_SLAB);
    public static final class_1792 APPLE_FENCE_ITEM = registerItemFor("apple_fence", APPLE_FENCE);
    public static final class_1792 APPLE_FENCE_GATE_ITEM = registerItemFor("apple_fence_gate", APPLE_FENCE_GATE);
    /**
     * class_1765::new fits the BiFunction because it accepts the block and a
     * class_1792.class_1793.
     */
    public static final class_1792 APPLE_DOOR_ITEM = registerItemFor("apple_door", APPLE_DOOR, class_1765::new);
    public static final class_1792 APPLE_TRAPDOOR_ITEM = registerItemFor("apple_trapdoor", APPLE_TRAPDOOR);
    /**
     * The lambda calls method_7889(16) on the fresh class_1792.class_1793 it receives and builds a
     * class_1822 from the standing sign and APPLE_WALL_SIGN.
     */
    public static final class_1792 APPLE_SIGN_ITEM = registerItemFor("apple_sign", APPLE_SIGN,
            (block, props) -> new class_1822(props.method_7889(16), block, APPLE_WALL_SIGN));
    /**
     * Leaves and sapling items use DescribedBlockItem, unlike the other apple building blocks.
     */
    public static final class_1792 APPLE_LEAVES_ITEM = registerItemFor("apple_leaves", APPLE_LEAVES, DescribedBlockItem::new);
    /**
     * registerComposting reads this field; calling registerAppleBehaviour, a static method, first
     * completes class initialization, so it is set by then.
     */
    public static final class_1792 APPLE_SAPLING_ITEM = registerItemFor("apple_sapling", APPLE_SAPLING, DescribedBlockItem::new);

    /**
     * Returns a factory rather than a block so that register supplies the settings. For
     * BREAD_PUDDING, dish(serving, 6, 0.5f) yields new PortionedFoodBlock(p, DISH_SHAPE, serving,
     * 6, 0.5f, BAKING_DISH state supplier, null).
     */
    private static Function<class_4970.class_2251, PortionedFoodBlock> dish(Supplier<class_1792> serving,
                                                                            int nutrition, float saturation) {
        // BAKING_DISH is read inside a lambda, so its state is fetched only when the supplier
        // runs; it is also declared above every dish food.
        return p -> new PortionedFoodBlock(p, DISH_SHAPE, serving, nutrition, saturation,
                () -> BAKING_DISH.method_9564(), null);
    }

    /**
     * This builds a fresh object per call for the same reason as cropProperties; it is shared by the corn, squash
     * and sweet potato crates. method_9629 takes two values here, where most blocks above pass one
     * to method_9632.
     */
    private static class_4970.class_2251 crate() {
        // Each crate passes CrateBlock::new with this result.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(2.0f, 3.0f).method_9626(class_2498.field_11547);
    }

    /**
     * Starts from method_9637() on each call, so each of the eight crop and vine blocks gets its
     * own settings object rather than one shared instance.
     */
    private static class_4970.class_2251 cropProperties() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9640().method_9618()
                .method_9626(class_2498.field_17580).method_50012(class_3619.field_15971);
    }

    /**
     * Copies every setting of base through method_9630 and then applies method_9632(2.5f) and
     * method_22488() on top; "cherry" becomes "cherry_dresser". It registers only the block, and
     * the caller registers the item.
     */
    private static DresserBlock vanillaDresser(String name, class_2248 base) {
        return register(name + "_dresser", DresserBlock::new,
                class_4970.class_2251.method_9630(base).method_9632(2.5f).method_22488());
    }

    /**
     * Same pattern as vanillaDresser with the suffix "_water_bench", so "dark_oak" becomes
     * "dark_oak_water_bench".
     */
    private static WaterBenchBlock waterBench(String name, class_2248 base) {
        return register(name + "_water_bench", WaterBenchBlock::new,
                class_4970.class_2251.method_9630(base).method_9632(2.5f).method_22488());
    }

    /**
     * Same copy-then-override chain with the suffix "_settle"; the three helpers each hold their
     * own 2.5f, so changing one leaves the others as they are.
     */
    private static SettleBlock settle(String name, class_2248 base) {
        return register(name + "_settle", SettleBlock::new,
                class_4970.class_2251.method_9630(base).method_9632(2.5f).method_22488());
    }

    /**
     * Matches the planks chain except that it calls method_9632(2.0f) where the planks call
     * method_9629(2.0f, 3.0f); it returns a new object on each call.
     */
    private static class_4970.class_2251 woodProperties(class_3620 color) {
        return class_4970.class_2251.method_9637().method_31710(color).method_51368(class_2766.field_12651)
                .method_9632(2.0f).method_9626(class_2498.field_11547).method_50013();
    }

    /**
     * Apple behaviour: strip + flammability, sign-family block entities,
     * and composting.
     */
    public static void registerAppleBehaviour() {
        // Fabric's StrippableBlockRegistry maps an unstripped block to its stripped form; only the
        // log and the wood are mapped, both to blocks of this class.
        StrippableBlockRegistry.register(APPLE_LOG, STRIPPED_APPLE_LOG);
        StrippableBlockRegistry.register(APPLE_WOOD, STRIPPED_APPLE_WOOD);

        // FlammableBlockRegistry.add takes a burn chance then a spread chance; the door, trapdoor,
        // signs, sapling and apple furniture are not added here.
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        // The four log-type blocks each get burn 5 and spread 5.
        for (class_2248 log : new class_2248[]{APPLE_LOG, STRIPPED_APPLE_LOG, APPLE_WOOD, STRIPPED_APPLE_WOOD}) {
            fire.add(log, 5, 5);
        }
        // Plank-based blocks keep burn 5 but spread at 20, four times the logs' value.
        for (class_2248 wood : new class_2248[]{APPLE_PLANKS, APPLE_STAIRS, APPLE_SLAB, APPLE_FENCE, APPLE_FENCE_GATE}) {
            fire.add(wood, 5, 20);
        }
        // The leaves get the highest pair, 30 and 60.
        fire.add(APPLE_LEAVES, 30, 60);

        // The standing and wall sign are both passed to PortBlocks.addSupportedBlock with the same
        // class_2591.field_11911 value.
        PortBlocks.addSupportedBlock(class_2591.field_11911, APPLE_SIGN);
        PortBlocks.addSupportedBlock(class_2591.field_11911, APPLE_WALL_SIGN);

        // Runs last; it reads CDItems fields, and the first such read initializes CDItems if that
        // has not happened yet.
        registerComposting();
    }

    // Compost chances: seeds and leaves < crops and staples < baked goods.
    private static void registerComposting() {
        // CompostingChanceRegistry.add takes a chance from 0 to 1 per item put in a composter, so
        // 0.3f means about 3 of every 10 items raise its level.
        CompostingChanceRegistry compost = CompostingChanceRegistry.INSTANCE;
        // The three seed items and the apple sapling item share the lowest tier.
        for (class_1792 seed : new class_1792[]{CDItems.CORN_SEEDS, CDItems.RYE_SEEDS, CDItems.SQUASH_SEEDS,
                APPLE_SAPLING_ITEM}) {
            compost.add(seed, 0.3f);
        }
        // Leaves and popcorn are added one by one at the same 0.3f tier.
        compost.add(APPLE_LEAVES_ITEM, 0.3f);
        compost.add(CDItems.POPCORN, 0.3f);
        // Eight crops and simple processed foods take the middle 0.65f tier, about 13 of every 20
        // items.
        for (class_1792 crop : new class_1792[]{CDItems.CORN, CDItems.BEANS, CDItems.SQUASH, CDItems.SWEET_POTATO,
                CDItems.RYE, CDItems.CORNMEAL, CDItems.DRIED_APPLE_RINGS, CDItems.DRIED_PUMPKIN}) {
            compost.add(crop, 0.65f);
        }
        // Seven baked foods take the top 0.85f tier.
        for (class_1792 baked : new class_1792[]{CDItems.CORNBREAD, CDItems.MOLASSES_BREAD, CDItems.RYE_BREAD,
                CDItems.PUMPKIN_BREAD, CDItems.BUTTERMILK_BISCUIT, CDItems.MOLASSES_COOKIE,
                CDItems.BAKED_SQUASH}) {
            compost.add(baked, 0.85f);
        }
    }

    /**
     * Builds a key in class_7924.field_41254 from CDIds.of(name), applies the factory to the
     * settings right away and passes the new block to class_2378.method_39197 for
     * class_7923.field_41175, returning it with its concrete type T. Because the factory runs
     * here, any field a factory lambda reads directly must already be initialized.
     */
    private static <T extends class_2248> T register(String name, Function<class_4970.class_2251, T> factory,
                                                     class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, CDIds.of(name));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings));
    }

    /**
     * Default overload that uses class_1747::new, for blocks that need no special item class.
     */
    private static class_1792 registerItemFor(String name, class_2248 block) {
        return registerItemFor(name, block, class_1747::new);
    }

    /**
     * Creates a fresh class_1792.class_1793 for each item, so a factory that changes it, as the
     * apple sign's does with method_7889(16), affects only that item. The key uses
     * class_7924.field_41197 with the same CDIds.of(name) as the block, and the item goes into
     * class_7923.field_41178.
     */
    private static class_1792 registerItemFor(String name, class_2248 block,
                                              BiFunction<class_2248, class_1792.class_1793, ? extends class_1747> factory) {
        class_2960 id = CDIds.of(name);
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(block, new class_1792.class_1793()));
    }

    /**
     * Calling any static member completes class initialization first, and that runs every
     * registration above. Fields initialize in declaration order, so a field may only read fields
     * declared above it.
     */
    public static void register() {
        // Class init registers everything; this just forces it from the entrypoint.
    }
}
