/*
 * Defines a cask block that faces away from whoever places it and has a separate hit outline and
 * collision shape for each horizontal facing, both built once when the class loads. Using it with
 * an empty bottle taps a drink, using it with a fresh drink fills it, and anything else seals the
 * cask and reports its age. Each use reaches the cask's block entity, which holds the contents and
 * does the aging math. Effects happen only on the server. On the client each matched use returns a
 * consume result.
 */
package com.zenlalix.colonialdelight.block;

import com.zenlalix.colonialdelight.item.DrinkItem;
import com.zenlalix.colonialdelight.port.InteractionResult;
import com.zenlalix.colonialdelight.port.PortItems;
import com.zenlalix.colonialdelight.port.Removal;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2464;
import net.minecraft.class_2470;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jspecify.annotations.Nullable;

/**
 * Aged drink storage. The block itself is simple: a hitbox, a facing, and
 * the block-entity hookup; the aging lives in {@link CaskBlockEntity} and
 * {@link com.zenlalix.colonialdelight.item.DrinkAging}.
 */
public class CaskBlock extends class_2237 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    /**
     * Both arrays are indexed by the facing's horizontal index, so there is one slot for each of
     * the four horizontal facings.
     */
    private static final class_265[] SHAPES = new class_265[4];
    private static final class_265[] COLLISIONS = new class_265[4];

    static {
        // The outline is a single box. The collision shape is the union of three lying round
        // sections along X and two low box shapes.
        class_265 outline = class_2248.method_9541(1.0, 0.0, 1.75, 15.0, 14.15, 14.25);
        class_265 solid = class_259.method_17786(RoundShapes.lyingX(1.0, 3.0, 7.9, 8.0, 5.8),
                RoundShapes.lyingX(3.0, 13.0, 7.9, 8.0, 6.1), RoundShapes.lyingX(13.0, 15.0, 7.9, 8.0, 5.8),
                class_2248.method_9541(3.2, 0.0, 2.4, 4.4, 3.2, 13.6),
                class_2248.method_9541(11.8, 0.0, 2.4, 13.0, 3.2, 13.6));
        // Each horizontal facing turns the base shapes by a multiple of 90 degrees. A facing that
        // no case names, here the remaining one, keeps yaw 0 and the shapes as built.
        for (class_2350 d : class_2350.class_2353.field_11062) {
            int yaw;
            switch (d) {
                case field_11043:
                    yaw = 90;
                    break;
                case field_11039:
                    yaw = 180;
                    break;
                case field_11035:
                    yaw = 270;
                    break;
                default:
                    yaw = 0;
                    break;
            }
            SHAPES[d.method_10161()] = RoundShapes.turned(outline, yaw);
            COLLISIONS[d.method_10161()] = RoundShapes.turned(solid, yaw);
        }
    }

    public CaskBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state faces the direction used for yaw 90, so a state built without
        // placement still has shapes in the arrays.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // Takes the opposite of the player's horizontal facing, so the cask front points back at
        // the player who placed it.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Override
    public class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)));
    }

    @Override
    public class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirroring is done by rotating the state to the mirrored facing's rotation, which also
        // flips FACING.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES[state.method_11654(FACING).method_10161()];
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return COLLISIONS[state.method_11654(FACING).method_10161()];
    }

    /**
     * Returns null when the position has no block entity or holds some other kind, and every
     * caller then passes.
     */
    private static @Nullable CaskBlockEntity entity(class_1937 level, class_2338 pos) {
        return level.method_8321(pos) instanceof CaskBlockEntity cask ? cask : null;
    }

    /**
     * An empty bottle taps a drink from a filled cask, a fresh drink fills
     * it, and anything else falls through to {@link #useWithoutItem},
     * which seals the cask and reports its age.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                                class_1268 hand, class_3965 hit) {
        return InteractionResult.block(level, hand,
                () -> useItemOn(player.method_5998(hand), state, level, pos, player, hand, hit),
                () -> useWithoutItem(state, level, pos, player, hit));
    }

    private InteractionResult useItemOn(class_1799 stack, class_2680 state, class_1937 level,
                                                 class_2338 pos, class_1657 player, class_1268 hand,
                                                 class_3965 hit) {
        // Without a cask entity the use passes instead of falling through to the empty-hand path.
        CaskBlockEntity cask = entity(level, pos);
        if (cask == null) {
            return InteractionResult.PASS;
        }
        class_1799 inHand = player.method_5998(hand);
        // Tapping is checked before filling, so a bottle in hand always tries to draw first and
        // never reaches the fill branch.
        if (inHand.method_31574(class_1802.field_8469) && cask.hasDrink()) {
            if (level instanceof class_3218 serverLevel) {
                // Takes the drink before using up the bottle. A drink that does not fit in the
                // inventory is dropped at the player.
                class_1799 drawn = cask.tap(serverLevel);
                PortItems.consume(inHand, 1, player);
                if (!player.method_31548().method_7394(drawn)) {
                    player.method_7328(drawn, false);
                }
                level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0f, 0.9f);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        // The accepts check also refuses sealed casks, aged drinks and a full or different drink,
        // so those fall through to the empty-hand path.
        if (inHand.method_7909() instanceof DrinkItem && cask.accepts(inHand)) {
            if (level instanceof class_3218 serverLevel) {
                cask.fill(serverLevel, player, inHand);
                level.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1.0f, 0.9f);
                return InteractionResult.SUCCESS_SERVER;
            }
            return InteractionResult.CONSUME;
        }
        // Falling through lets a non-matching item still seal the cask or read its age, like an
        // empty hand.
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    /** Empty-hand use seals a filled cask on first use and reports its age. */
    private InteractionResult useWithoutItem(class_2680 state, class_1937 level, class_2338 pos,
                                                      class_1657 player, class_3965 hit) {
        CaskBlockEntity cask = entity(level, pos);
        // An empty cask has nothing to seal or report, so the use passes.
        if (cask == null || !cask.hasDrink()) {
            return InteractionResult.PASS;
        }
        if (level instanceof class_3218 serverLevel) {
            // Sealing happens only once. Later uses just show the age, which keeps the recorded
            // seal day fixed.
            if (!cask.isSealed()) {
                cask.seal(serverLevel); // the first look seals the brew
                level.method_8396(null, pos, class_3417.field_14808, class_3419.field_15245, 1.0f, 0.7f);
            }
            // The age text goes to the action bar rather than chat.
            player.method_7353(cask.ageMessage(serverLevel), true);
            return InteractionResult.SUCCESS_SERVER;
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Asks for the normal block model render type so the cask's model is drawn.
        return class_2464.field_11458;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState,
                                boolean movedByPiston) {
        // Runs the removal side effects before super, while the block entity is still present to
        // spill its contents.
        Removal.sideEffects(state, level, pos, newState);
        super.method_9536(state, level, pos, newState, movedByPiston);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CaskBlockEntity(pos, state);
    }
}
