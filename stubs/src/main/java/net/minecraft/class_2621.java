// Stand-in for Minecraft 1.20.1 (intermediary class_2621, LockableContainerBlockEntity): only what Colonial Delight uses.
package net.minecraft;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    protected abstract class_2371<class_1799> method_11282();
    protected abstract void method_11281(class_2371<class_1799> items);
    protected abstract class_2561 method_17823();
    protected abstract class_1703 method_5465(int syncId, class_1661 inventory);

    // No loot tables on these containers: nothing was read or written in their place.
    protected boolean method_11283(class_2487 nbt) { return false; }
    protected boolean method_11286(class_2487 nbt) { return false; }

    public boolean method_5442() {
        for (class_1799 stack : method_11282()) if (!stack.method_7960()) return false;
        return true;
    }

    public class_1799 method_5438(int slot) { return method_11282().get(slot); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_11282().get(slot);
        // A slot outside the list throws here, where the real method gives an empty stack.
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7971(amount);
        method_5431();
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 old = method_11282().get(slot);
        method_11282().set(slot, class_1799.field_8037);
        return old;
    }

    public void method_5447(int slot, class_1799 stack) {
        method_11282().set(slot, stack);
        if (stack.method_7947() > method_5444()) stack.method_7939(method_5444());
        method_5431();
    }

    public boolean method_5443(class_1657 player) { return class_1263.method_49105(this, player); }

    public void method_5448() { method_11282().clear(); }

    public class_2561 method_5476() { return method_17823(); }

    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // The lock and the player are ignored here; the real method gives null when the container
        // is locked.
        return method_5465(syncId, inventory);
    }
}
