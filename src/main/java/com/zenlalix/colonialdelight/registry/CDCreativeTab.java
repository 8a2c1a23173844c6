/*
 * Builds and registers the mod's creative tab, with an icon, a translated title and an ordered
 * list of the items it shows. KEY is a static constant, but the tab itself is built only when
 * register() runs. The icon and the contents are both given as lambdas, so the CDBlocks and
 * CDItems fields are read when the game asks for them rather than while registering. The contents
 * lambda lists its groups in a fixed order: machines, crops, the apple tree, foods, drinks,
 * furniture. The order of its calls is the order shown in the tab. Two flags read while filling
 * the tab drop the brewing machines and drinks when alcohol is off, and two smoked meats when a
 * given mod is not loaded.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.CDIds;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The mod's single creative tab.
 */
public final class CDCreativeTab {
    /**
     * Private constructor: the class exposes only KEY and register().
     */
    private CDCreativeTab() {}

    /** Resource key for the single creative tab. */
    public static final class_5321<class_1761> KEY =
            class_5321.method_29179(class_7924.field_44688, CDIds.of("colonial_delight"));

    /**
     * Registers the tab into the creative-tab registry.
     * Call during mod initialization.
     */
    public static void register() {
        // The tab is stored under KEY, so any lookup through that key finds this tab. The icon is
        // a supplier, so the stack of APPLE_SAPLING_ITEM is only created when first needed. The
        // title is a translation key, so the text shown comes from the language files under
        // "itemGroup.colonialdelight".
        class_2378.method_39197(class_7923.field_44687, KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(CDBlocks.APPLE_SAPLING_ITEM))
                .method_47321(class_2561.method_43471("itemGroup.colonialdelight"))
                .method_47317((parameters, output) -> {
                    // Both flags are local to each run of the entries lambda. The listing
                    // therefore follows the config value and the loaded mods at the moment the
                    // contents are gathered, not at the moment of registration.
                    boolean alcohol = CDConfig.alcohol(); // drinks and brewing machines stay hidden without it
                    // smoked duck and goose are only listed when Untitled Duck Mod is present
                    boolean ducks = FabricLoader.getInstance().isModLoaded("untitledduckmod");

                    // --- core machines & utensils ---
                    output.method_45421(CDBlocks.SMOKING_RACK_ITEM);
                    // Each method_45421 call appends one item, and entries appear in the tab in
                    // exactly the order of these calls.
                    output.method_45421(CDBlocks.SMOKE_CLOSET_ITEM);
                    output.method_45421(CDBlocks.CIDER_PRESS_ITEM);
                    output.method_45421(CDBlocks.BUTTER_CHURN_ITEM);
                    output.method_45421(CDBlocks.BEEHIVE_OVEN_ITEM);
                    output.method_45421(CDBlocks.BAKING_DISH_ITEM);
                    output.method_45421(CDBlocks.STEW_STOVE_ITEM);
                    // The pot and saucepan come from CDItems rather than CDBlocks but are listed
                    // among the machines so that the cooking tools sit together.
                    output.method_45421(CDItems.IRON_POT);
                    output.method_45421(CDItems.COPPER_SAUCEPAN);
                    output.method_45421(CDBlocks.SAW_BENCH_ITEM);
                    // With alcohol off, these three brewing machines are skipped and the listing
                    // goes straight from the saw bench to the tinderbox. The flag decides only
                    // whether they are listed here.
                    if (alcohol) {
                        output.method_45421(CDBlocks.FERMENTING_TUB_ITEM);
                        output.method_45421(CDBlocks.CASK_ITEM);
                        output.method_45421(CDBlocks.COPPER_STILL_ITEM);
                    }
                    // The tinderbox and cookbook close the machines group in every case: after the
                    // copper still when alcohol is on, otherwise right after the saw bench.
                    output.method_45421(CDItems.TINDERBOX);
                    output.method_45421(CDItems.COLONIAL_COOKBOOK);

                    // --- crops ---
                    output.method_45421(CDItems.RYE_SEEDS);
                    // For rye, corn and squash the seed item comes just before its harvest. Beans
                    // and sweet potato have no separate seed entry.
                    output.method_45421(CDItems.RYE);
                    output.method_45421(CDItems.CORN_SEEDS);
                    output.method_45421(CDItems.CORN);
                    output.method_45421(CDItems.SQUASH_SEEDS);
                    output.method_45421(CDItems.SQUASH);
                    output.method_45421(CDItems.BEANS);
                    output.method_45421(CDItems.SWEET_POTATO);
                    // Storage blocks follow the loose crops, with one crate, sack or bale per
                    // crop: corn, squash, sweet potato, beans, rye.
                    output.method_45421(CDBlocks.CORN_CRATE_ITEM);
                    output.method_45421(CDBlocks.SQUASH_CRATE_ITEM);
                    output.method_45421(CDBlocks.SWEET_POTATO_CRATE_ITEM);
                    output.method_45421(CDBlocks.BEAN_SACK_ITEM);
                    output.method_45421(CDBlocks.RYE_BALE_ITEM);
                    // The feeding trough and fish trap are placed at the end of the crops group,
                    // not among the machines.
                    output.method_45421(CDBlocks.FEEDING_TROUGH_ITEM);
                    output.method_45421(CDBlocks.FISH_TRAP_ITEM);

                    // --- this mod's apple tree ---
                    output.method_45421(CDBlocks.APPLE_SAPLING_ITEM);
                    // The apple-tree blocks run from sapling and leaves through logs and wood,
                    // stripped first as log then as wood, to planks and the shaped building
                    // blocks.
                    output.method_45421(CDBlocks.APPLE_LEAVES_ITEM);
                    output.method_45421(CDBlocks.APPLE_LOG_ITEM);
                    output.method_45421(CDBlocks.APPLE_WOOD_ITEM);
                    output.method_45421(CDBlocks.STRIPPED_APPLE_LOG_ITEM);
                    output.method_45421(CDBlocks.STRIPPED_APPLE_WOOD_ITEM);
                    // Planks come before stairs, slabs, fences, gates, doors, trapdoors and the
                    // sign, so every shaped block follows the base material it is made from.
                    output.method_45421(CDBlocks.APPLE_PLANKS_ITEM);
                    output.method_45421(CDBlocks.APPLE_STAIRS_ITEM);
                    output.method_45421(CDBlocks.APPLE_SLAB_ITEM);
                    output.method_45421(CDBlocks.APPLE_FENCE_ITEM);
                    output.method_45421(CDBlocks.APPLE_FENCE_GATE_ITEM);
                    output.method_45421(CDBlocks.APPLE_DOOR_ITEM);
                    output.method_45421(CDBlocks.APPLE_TRAPDOOR_ITEM);
                    output.method_45421(CDBlocks.APPLE_SIGN_ITEM);

                    // --- food ingredients ---
                    output.method_45421(CDItems.CORNMEAL);
                    // Juices, molasses, butter and buttermilk are listed ahead of the dishes, so
                    // intermediate ingredients come before the foods below.
                    output.method_45421(CDItems.APPLE_JUICE);
                    output.method_45421(CDItems.CANE_JUICE);
                    output.method_45421(CDItems.MOLASSES);
                    output.method_45421(CDItems.BUTTER);
                    output.method_45421(CDItems.BUTTERMILK);
                    output.method_45421(CDItems.POPCORN);
                    output.method_45421(CDItems.ROASTED_CORN);
                    output.method_45421(CDItems.ROASTED_SWEET_POTATO);
                    // smoked and dried meats
                    output.method_45421(CDItems.BEEF_JERKY);
                    // The smoked meats are listed together, after the jerky and before the sausage
                    // chain.
                    output.method_45421(CDItems.SMOKED_COD);
                    output.method_45421(CDItems.SMOKED_SALMON);
                    output.method_45421(CDItems.SMOKED_PORK);
                    output.method_45421(CDItems.SMOKED_BACON);
                    // Sausage goes raw, then smoked, then cooked, the same raw-to-finished order
                    // used through the rest of the list.
                    output.method_45421(CDItems.RAW_SAUSAGE);
                    output.method_45421(CDItems.SMOKED_SAUSAGE);
                    output.method_45421(CDItems.COOKED_SAUSAGE);
                    output.method_45421(CDItems.SMOKED_MUTTON);
                    // When the other mod is not loaded these two are left out, and the meat group
                    // ends at SMOKED_MUTTON with DRIED_APPLE_RINGS next.
                    if (ducks) {
                        output.method_45421(CDItems.SMOKED_DUCK);
                        output.method_45421(CDItems.SMOKED_GOOSE);
                    }
                    // dried fruit
                    output.method_45421(CDItems.DRIED_APPLE_RINGS);
                    // Dried pumpkin follows the apple rings. The pemmican, biscuit and cornbread
                    // entries after it still fall under the dried-fruit heading, so the headings
                    // group the entries only loosely.
                    output.method_45421(CDItems.DRIED_PUMPKIN);
                    output.method_45421(CDItems.PEMMICAN);
                    // Each unbaked item is followed directly by what it turns into. For example,
                    // UNBAKED_BUTTERMILK_BISCUITS comes right before BUTTERMILK_BISCUIT.
                    output.method_45421(CDItems.UNBAKED_BUTTERMILK_BISCUITS);
                    output.method_45421(CDItems.BUTTERMILK_BISCUIT);
                    output.method_45421(CDItems.UNBAKED_CORNBREAD);
                    output.method_45421(CDItems.CORNBREAD);
                    // breads
                    output.method_45421(CDItems.UNBAKED_MOLASSES_BREAD);
                    // The three breads keep the unbaked-then-baked pairing: molasses, rye, then
                    // pumpkin.
                    output.method_45421(CDItems.MOLASSES_BREAD);
                    output.method_45421(CDItems.UNBAKED_RYE_BREAD);
                    output.method_45421(CDItems.RYE_BREAD);
                    output.method_45421(CDItems.UNBAKED_PUMPKIN_BREAD);
                    output.method_45421(CDItems.PUMPKIN_BREAD);
                    // griddle cakes: unbaked mix, then cooked
                    output.method_45421(CDItems.UNBAKED_JOHNNYCAKE);
                    // The griddle cakes use the same pairing, first the johnnycake pair and then
                    // the griddle-cake pair.
                    output.method_45421(CDItems.JOHNNYCAKE);
                    output.method_45421(CDItems.UNBAKED_GRIDDLE_CAKES);
                    output.method_45421(CDItems.GRIDDLE_CAKES);
                    // unbaked pie → pie → serving
                    output.method_45421(CDItems.UNBAKED_BUTTERMILK_PIE);
                    // The whole pie is a block item from CDBlocks, with the single serving from
                    // CDItems after it, giving three entries: unbaked pie, placeable pie, serving.
                    output.method_45421(CDBlocks.BUTTERMILK_PIE_ITEM);
                    output.method_45421(CDItems.BUTTERMILK_PIE_SERVING);
                    output.method_45421(CDItems.UNBAKED_MOLASSES_COOKIES);
                    output.method_45421(CDItems.MOLASSES_COOKIE);
                    // Squash uses the two-step unbaked-then-baked pairing and has no placeable or
                    // serving stage.
                    output.method_45421(CDItems.UNBAKED_SQUASH);
                    output.method_45421(CDItems.BAKED_SQUASH);
                    // fruit butters
                    output.method_45421(CDItems.UNBAKED_APPLE_BUTTER);
                    output.method_45421(CDItems.APPLE_BUTTER);
                    output.method_45421(CDItems.UNBAKED_PUMPKIN_BUTTER);
                    output.method_45421(CDItems.PUMPKIN_BUTTER);
                    // Baked beans is a placeable dish like the pies, so its block item sits
                    // between the unbaked item and the serving.
                    output.method_45421(CDItems.UNBAKED_BEANS);
                    output.method_45421(CDBlocks.BAKED_BEANS_ITEM);
                    output.method_45421(CDItems.BAKED_BEANS_SERVING);
                    // pot pies: unbaked → pie → serving
                    output.method_45421(CDItems.UNBAKED_CHICKEN_POT_PIE);
                    // The chicken and beef pot pies each take three entries: unbaked item,
                    // placeable pie, serving.
                    output.method_45421(CDBlocks.CHICKEN_POT_PIE_ITEM);
                    output.method_45421(CDItems.CHICKEN_POT_PIE_SERVING);
                    output.method_45421(CDItems.UNBAKED_BEEF_POT_PIE);
                    output.method_45421(CDBlocks.BEEF_POT_PIE_ITEM);
                    output.method_45421(CDItems.BEEF_POT_PIE_SERVING);
                    // roast: unbaked joint → roast → serving
                    output.method_45421(CDItems.UNBAKED_ROAST_JOINT);
                    // The roast joint repeats the three-step pattern, with the placeable roast
                    // from CDBlocks in the middle.
                    output.method_45421(CDBlocks.ROAST_JOINT_ITEM);
                    output.method_45421(CDItems.ROAST_JOINT_SERVING);
                    // puddings: unbaked → pudding → serving
                    output.method_45421(CDItems.UNBAKED_BREAD_PUDDING);
                    // Bread pudding, corn pudding and sweet potato pie each repeat the three-step
                    // pattern, so nine entries run in a row here.
                    output.method_45421(CDBlocks.BREAD_PUDDING_ITEM);
                    output.method_45421(CDItems.BREAD_PUDDING_SERVING);
                    output.method_45421(CDItems.UNBAKED_CORN_PUDDING);
                    output.method_45421(CDBlocks.CORN_PUDDING_ITEM);
                    output.method_45421(CDItems.CORN_PUDDING_SERVING);
                    output.method_45421(CDItems.UNBAKED_SWEET_POTATO_PIE);
                    output.method_45421(CDBlocks.SWEET_POTATO_PIE_ITEM);
                    output.method_45421(CDItems.SWEET_POTATO_PIE_SERVING);
                    // From succotash onward the dishes have no unbaked or placeable stage and each
                    // is listed as a single item.
                    output.method_45421(CDItems.SUCCOTASH);
                    output.method_45421(CDItems.THREE_SISTERS_STEW);
                    output.method_45421(CDItems.CORN_CHOWDER);
                    output.method_45421(CDItems.BEAN_PORRIDGE);
                    output.method_45421(CDItems.BEAN_STEW);
                    output.method_45421(CDItems.HASTY_PUDDING);
                    output.method_45421(CDItems.APPLE_SAUCE);
                    output.method_45421(CDItems.HODGEPODGE);
                    // hearty meat dishes
                    output.method_45421(CDItems.PEPPER_POT);
                    // The fricassee and stewed pumpkin follow the pepper pot and end the food
                    // section before the optional drinks.
                    output.method_45421(CDItems.CHICKEN_FRICASSEE);
                    output.method_45421(CDItems.STEWED_PUMPKIN);

                    // --- drinks ---
                    if (alcohol) {
                        // Eleven drinks, listed only when alcohol is on. With it off, the whole
                        // block is skipped and the furniture follows the food directly.
                        output.method_45421(CDItems.HARD_CIDER);
                        output.method_45421(CDItems.MOLASSES_BEER);
                        output.method_45421(CDItems.SPRUCE_BEER);
                        output.method_45421(CDItems.BIRCH_BEER);
                        output.method_45421(CDItems.MEAD);
                        output.method_45421(CDItems.CORN_BEER);
                        output.method_45421(CDItems.RYE_BEER);
                        // Spirits follow the beers and mead: rum, then the brandy and the two
                        // whiskeys.
                        output.method_45421(CDItems.RUM);
                        output.method_45421(CDItems.APPLE_BRANDY);
                        output.method_45421(CDItems.CORN_WHISKEY);
                        output.method_45421(CDItems.RYE_WHISKEY);
                    }

                    // --- furniture: dresser, water bench and settle per wood type ---
                    output.method_45421(CDBlocks.APPLE_DRESSER_ITEM);
                    // Each wood gets three entries in a row, in the order dresser, water bench,
                    // settle.
                    output.method_45421(CDBlocks.APPLE_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.APPLE_SETTLE_ITEM);
                    // Apple comes first, then the other woods in the order oak, spruce, birch,
                    // jungle, acacia, dark oak, mangrove, cherry, bamboo, crimson, warped. Adding
                    // a wood means adding its three entries here.
                    output.method_45421(CDBlocks.OAK_DRESSER_ITEM);
                    output.method_45421(CDBlocks.OAK_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.OAK_SETTLE_ITEM);
                    output.method_45421(CDBlocks.SPRUCE_DRESSER_ITEM);
                    output.method_45421(CDBlocks.SPRUCE_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.SPRUCE_SETTLE_ITEM);
                    output.method_45421(CDBlocks.BIRCH_DRESSER_ITEM);
                    output.method_45421(CDBlocks.BIRCH_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.BIRCH_SETTLE_ITEM);
                    output.method_45421(CDBlocks.JUNGLE_DRESSER_ITEM);
                    output.method_45421(CDBlocks.JUNGLE_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.JUNGLE_SETTLE_ITEM);
                    output.method_45421(CDBlocks.ACACIA_DRESSER_ITEM);
                    output.method_45421(CDBlocks.ACACIA_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.ACACIA_SETTLE_ITEM);
                    output.method_45421(CDBlocks.DARK_OAK_DRESSER_ITEM);
                    output.method_45421(CDBlocks.DARK_OAK_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.DARK_OAK_SETTLE_ITEM);
                    output.method_45421(CDBlocks.MANGROVE_DRESSER_ITEM);
                    output.method_45421(CDBlocks.MANGROVE_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.MANGROVE_SETTLE_ITEM);
                    output.method_45421(CDBlocks.CHERRY_DRESSER_ITEM);
                    output.method_45421(CDBlocks.CHERRY_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.CHERRY_SETTLE_ITEM);
                    output.method_45421(CDBlocks.BAMBOO_DRESSER_ITEM);
                    output.method_45421(CDBlocks.BAMBOO_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.BAMBOO_SETTLE_ITEM);
                    output.method_45421(CDBlocks.CRIMSON_DRESSER_ITEM);
                    output.method_45421(CDBlocks.CRIMSON_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.CRIMSON_SETTLE_ITEM);
                    output.method_45421(CDBlocks.WARPED_DRESSER_ITEM);
                    output.method_45421(CDBlocks.WARPED_WATER_BENCH_ITEM);
                    output.method_45421(CDBlocks.WARPED_SETTLE_ITEM);
                    // The apple cabinet has no per-wood variants and comes after all twelve wood
                    // sets, just before the furniture manual that ends the tab.
                    output.method_45421(CDBlocks.APPLE_CABINET_ITEM);

                    // the furniture manual
                    output.method_45421(CDItems.FURNITURE_BOOK);
                })
                .method_47324());
    }
}
