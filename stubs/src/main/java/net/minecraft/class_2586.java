// Stand-in for Minecraft 1.20.1 (intermediary class_2586, BlockEntity): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> field_11864;
    protected final class_2338 field_11867;
    private class_2680 field_11866;
    @Nullable protected class_1937 field_11863;
    protected boolean field_11865;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public class_2591<?> method_11017() { return field_11864; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { this.field_11866 = state; }
    @Nullable public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public boolean method_11015() { return field_11865; }
    public void method_11012() { this.field_11865 = true; }
    public void method_10996() { this.field_11865 = false; }

    public void method_11014(class_2487 nbt) {}
    protected void method_11007(class_2487 nbt) {}

    public class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public class_2487 method_16887() { return new class_2487(); }
    @Nullable public class_2596<?> method_38235() { return null; }

    public void method_5431() {
        if (field_11863 != null) method_31663(field_11863, field_11867, field_11866);
    }

    protected static void method_31663(class_1937 world, class_2338 pos, class_2680 state) {
        // Only the comparator update happens here; the real method also marks the world at pos as
        // changed.
        if (!state.method_26215()) world.method_8455(pos, state.method_26204());
    }
}
