/*
 * Runs a stove block that holds at most one cooking vessel and keeps the vessel's kind, lid, fire
 * and facing in block state. The vessel item, fuel, water and dish live in a StewStoveBlockEntity.
 * Clicks with an item go through useItemOn, which tries these in a fixed order: setting a vessel
 * down, acting on the vessel when the click is high enough, dousing, lighting, fuelling, then
 * opening the menu. Empty-hand clicks go through useWithoutItem. Each change to the world happens
 * on the server side only; the client side just returns CONSUME or SUCCESS. The static initializer
 * builds every outline shape once, and the shape method later picks one by VESSEL, OPEN and
 * FACING.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.menu.StoveMenu;
import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.PortPotions;
import com.zenlalix.colonialdelight.port.PortRecipes;
import com.zenlalix.colonialdelight.port.RecipeHolder;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;
import com.zenlalix.colonialdelight.registry.CDItems;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5558;
import net.minecraft.class_5712;

import org.jspecify.annotations.Nullable;

import vectorwing.farmersdelight.common.registry.ModSounds;

/**
 * The stew stove: a fire-box that holds one vessel, either the pot or the saucepan, recorded in
 * {@link #VESSEL} so the block's shape follows the kind. {@link #OPEN} tracks the vessel's lid and
 * {@link #LIT} the fire under it.
 */
