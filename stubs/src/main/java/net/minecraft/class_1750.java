// Stand-in for Minecraft 1.20.1 (intermediary class_1750, ItemPlacementContext): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private boolean replacesClicked = true;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit());
    }

    /** The block goes into the clicked block if that one can be replaced, else beside the clicked face. */
    protected class_1750(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        placementPos = hit.method_17777().method_10093(hit.method_17780());
        replacesClicked = world.method_8320(hit.method_17777()).method_26166(this);
    }

    @Override
    public class_2338 method_8037() { return replacesClicked ? super.method_8037() : placementPos; }
    public boolean method_7716() { return replacesClicked || method_8045().method_8320(placementPos).method_26166(this); }

    public class_2350[] method_7718() {
        class_2350[] order = facingOrder();
        if (replacesClicked) return order;
        class_2350 into = method_8038().method_10153();
        int i = 0;
        while (i < order.length && order[i] != into) i++;
        System.arraycopy(order, 0, order, 1, i);
        order[0] = into;
        return order;
    }
}
