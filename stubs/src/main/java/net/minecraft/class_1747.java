// Stand-in for Minecraft 1.20.1 (intermediary class_1747, BlockItem): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    @Override
    public String method_7876() { return block.method_9539(); }

    @Override
    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    /** Puts the block's placement state into the level, runs its onPlaced and uses up one item (not in creative). */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = method_7707(context);
        class_1937 level = context.method_8045();
        class_2338 pos = context.method_8037();
        if (state == null || !level.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = level.method_8320(pos);
        if (placed.method_27852(state.method_26204())) placed.method_26204().method_9567(level, pos, placed, player, stack);
        class_2498 sound = placed.method_26231();
        level.method_8396(player, pos, sound.method_10598(), class_3419.field_15245, (sound.method_10597() + 1.0F) / 2.0F, sound.method_10599() * 0.8F);
        if (player == null || !player.method_31549().field_7477) stack.method_7934(1);
        return class_1269.method_29236(level.method_8608());
    }

    /** The block's placement state, if it may stand there and no entity is in the way. */
    @Nullable
    protected class_2680 method_7707(class_1750 context) {
        class_2680 state = block.method_9605(context);
        return state != null && canPlace(context, state) ? state : null;
    }

    protected static boolean canPlace(class_1750 context, class_2680 state) {
        class_1657 player = context.method_8036();
        class_3726 shape = player == null ? class_3726.method_16194() : class_3726.method_16195(player);
        return state.method_26184(context.method_8045(), context.method_8037())
                && context.method_8045().method_8628(state, context.method_8037(), shape);
    }
}
