// Stand-in for Minecraft 1.20.1 (intermediary class_3611, Fluid): only what Colonial Delight uses.
package net.minecraft;

public class class_3611 {
    final class_2960 id;
    private final int tickRate;
    private final class_3610 defaultState = new class_3610(this);

    class_3611(class_2960 id, int tickRate) { this.id = id; this.tickRate = tickRate; }

    public class_3610 method_15785() { return defaultState; }
    /**
     * The falling argument is ignored; Minecraft's state carries it.
     */
    public class_3610 method_15729(boolean falling) { return defaultState; }
    public int method_15789(class_4538 level) { return tickRate; }

    @Override public String toString() { return "Fluid{" + id + "}"; }
}
