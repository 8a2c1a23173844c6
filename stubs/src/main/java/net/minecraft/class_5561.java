// Stand-in for Minecraft 1.20.1 (intermediary class_5561, ViewerCountManager): only what Colonial Delight uses.
package net.minecraft;

public abstract class class_5561 {
    private int viewers;

    protected abstract void method_31681(class_1937 world, class_2338 pos, class_2680 state);
    protected abstract void method_31683(class_1937 world, class_2338 pos, class_2680 state);
    protected abstract void method_31682(class_1937 world, class_2338 pos, class_2680 state, int oldViewers, int newViewers);
    protected abstract boolean method_31679(class_1657 player);

    public void method_31684(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewers++;
        if (old == 0) {
            // The game also emits a container-open game event at this point, but this stub does
            // not.
            method_31681(world, pos, state);
            recheckLater(world, pos, state);
        }
        method_31682(world, pos, state, old, viewers);
    }

    public void method_31685(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        int old = viewers--;
        // The game also emits a container-close game event at this point, but this stub does not.
        if (viewers == 0) method_31683(world, pos, state);
        method_31682(world, pos, state, old, viewers);
    }

    /** Recounts the players within 5 blocks whose open menu belongs here; rechecks again in 5 ticks while any remain. */
    public void method_31686(class_1937 world, class_2338 pos, class_2680 state) {
        int now = world.method_8390(class_1657.class, new class_238(pos).method_1014(5.0), this::method_31679).size();
        int old = viewers;
        if (old != now) {
            if (now > 0 && old == 0) method_31681(world, pos, state);
            else if (now == 0) method_31683(world, pos, state);
            viewers = now;
        }
        method_31682(world, pos, state, old, now);
        if (now > 0) recheckLater(world, pos, state);
    }

    private static void recheckLater(class_1937 world, class_2338 pos, class_2680 state) {
        world.method_39279(pos, state.method_26204(), 5);
    }
}
