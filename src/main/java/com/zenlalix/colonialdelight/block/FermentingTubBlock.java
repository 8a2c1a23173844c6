/*
 * Handles a fermenting tub as a block: its facing on placement, rotation and mirroring, its
 * outline and collision shapes, and what a right-click does. All brew state lives in
 * FermentingTubBlockEntity; this class only reads it through queries such as hasDrink, canUnload
 * or needsSkim and changes it through actions such as drawDrink, loadBase or stir. A click first
 * goes through useItemOn, a chain of checks where the first match wins. If nothing matches there,
 * useWithoutItem handles skimming, stirring and progress reports. On the client every matching
 * branch returns CONSUME without touching the tub; only the server changes state, plays sounds and
 * sends messages.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.Removal;
import com.zenlalix.colonialdelight.registry.CDBlockEntities;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;
import net.minecraft.class_5558;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.jspecify.annotations.Nullable;

public class FermentingTubBlock extends class_2237
{
    /** Things that may start a brew. */
    public static final class_6862<class_1792> BASES = class_6862.method_40092(
            class_7924.field_41197, CDIds.of("fermenting_bases"));

    /** Things that may be stirred into a tub that already holds water. */
    public static final class_6862<class_1792> STIR_INS = class_6862.method_40092(
            class_7924.field_41197, CDIds.of("fermenting_stir_ins"));

    /** Things that may be added to the tub as additives. */
    public static final class_6862<class_1792> ADDITIVES = class_6862.method_40092(
            class_7924.field_41197, CDIds.of("fermenting_additives"));

    /**
     * Outline box in sixteenths of a block: inset 1.2 on each side and 11.5 high, so it sits a
     * little inside the block space and is lower than a full block.
     */
    private static final class_265 SHAPE = class_2248.method_9541(1.2, 0.0, 1.2, 14.8, 11.5, 14.8);

    /** Rounded collision footprint. */
    private static final class_265 COLLISION = RoundShapes.collisionSquare(8.0, 8.0, 6.4, 0.0, 11.5);

    /**
     * Kept in the block state, so rotation and mirroring below can remap it without involving the
     * block entity.
     */
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    public FermentingTubBlock(class_4970.class_2251 properties)
    {
        super(properties);

        // A tub starts with a fixed facing; the facing it really gets is chosen in the placement
        // method.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public class_2680 method_9605(class_1750 context)
    {
        // Uses the opposite of the direction the placement context reports, turning the tub round
        // from that direction.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation)
    {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror)
    {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder)
    {
        // FACING has to be registered here, or the state calls elsewhere in this class could not
        // read or set it.
        builder.method_11667(FACING);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        return SHAPE;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // Collision uses the rounded footprint while the outline stays the plain box, so entities
        // brush against a round tub but the highlight is square.
        return COLLISION;
    }

    private static @Nullable FermentingTubBlockEntity entity(class_1937 level, class_2338 pos)
    {
        // Returns null when there is no block entity at pos or it is of another type; both
        // handlers then return PASS.
        return level.method_8321(pos) instanceof FermentingTubBlockEntity tub ? tub : null;
    }

    // --------------------------------------------------------------------- hands

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit)
    {
        // The first callback handles the held item. The second runs without it; useItemOn ends
        // with TRY_WITH_EMPTY_HAND when none of its rules matched.
        return InteractionResult.block(
                level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    /**
     * Order decides which action wins. A bottle over a finished drink always draws the drink, even
     * if the base could also be bottled back out. A water bucket is checked only after the sneak
     * tip-out.
     */
    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                          class_1657 player, class_1268 hand, class_3965 hit)
    {
        FermentingTubBlockEntity tub = entity(level, pos);
        if (tub == null)
            return InteractionResult.PASS;

        class_1799 inHand = player.method_5998(hand);

        if (inHand.method_31574(class_1802.field_8469) && tub.hasDrink())
        {
            // Client side: report the click as used but leave the tub alone; the server does the
            // real work.
            if (!(level instanceof class_3218))
                return InteractionResult.CONSUME;

            class_1799 drawn = tub.drawDrink();
            PortItems.consume(inHand, 1, player);
            // If the inventory cannot take the drawn item, it is dropped at the player instead, so
            // it is never lost.
            if (!player.method_31548().method_7394(drawn))
                player.method_7328(drawn, false);

            // With no player excluded, the clicking player hears the sound as well.
            level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // A base that needs a bottle is drawn back out with one.
        if (inHand.method_31574(class_1802.field_8469) && tub.canUnload() && tub.baseNeedsBottle())
        {
            if (!(level instanceof class_3218))
                return InteractionResult.CONSUME;

            class_1799 back = tub.drawBase();
            PortItems.consume(inHand, 1, player);
            if (!player.method_31548().method_7394(back))
                player.method_7328(back, false);

            level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 0.9F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // Sneaking with an empty hand tips the contents back out.
        if (inHand.method_7960() && player.method_5715() && tub.canUnload())
        {
            if (!(level instanceof class_3218))
                return InteractionResult.CONSUME;

            List<class_1799> out = tub.tipOut();
            // An empty result means nothing could be tipped out by hand; the message points the
            // player to the bottle instead.
            if (out.isEmpty())
            {
                player.method_7353(class_2561.method_43471("message.colonialdelight.tub.bottle_it_out"), true);
                return InteractionResult.SUCCESS_SERVER;
            }

            for (class_1799 back : out)
                if (!player.method_31548().method_7394(back))
                    player.method_7328(back, false);

            level.method_8396(null, pos, class_3417.field_15197, class_3419.field_15245, 0.6F, 1.1F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // Pouring water in swaps the held bucket for an empty one, and setWater(true) marks the
        // tub as filled.
        if (inHand.method_31574(class_1802.field_8705) && tub.acceptsWater())
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            player.method_6122(hand, class_5328.method_30012(inHand, player, new class_1799(class_1802.field_8550)));
            tub.setWater(serverLevel, player, true);
            level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 1.0F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // A filled bucket the tub cannot take stops here and goes no further.
        if (inHand.method_31574(class_1802.field_8705))
            return InteractionResult.CONSUME;

        if (inHand.method_31574(class_1802.field_8550) && tub.canTakeWater())
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            player.method_6122(hand, class_5328.method_30012(inHand, player, new class_1799(class_1802.field_8705)));
            // The reverse of pouring: an empty bucket comes back filled and setWater(false) clears
            // the tub's water.
            tub.setWater(serverLevel, player, false);
            level.method_8396(null, pos, class_3417.field_15126, class_3419.field_15245, 1.0F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // Worked out once and reused: acceptsBase needs to know whether this is a stir-in, and the
        // sound choice depends on it (quieter for a stir-in).
        boolean stirIn = inHand.method_31573(STIR_INS);
        if ((stirIn || inHand.method_31573(BASES)) && tub.acceptsBase(inHand, stirIn))
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            tub.loadBase(serverLevel, player, inHand);
            level.method_8396(null, pos, stirIn ? class_3417.field_14737 : class_3417.field_14826,
                    class_3419.field_15245, stirIn ? 0.4F : 1.0F, 1.0F);
            return InteractionResult.SUCCESS_SERVER;
        }

        // Stir-ins need water in the tub first.
        if (stirIn && !tub.hasWater() && !tub.isFermenting() && !tub.hasDrink())
        {
            if (level instanceof class_3218)
                player.method_7353(class_2561.method_43471("message.colonialdelight.tub.needs_water"), true);
            // The chat message is sent only on the server, but both sides return CONSUME so the
            // item does nothing else.
            return InteractionResult.CONSUME;
        }

        if (inHand.method_31573(ADDITIVES) && tub.acceptsAdditive(inHand))
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            tub.loadAdditive(serverLevel, player, inHand);
            level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 0.5F, 1.4F);
            return InteractionResult.SUCCESS_SERVER;
        }

        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit)
    {
        FermentingTubBlockEntity tub = entity(level, pos);
        if (tub == null)
            return InteractionResult.PASS;

        // Skimming comes before stirring, so a tub that needs skimming has to be skimmed before it
        // can be stirred.
        if (tub.needsSkim())
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            tub.skim();
            level.method_8396(null, pos, class_3417.field_15126, class_3419.field_15245, 0.6F, 1.3F);
            // surfaceY is in sixteenths of a block, so dividing by 16 puts the particles at the
            // liquid's surface.
            serverLevel.method_14199(class_2398.field_11241,
                    pos.method_10263() + 0.5, pos.method_10264() + tub.surfaceY() / 16.0, pos.method_10260() + 0.5,
                    12, 0.2, 0.02, 0.2, 0.01);
            return InteractionResult.SUCCESS_SERVER;
        }

        if (tub.canStir())
        {
            if (!(level instanceof class_3218 serverLevel))
                return InteractionResult.CONSUME;

            // If stir returns false, nothing was started. The player is told what is missing when
            // the tub can say, and the click is still consumed.
            if (!tub.stir(serverLevel))
            {
                // Name what is missing if the tub can tell, otherwise a general message.
                class_2561 missing = tub.missing(serverLevel);
                player.method_7353(missing != null ? missing
                        : class_2561.method_43471("message.colonialdelight.tub.no_brew"), true);
                return InteractionResult.CONSUME;
            }

            level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 0.5F, 0.9F);
            level.method_8396(null, pos, class_3417.field_14834, class_3419.field_15245, 0.3F, 0.8F);
            return InteractionResult.SUCCESS_SERVER;
        }

        if (tub.isFermenting())
        {
            if (!(level instanceof class_3218))
                return InteractionResult.CONSUME;

            // Progress is a fraction turned into a whole percent, for example 0.374 gives 37.
            player.method_7353(class_2561.method_43469("message.colonialdelight.tub.fermenting",
                    Math.round(tub.getProgress() * 100.0F)), true);
            return InteractionResult.SUCCESS_SERVER;
        }

        // An empty-handed click with nothing to skim, stir or report does nothing.
        return InteractionResult.PASS;
    }

    @Override
    public class_2464 method_9604(class_2680 state)
    {
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean movedByPiston)
    {
        // The shared removal side effects run before the parent's own handling of the state
        // change.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state)
    {
        return new FermentingTubBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> @Nullable class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type)
    {
        // Picks the client or server tick by the level's side. The helper gives no ticker when the
        // requested type is not the fermenting tub's type.
        return level.method_8608()
                ? method_31618(type, CDBlockEntities.FERMENTING_TUB, (l, pos, s, tub) -> FermentingTubBlockEntity.clientTick(l, pos, s, tub))
                : method_31618(type, CDBlockEntities.FERMENTING_TUB, (l, pos, s, tub) -> FermentingTubBlockEntity.serverTick(l, pos, s, tub));
    }
}