public class StewStoveBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;
    /**
     * An enum property stored under the name "vessel". NONE means the stove is bare. The vessel
     * item itself is held by the block entity through setVessel and takeVessel.
     */
    public static final class_2754<StoveVessel> VESSEL = class_2754.method_11850("vessel", StoveVessel.class);
    public static final class_2746 OPEN = class_2741.field_12537;

    // Height within the block above which a click lands on the vessel rather than on the stove.
    private static final double VESSEL_FROM = 0.9375;

    /**
     * The fire-box in sixteenths of a block. It is also the whole collision shape and the outline
     * when no vessel is aboard.
     */
    private static final class_265 BODY = class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 15.5, 16.0);
    /**
     * Four lookup tables, one per vessel kind and lid state, each keyed by facing. They are filled
     * in the static block and read only by the outline-shape method.
     */
    private static final Map<class_2350, class_265> WITH_POT = new EnumMap<>(class_2350.class);
    private static final Map<class_2350, class_265> WITH_POT_OPEN = new EnumMap<>(class_2350.class);
    private static final Map<class_2350, class_265> WITH_PAN = new EnumMap<>(class_2350.class);
    private static final Map<class_2350, class_265> WITH_PAN_OPEN = new EnumMap<>(class_2350.class);

    static {
        // Each vessel's shape, given facing north and turned to the stove's facing.
        for (class_2350 facing : class_2350.class_2353.field_11062) {
            // The same side piece is shared by the closed and open pot shapes, so it is built once
            // for each facing.
            class_265 ear = turned(facing, 2.8, 15.5, 7.4, 13.2, 20.4, 12.8);
            WITH_POT.put(facing, class_259.method_17786(BODY,
                    turned(facing, 3.5, 15.5, 3.5, 12.5, 21.6, 12.5),
                    ear));
            // With the lid off, the pot's box drops from 21.6 to 20.0 sixteenths. An extra box is
            // added toward the high-z side, reaching 23.1, which is above the block's top.
            WITH_POT_OPEN.put(facing, class_259.method_17786(BODY,
                    turned(facing, 3.5, 15.5, 3.5, 12.5, 20.0, 12.5),
                    ear,
                    turned(facing, 3.7, 15.0, 11.2, 12.3, 23.1, 15.4)));
            // Reaches x = 16.0, the block's edge, in both pan shapes. Only the pan's main box and
            // the open-lid box change between the two states.
            class_265 grabber = turned(facing, 10.5, 16.3, 7.5, 16.0, 18.9, 8.5);
            WITH_PAN.put(facing, class_259.method_17786(BODY,
                    turned(facing, 4.4, 15.5, 4.4, 11.6, 20.5, 11.6),
                    grabber));
            WITH_PAN_OPEN.put(facing, class_259.method_17786(BODY,
                    turned(facing, 4.4, 15.5, 4.4, 11.6, 18.5, 11.6),
                    grabber,
                    turned(facing, 4.3, 15.0, 9.7, 11.7, 21.7, 13.3)));
        }
    }

    /**
     * Turns a box drawn for the default facing about the block's vertical centre line; y0 and y1
     * pass through untouched. For example, the ear's x 2.8..13.2 and z 7.4..12.8 come out under
     * field_11035 as x 2.8..13.2 and z 3.2..8.6. Subtracting from 16 swaps which bound is lower,
     * so the arguments are swapped to keep minimum before maximum.
     */
    private static class_265 turned(class_2350 facing, double x0, double y0, double z0,
                                    double x1, double y1, double z1) {
        return switch (facing) {
            // Quarter turn: the old z span becomes the new x span mirrored (16 - z1 .. 16 - z0),
            // and the old x span becomes the new z span.
            case field_11034 -> class_2248.method_9541(16.0 - z1, y0, x0, 16.0 - z0, y1, x1);
            // Half turn: both horizontal spans are mirrored across the centre, so 2.8..13.2 maps
            // to itself while 7.4..12.8 maps to 3.2..8.6.
            case field_11035 -> class_2248.method_9541(16.0 - x1, y0, 16.0 - z1, 16.0 - x0, y1, 16.0 - z0);
            // The opposite quarter turn: the old z span becomes x as is, and the old x span is
            // mirrored into z.
            case field_11039 -> class_2248.method_9541(z0, y0, 16.0 - x1, z1, y1, 16.0 - x0);
            // Any facing not listed gets the coordinates exactly as given.
            default -> class_2248.method_9541(x0, y0, z0, x1, y1, z1);
        };
    }

    public StewStoveBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces field_11043, is unlit, and has no vessel with the lid flag
        // false. Placement changes only FACING.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(LIT, false)
                .method_11657(VESSEL, StoveVessel.NONE)
                .method_11657(OPEN, false));
    }

    /**
     * The fuel the stove burns: the one item, or anything
     * {@linkplain SmokeClosetBlockEntity#isFuel} calls fuel.
     */
    public static boolean isFuel(class_1799 stack) {
        // The first item is checked directly, so it counts as fuel even if the smoke closet's
        // check would reject it.
        return stack.method_31574(class_1802.field_8665) || SmokeClosetBlockEntity.isFuel(stack);
    }

    /** The vessel an item is, if it's one. */
    public static StoveVessel vesselOf(class_1799 stack) {
        if (stack.method_31574(CDItems.IRON_POT)) {
            return StoveVessel.POT;
        }
        // Any other item, including the two vessels' look-alikes, gives NONE. Callers treat NONE
        // as "not a vessel".
        return stack.method_31574(CDItems.COPPER_SAUCEPAN) ? StoveVessel.PAN : StoveVessel.NONE;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // useItemOn returns TRY_WITH_EMPTY_HAND for an empty hand and for an item it has no use
        // for. Its other answers all come from a branch that handled the click.
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    // An item in hand: a vessel to set on the stove, something for the vessel, something to douse
    // or light the fire, or fuel.
    private InteractionResult useItemOn(class_1799 inHand, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Without a matching block entity there is nothing to act on, so the click is passed on
        // untouched.
        if (!(level.method_8321(pos) instanceof StewStoveBlockEntity stove)) {
            return InteractionResult.PASS;
        }
        // The vessel kind is read from block state, not the entity. This keeps it in step with the
        // shape and the texture.
        StoveVessel inHole = state.method_11654(VESSEL);

        // Tested before vesselOf and the other checks, so an empty hand never reaches any item
        // branch.
        if (inHand.method_7960()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        StoveVessel vessel = vesselOf(inHand);
        if (vessel != StoveVessel.NONE) {
            if (inHole != StoveVessel.NONE) {
                // Returning CONSUME instead of falling through stops a second pot from being
                // placed as a block or used as anything else.
                return InteractionResult.CONSUME; // one vessel to a stove
            }
            if (level instanceof class_3218) {
                // Exactly one item goes onto the stove either way. The call used depends on a flag
                // in the player's abilities.
                stove.setVessel(player.method_31549().field_7477 ? inHand.method_46651(1) : inHand.method_7971(1));
                // A freshly placed vessel starts with OPEN true. Flag 3 notifies neighbours and
                // sends the new state to clients.
                level.method_8652(pos, state.method_11657(VESSEL, vessel).method_11657(OPEN, true), 3);
                // The pot sounds lower (pitch 0.8) than the pan (pitch 1.1).
                level.method_8396(null, pos, class_3417.field_17743, class_3419.field_15245, 0.8F, vessel == StoveVessel.POT ? 0.8F : 1.1F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        // Compares the click's height within the block with VESSEL_FROM. A click at y 64.95 on a
        // stove at y 64 gives 0.95, which is at least 0.9375, so it targets the vessel; a click at
        // 64.5 reaches the fire branches below.
        if (inHole != StoveVessel.NONE && hit.method_17784().field_1351 - pos.method_10264() >= VESSEL_FROM) {
            InteractionResult onVessel = useOnVessel(stove, inHole, inHand, state, level, pos, player, hand);
            // null means the item has nothing to do with the vessel. A water bucket on the pan's
            // top gets CONSUME here, so it never reaches the dousing branch.
            if (onVessel != null) {
                return onVessel;
            }
        }

        // Three kinds of item douse the fire, but only while LIT is true. When unlit they fall
        // through, for example to opening the menu.
        if ((BeehiveOvenBlock.isWaterBottle(inHand) || inHand.method_31574(class_1802.field_8705) || inHand.method_31573(class_3489.field_42615)) && state.method_11654(LIT)) {
            if (level instanceof class_3218 serverLevel) {
                stove.extinguish();
                serverLevel.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 1.0F, 1.0F);
                // Twelve particles rise from the centre of the block, 0.9 above its base.
                serverLevel.method_14199(class_2398.field_11237, pos.method_10263() + 0.5, pos.method_10264() + 0.9, pos.method_10260() + 0.5, 12, 0.2, 0.1, 0.2, 0.01);
                // The water bottle is exchanged for the item returned by class_1802.field_8469,
                // and the tagged item loses one durability. The bucket is kept as it is.
                if (BeehiveOvenBlock.isWaterBottle(inHand)) {
                    player.method_6122(hand, class_5328.method_30012(inHand, player, new class_1799(class_1802.field_8469)));
                } else if (inHand.method_31573(class_3489.field_42615)) {
                    inHand.method_7956(1, player, broken -> broken.method_20236(hand));
                }
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        // Three igniters. Any of them is consumed here even when nothing can be lit, so none of
        // them is ever treated as fuel below.
        if (inHand.method_31574(class_1802.field_8884) || inHand.method_31574(class_1802.field_8814) || inHand.method_31574(CDItems.TINDERBOX)) {
            if (!state.method_11654(LIT) && stove.hasFuel()) {
                if (level instanceof class_3218) {
                    stove.light();
                    // The pitch is random, between 0.8 and 1.2.
                    level.method_8396(null, pos, class_3417.field_15145, class_3419.field_15245, 1.0F, level.method_8409().method_43057() * 0.4F + 0.8F);
                    // This one igniter is used up by count; the other two lose a point of
                    // durability instead.
                    if (inHand.method_31574(class_1802.field_8814)) {
                        PortItems.consume(inHand, 1, player);
                    } else {
                        inHand.method_7956(1, player, broken -> broken.method_20236(hand));
                    }
                    return InteractionResult.SUCCESS_SERVER;
                }
                return InteractionResult.CONSUME;
            }
            return InteractionResult.CONSUME;
        }

        if (isFuel(inHand)) {
            if (level instanceof class_3218) {
                // When addFuel refuses the stack, a quiet, low sound plays and the click is
                // consumed with nothing else changed.
                if (!stove.addFuel(inHand, player)) {
                    level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.4F, 0.6F);
                    return InteractionResult.CONSUME;
                }
                level.method_8396(null, pos, class_3417.field_14574, class_3419.field_15245, 0.5F, 1.4F);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        // Anything else, with a vessel aboard, opens the vessel's menu.
        if (inHole != StoveVessel.NONE) {
            return openScreen(level, pos, player, stove);
        }

        // Block items aren't placed against the stove unless sneaking.
        if (inHand.method_7909() instanceof class_1747
                && !player.method_5715()) {
            return InteractionResult.CONSUME;
        }

        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /**
     * The vessel as the target of an item: serving the dish into the container it's served in, or
     * filling and emptying the pot with water. {@code null} when the item is none of these.
     */
    private @Nullable InteractionResult useOnVessel(StewStoveBlockEntity stove, StoveVessel inHole, class_1799 inHand, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand) {
        boolean open = state.method_11654(OPEN);

        // Serving needs a dish in the vessel and a held item matching getServedIn() under
        // class_1799.method_7984. This check comes before the water checks, so a bottle serves a
        // bottled dish rather than drawing water.
        if (!stove.getDish().method_7960() && class_1799.method_7984(inHand, stove.getServedIn())) {
            if (!open) {
                // A closed vessel refuses with the "lid_on" message and keeps its contents.
                return tell(level, player, "lid_on");
            }
            if (level instanceof class_3218) {
                // An empty result from serve skips the exchange and the sound, but the click still
                // counts as SUCCESS_SERVER.
                class_1799 serving = stove.serve(inHand);
                if (!serving.method_7960()) {
                    // A bottle gets the bottle-filling sound; every other container gets the
                    // portion sound.
                    boolean bottle = inHand.method_31574(class_1802.field_8469);
                    player.method_6122(hand, class_5328.method_30012(inHand, player, serving));
                    level.method_8396(null, pos,
                            bottle ? class_3417.field_14779
                                    : ModSounds.BLOCK_FOOD_TAKE_PORTION.get(), class_3419.field_15245, 0.8F, 1.0F);
                }
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }

        boolean waterBucket = inHand.method_31574(class_1802.field_8705);
        boolean waterBottle = BeehiveOvenBlock.isWaterBottle(inHand);
        boolean emptyBucket = inHand.method_31574(class_1802.field_8550);
        boolean emptyBottle = inHand.method_31574(class_1802.field_8469);
        // Any item outside these four returns null, so useItemOn goes on to its fire and fuel
        // checks.
        if (!(waterBucket || waterBottle || emptyBucket || emptyBottle)) {
            return null;
        }
        // Only the pot holds water.
        if (inHole != StoveVessel.POT) {
            // These four items are swallowed on the pan, so nothing else happens to them there.
            return InteractionResult.CONSUME;
        }
        if (!open) {
            return tell(level, player, "lid_on");
        }
        if (level instanceof class_3218) {
            boolean filling = waterBucket || waterBottle;
            // A bucket moves 3 water levels and a bottle 1. An empty bucket on a pot holding 2
            // levels asks takeWater(3), which decides whether that succeeds.
            int levels = (waterBucket || emptyBucket) ? 3 : 1;
            // If addWater or takeWater returns false, the hand is left unchanged and the click is
            // only consumed.
            boolean done = filling ? stove.addWater(levels) : stove.takeWater(levels);
            if (done) {
                // Each container is swapped for its opposite: a water bucket for an empty one, a
                // water bottle for an empty bottle, an empty bucket for a full one, and an empty
                // bottle for PortPotions.waterBottle().
                class_1799 back = waterBucket ? new class_1799(class_1802.field_8550)
                        : waterBottle ? new class_1799(class_1802.field_8469)
                        : emptyBucket ? new class_1799(class_1802.field_8705) : PortPotions.waterBottle();
                player.method_6122(hand, class_5328.method_30012(inHand, player, back));
                level.method_8396(null, pos,
                        waterBucket ? class_3417.field_14834 : waterBottle ? class_3417.field_14826
                                : emptyBucket ? class_3417.field_15126 : class_3417.field_14779,
                        class_3419.field_15245, 1.0F, 1.0F);
                // Emits field_28166 when filling and field_28167 when draining, with no entity as
                // the source.
                level.method_33596(null, filling ? class_5712.field_28166 : class_5712.field_28167, pos);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        return InteractionResult.CONSUME;
    }

    /**
     * Shows the translated "message.colonialdelight.stove.<key>" text from the server only, with
     * the overlay flag set. It always returns CONSUME, so the click stops there.
     */
    private static InteractionResult tell(class_1937 level, class_1657 player, String key) {
        if (level instanceof class_3218) {
            player.method_7353(class_2561.method_43471("message.colonialdelight.stove." + key), true);
        }
        return InteractionResult.CONSUME;
    }

    // Sneaking empty-handed takes things off the stove one step at a time: the vessel first, once
    // it's empty, then the fuel from a cold chamber. Otherwise a vessel aboard opens its menu.
    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(level.method_8321(pos) instanceof StewStoveBlockEntity stove)) {
            return InteractionResult.PASS;
        }
        boolean hasVessel = state.method_11654(VESSEL) != StoveVessel.NONE;
        if (player.method_5715()) {
            // isVesselEmpty comes from the entity. A vessel still holding anything can't be
            // lifted, even while cold.
            if (hasVessel && !stove.isVesselEmpty()) {
                return tell(level, player, "not_empty"); // it has to be emptied first
            } else if (hasVessel) {
                if (level instanceof class_3218) {
                    give(player, stove.takeVessel());
                    // Clearing VESSEL also resets OPEN to false. This keeps the bare stove's state
                    // matching the constructor's default.
                    level.method_8652(pos, state.method_11657(VESSEL, StoveVessel.NONE).method_11657(OPEN, false), 3);
                    level.method_8396(null, pos, class_3417.field_17745, class_3419.field_15245, 0.7F, 1.1F);
                    return InteractionResult.SUCCESS_SERVER;
                }
                return InteractionResult.CONSUME;
            } else if (!state.method_11654(LIT) && stove.hasFuel()) {
                // Fuel only comes back out of a cold chamber.
                if (level instanceof class_3218) {
                    give(player, stove.takeFuel());
                    level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.2F);
                    return InteractionResult.SUCCESS_SERVER;
                }
                return InteractionResult.CONSUME;
            }
            return InteractionResult.PASS;
        }
        // A click without sneaking opens the menu when a vessel is present. Otherwise it passes,
        // letting the base handling take over.
        return hasVessel ? openScreen(level, pos, player, stove) : InteractionResult.PASS;
    }

    /**
     * Opens the vessel's menu, first sending the player every recipe of the stove's recipe type.
     */
    private static InteractionResult openScreen(class_1937 level, class_2338 pos, class_1657 player, StewStoveBlockEntity stove) {
        if (level instanceof class_3218 serverLevel) {
            if (player instanceof class_3222 serverPlayer) {
                List<RecipeHolder<?>> dishes = new ArrayList<>();
                // Keeps only recipes whose type is the very object stove.recipeType() returns,
                // compared with ==.
                for (RecipeHolder<?> entry : PortRecipes.getRecipes(serverLevel.method_8433())) {
                    if (entry.value().method_17716() == stove.recipeType()) {
                        dishes.add(entry);
                    }
                }
                serverPlayer.method_7254(dishes.stream()
                        .map(RecipeHolder::value)
                        .toList());
            }
            // Provider carries both the position and the entity. Only the server opens the menu;
            // the client just reports SUCCESS.
            player.method_17355(new Provider(pos, stove));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Flips the lid of the vessel on the stove. Putting the lid on asks the stove to start
     * cooking; if it can't, the player is told why and the lid stays off.
     */
    public static void toggleLid(class_1937 level, class_2338 pos, class_1657 player) {
        // The state is re-read here rather than passed in. The four checks below bail out silently
        // on the client, on a block that is no longer a stove, on a bare stove, or on a missing
        // entity.
        class_2680 state = level.method_8320(pos);
        if (!(level instanceof class_3218 serverLevel)
                || !(state.method_26204() instanceof StewStoveBlock)
                || state.method_11654(VESSEL) == StoveVessel.NONE
                || !(level.method_8321(pos) instanceof StewStoveBlockEntity stove)) {
            return;
        }
        // open is the new value of OPEN. Only closing asks the stove anything; opening always goes
        // ahead.
        boolean open = !state.method_11654(OPEN);
        if (!open) {
            // The switch covers all five outcomes with no default. Adding a constant to lidOn's
            // result type therefore fails to compile until it is mapped here.
            String reason = switch (stove.lidOn(serverLevel)) {
                case STARTED -> null;
                case NOTHING_IN -> "empty";
                case NEEDS_WATER -> "needs_water";
                case NO_DISH -> "no_dish";
                case DISH_WAITING -> "dish_waiting";
            };
            // Any outcome but STARTED shows its message and returns before the state is written,
            // so the lid stays off.
            if (reason != null) {
                player.method_7353(class_2561.method_43471("message.colonialdelight.stove." + reason), true);
                return;
            }
        }
        level.method_8652(pos, state.method_11657(OPEN, open), 3);
        // The sound follows the new lid state. Its pitch is 1.2 for the pot and 1.5 for the pan.
        level.method_8396(null, pos, open ? class_3417.field_15082 : class_3417.field_15131,
                class_3419.field_15245, 0.45F, state.method_11654(VESSEL) == StoveVessel.POT ? 1.2F : 1.5F);
    }

    private static void give(class_1657 player, class_1799 stack) {
        // Empty stacks are ignored. If the inventory call reports failure, the stack is dropped at
        // the player instead.
        if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // FACING comes from the placement context through method_10153. The other properties keep
        // the constructor's defaults.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Each property used with method_11657 in this class has to be listed here, or those calls
        // would fail on this block's states.
        builder.method_11667(FACING, LIT, VESSEL, OPEN);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Picks the table by vessel kind and OPEN, then the shape by FACING. NONE falls to the
        // default branch and gives just the fire-box.
        return switch (state.method_11654(VESSEL)) {
            case POT -> (state.method_11654(OPEN) ? WITH_POT_OPEN : WITH_POT).get(state.method_11654(FACING));
            case PAN -> (state.method_11654(OPEN) ? WITH_PAN_OPEN : WITH_PAN).get(state.method_11654(FACING));
            default -> BODY;
        };
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Collision ignores the vessel and lid, so those boxes shape only the outline and the
        // click target.
        return BODY;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Overridden so the block is drawn with the value given here rather than with class_2237's
        // default render type.
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean isMoving) {
        // Removal.sideEffects runs before the base class's own removal handling, and gets both the
        // old and the new state.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, isMoving);
    }

    @Override
    public @Nullable class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StewStoveBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client and server tick through different static methods on the entity. method_31618
        // checks the requested type against CDBlockEntities.STEW_STOVE before using either ticker.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.STEW_STOVE,
                (tickLevel, tickPos, tickState, tickEntity) -> StewStoveBlockEntity.clientTick(tickLevel, tickPos, tickState, tickEntity))
                : method_31618(type, CDBlockEntities.STEW_STOVE,
                (tickLevel, tickPos, tickState, tickEntity) -> StewStoveBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    /** The stove's menu, titled after the vessel on it. */
    private record Provider(class_2338 pos, StewStoveBlockEntity stove) implements ExtendedScreenHandlerFactory {
        @Override
        public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
            // The block position is the only data written for the client's side of the menu.
            buf.method_10807(pos);
        }

        @Override
        public class_2561 method_5476() {
            // The title is the name of the vessel item held by the entity, so it differs between
            // pot and pan.
            return stove.getVessel().method_7964();
        }

        @Override
        public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
            // The menu is built around the live block entity, together with the opening player's
            // inventory and the container id.
            return new StoveMenu(containerId, inventory, stove);
        }
    }
}
