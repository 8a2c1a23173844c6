// Stand-in for Minecraft 1.20.1 (intermediary class_1838, ItemUsageContext): only what Colonial Delight uses.
package net.minecraft;

import java.util.Arrays;
import java.util.Comparator;
import org.jetbrains.annotations.Nullable;

public class class_1838 {
    private final class_1937 world;
    @Nullable private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    protected class_1838(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    protected final class_3965 hit() { return hit; }
    public class_2338 method_8037() { return hit.method_17777(); }
    public class_2350 method_8038() { return hit.method_17780(); }
    @Nullable public class_1657 method_8036() { return player; }
    public class_1268 method_20287() { return hand; }
    public class_1937 method_8045() { return world; }
    public class_1799 method_8041() { return stack; }
    public boolean method_8046() { return player != null && player.method_21823(); }

    /**
     * The facing comes from the look vector with its height dropped, whereas vanilla takes the
     * player's horizontal facing from its yaw.
     */
    public class_2350 method_8042() {
        if (player == null) return class_2350.field_11043;
        class_243 look = player.method_5828(1.0F);
        return class_2350.method_10147((float) look.field_1352, 0, (float) look.field_1350);
    }

    /** All six directions, the ones the player looks along most first, their opposites last. */
    protected class_2350[] facingOrder() {
        if (player == null) return class_2350.values();
        class_243 look = player.method_5828(1.0F);
        return Arrays.stream(class_2350.values())
                .sorted(Comparator.comparingDouble(d -> -(look.field_1352 * d.method_10148() + look.field_1351 * d.method_10164() + look.field_1350 * d.method_10165())))
                .toArray(class_2350[]::new);
    }
}
