// Stand-in helper (not in Minecraft): a player's right-click on a block, in the order the game's interaction manager
// uses: Fabric's UseBlockCallback, then (unless sneaking with something in hand) the block's use, then the held
// item's use on the block; and breaking a block as a player.
package net.minecraft.standin;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public final class Play {
    private Play() {}

    /** A hit on the middle of the given face of the block at pos. */
    public static class_3965 hit(class_2338 pos, class_2350 side) {
        class_243 c = class_243.method_24953(pos);
        return new class_3965(new class_243(c.field_1352 + side.method_10148() * 0.5, c.field_1351 + side.method_10164() * 0.5,
                c.field_1350 + side.method_10165() * 0.5), side, pos, false);
    }

    /** Right-click as the game does it: main hand first, the off hand only if the main hand passed. */
    public static class_1269 use(class_1657 player, class_3965 hit) {
        class_1269 result = useBlock(player, class_1268.field_5808, hit);
        return result.method_23665() || result == class_1269.field_5814 ? result : useBlock(player, class_1268.field_5810, hit);
    }

    public static class_1269 useBlock(class_1657 player, class_1268 hand, class_3965 hit) {
        class_1937 world = player.method_37908();
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = player.method_5998(hand);
        boolean bypass = player.method_21823() && (!player.method_6047().method_7960() || !player.method_6079().method_7960());
        if (!bypass) {
            class_2338 pos = hit.method_17777();
            class_2680 state = world.method_8320(pos);
            result = state.method_26204().method_9534(state, world, pos, player, hand, hit);
            if (result.method_23665()) return result;
        }
        if (stack.method_7960()) return class_1269.field_5811;
        int count = stack.method_7947();
        result = stack.method_7909().method_7884(new class_1838(player, hand, hit));
        if (player.method_7337()) stack.method_7939(count);
        return result;
    }

    /** Breaks the block as the player mining it would: onBreak, removal, then (not in creative) afterBreak's drops. */
    public static boolean breakBlock(class_1657 player, class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) return false;
        class_2586 be = world.method_8321(pos);
        state.method_26204().method_9576(world, pos, state, player);
        boolean removed = world.method_8650(pos, false);
        if (removed && !player.method_7337()) state.method_26204().method_9556(world, player, pos, state, be, player.method_6047().method_7972());
        return removed;
    }

    /** Places the held block item against the hit face, as its use on a block would. */
    public static class_1269 placeItem(class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 stack = player.method_5998(hand);
        if (!(stack.method_7909() instanceof class_1747 item)) return class_1269.field_5811;
        return item.method_7712(new class_1750(player, hand, stack, hit));
    }
}
