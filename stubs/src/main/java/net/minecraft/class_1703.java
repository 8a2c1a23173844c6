// Stand-in for Minecraft 1.20.1 (intermediary class_1703, ScreenHandler): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    @Nullable private final class_3917<?> type;
    private class_1799 cursor = class_1799.field_8037;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);
    public abstract boolean method_7597(class_1657 player);

    public boolean method_7604(class_1657 player, int id) { return false; }
    public void method_7609(class_1263 inventory) {}

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /** Nothing is sent over a network here: menus read their delegates directly. */
    protected void method_17360(class_3913 properties) {}

    protected static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
    }

    protected static void method_17361(class_3913 properties, int expected) {
        if (properties.method_17389() < expected) throw new IllegalArgumentException("Container data count " + properties.method_17389() + " is smaller than expected " + expected);
    }

    /** The stack held on the cursor (picked up by a slot click). */
    public class_1799 method_34255() { return cursor; }

    /** Closing gives the cursor stack back to the player (dropped if it does not fit). */
    public void method_7595(class_1657 player) {
        if (!cursor.method_7960() && !player.method_31548().method_7394(cursor)) player.method_7328(cursor, false);
        cursor = class_1799.field_8037;
    }

    /**
     * A click on slot {@code index} (-999: outside the menu). QUICK_MOVE quick-moves the slot until nothing more moves.
     * PICKUP with an empty cursor takes the stack (right button: half); otherwise puts the cursor stack down (right: one),
     * tops up a matching stack, swaps with a different one, or takes a matching stack from a slot that accepts nothing;
     * outside the menu it drops the cursor stack (right: one).
     */
    public void method_7593(int index, int button, class_1713 type, class_1657 player) {
        if (index == -999) {
            if (type == class_1713.field_7790 && !cursor.method_7960())
                player.method_7328(button == 0 ? cursor : cursor.method_7971(1), true);
            if (button == 0) cursor = class_1799.field_8037;
            return;
        }
        if (index < 0 || index >= field_7761.size()) return;
        class_1735 slot = field_7761.get(index);
        if (type == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            for (class_1799 moved = method_7601(player, index); !moved.method_7960() && class_1799.method_31577(slot.method_7677(), moved); )
                moved = method_7601(player, index);
            return;
        }
        class_1799 there = slot.method_7677();
        if (cursor.method_7960()) {
            if (there.method_7960() || !slot.method_7674(player)) return;
            cursor = slot.method_7671(button == 0 ? there.method_7947() : (there.method_7947() + 1) / 2);
            slot.method_7667(player, cursor);
        } else if (slot.method_7680(cursor)) {
            if (there.method_7960() || class_1799.method_31577(there, cursor)) {
                int n = Math.min(button == 0 ? cursor.method_7947() : 1, slot.method_7676(cursor) - there.method_7947());
                if (n <= 0) return;
                if (there.method_7960()) slot.method_7673(cursor.method_7971(n));
                else {
                    there.method_7933(n);
                    cursor.method_7934(n);
                    slot.method_7668();
                }
            } else if (slot.method_7674(player) && cursor.method_7947() <= slot.method_7676(cursor)) {
                slot.method_7673(cursor);
                cursor = there;
            }
        } else if (class_1799.method_31577(there, cursor) && slot.method_7674(player)
                && cursor.method_7947() + there.method_7947() <= cursor.method_7914()) {
            class_1799 taken = slot.method_7671(there.method_7947());
            cursor.method_7933(taken.method_7947());
            slot.method_7667(player, taken);
        }
    }

    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960() && !player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        }
    }

    /**
     * Moves {@code stack} into slots [start, end): first tops up matching stacks, then fills the first empty
     * slot that accepts it. Returns whether anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 there = slot.method_7677();
                if (there.method_7960() || !class_1799.method_31577(stack, there)) continue;
                int add = Math.min(stack.method_7947(), Math.min(slot.method_7675(), stack.method_7914()) - there.method_7947());
                if (add <= 0) continue;
                there.method_7933(add);
                stack.method_7934(add);
                slot.method_7668();
                moved = true;
            }
        }
        for (int n = 0; n < end - start && !stack.method_7960(); n++) {
            class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
            if (!slot.method_7677().method_7960() || !slot.method_7680(stack)) continue;
            slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
            slot.method_7668();
            return true;
        }
        return moved;
    }

    /** The block at the context is still {@code block} and the player is within 8 blocks of it. */
    public static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17395((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_19538().method_1022(class_243.method_24953(pos)) <= 8.0, true);
    }

    public static int method_7608(@Nullable class_2586 blockEntity) {
        return blockEntity instanceof class_1263 inventory ? method_7618(inventory) : 0;
    }

    /** 0 when empty, else 1 + how full the slots are on average, scaled to 14. */
    public static int method_7618(@Nullable class_1263 inventory) {
        if (inventory == null) return 0;
        int used = 0;
        float fill = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;
            fill += stack.method_7947() / (float) Math.min(inventory.method_5444(), stack.method_7914());
            used++;
        }
        return used == 0 ? 0 : (int) Math.floor(fill / inventory.method_5439() * 14.0F) + 1;
    }
}
