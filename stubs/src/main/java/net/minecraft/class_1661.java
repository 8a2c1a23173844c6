// Stand-in for Minecraft 1.20.1 (intermediary class_1661, PlayerInventory): only what Colonial Delight uses.
package net.minecraft;

import java.util.List;

/** Slots 0-35 main (0-8 hotbar), 36-39 armour, 40 off hand. */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> parts = List.of(field_7547, field_7548, field_7544);
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    /** Merges into matching stacks (main hand, off hand, then main slots) before filling empty main slots; creative players always take it all. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        boolean creative = field_7546.method_31549().field_7477;
        if (stack.method_7986()) {
            int empty = emptySlot();
            if (empty >= 0) field_7547.set(empty, stack.method_7972());
            if (empty < 0 && !creative) return false;
            stack.method_7939(0);
            return true;
        }
        int before;
        do {
            before = stack.method_7947();
            addToOneSlot(stack);
        } while (!stack.method_7960() && stack.method_7947() < before);
        // Here a creative player always ends with an empty stack and true; Minecraft empties it
        // only when nothing went in, so a partial fit keeps its rest.
        if (creative) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    private void addToOneSlot(class_1799 stack) {
        int slot = slotWithRoom(stack);
        if (slot < 0) slot = emptySlot();
        if (slot < 0) return;
        class_1799 there = method_5438(slot);
        int moved = Math.min(stack.method_7947(), Math.min(stack.method_7914(), method_5444()) - there.method_7947());
        if (moved <= 0) return;
        if (there.method_7960()) method_5447(slot, stack.method_46651(moved));
        else there.method_7933(moved);
        stack.method_7934(moved);
    }

    private int slotWithRoom(class_1799 stack) {
        if (hasRoom(method_7391(), stack)) return field_7545;
        if (hasRoom(field_7544.get(0), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) if (hasRoom(field_7547.get(i), stack)) return i;
        return -1;
    }

    private boolean hasRoom(class_1799 there, class_1799 stack) {
        return !there.method_7960() && class_1799.method_31577(there, stack) && there.method_7946()
                && there.method_7947() < Math.min(there.method_7914(), method_5444());
    }

    private int emptySlot() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    public boolean method_7379(class_1799 stack) {
        return parts.stream().flatMap(List::stream).anyMatch(s -> !s.method_7960() && class_1799.method_31577(s, stack));
    }

    private class_2371<class_1799> list(int slot) {
        return slot < 36 ? field_7547 : slot < 40 ? field_7548 : field_7544;
    }

    private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override public int method_5439() { return 41; }
    @Override public boolean method_5442() { return parts.stream().flatMap(List::stream).allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return list(slot).get(local(slot)); }
    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(list(slot), local(slot), amount); }
    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(list(slot), local(slot)); }
    @Override public void method_5447(int slot, class_1799 stack) { list(slot).set(local(slot), stack); }
    /**
     * Does nothing here; Minecraft counts changes to the player inventory.
     */
    @Override public void method_5431() {}
    /**
     * Only the owner may use it here; Minecraft allows any player not removed and within 8 blocks.
     */
    @Override public boolean method_5443(class_1657 player) { return player == field_7546; }
    @Override public void method_5448() { parts.forEach(class_2371::clear); }
}
