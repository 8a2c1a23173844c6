// Stand-in for Minecraft 1.20.1 (intermediary class_1657, PlayerEntity): only what Colonial Delight uses. A new player
// stands in its level at the origin; its hands are the selected hotbar slot and the off-hand slot of its inventory.
// Messages, stats and opened menus are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import org.jetbrains.annotations.Nullable;

public class class_1657 extends class_1309 {
    private static final class_1299<class_1657> TYPE =
            class_1299.class_1300.<class_1657>method_5903(null, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("player");

    public record Message(class_2561 text, boolean overlay) {}

    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    private final class_1702 hunger = new class_1702();
    @Nullable public class_1703 field_7512;
    private int syncId;
    public final List<Message> messages = new ArrayList<>();
    public final Map<Object, Integer> stats = new LinkedHashMap<>();

    public class_1657(class_1937 world) {
        super(TYPE, world);
        world.method_8649(this);
    }

    @Override protected float eyeHeight() { return 1.62f; }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1702 method_7344() { return hunger; }
    public boolean method_7337() { return abilities.field_7477; }
    public boolean method_21823() { return method_5715(); }
    public boolean method_7332(boolean ignoreHunger) { return abilities.field_7477 || ignoreHunger || hunger.method_7587(); }

    @Override public class_1799 method_6047() { return inventory.method_7391(); }
    @Override public class_1799 method_6079() { return inventory.field_7544.get(0); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.field_7547.set(inventory.field_7545, stack);
        else inventory.field_7544.set(0, stack);
    }

    /** Sneaking while riding gets the player off. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_5715() && method_5765()) {
            stopRiding();
            method_5660(false);
        }
    }

    /** Throws the stack in front of the player as an item entity. */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_243 eye = method_33571(), look = method_5828(1.0f).method_1021(0.3);
        class_1542 item = new class_1542(world, eye.field_1352 + look.field_1352, eye.field_1351 - 0.3, eye.field_1350 + look.field_1350, stack);
        world.method_8649(item);
        return item;
    }

    /** Eating also fills hunger (from the item's food) and counts the item as used. */
    @Override
    public class_1799 method_18866(class_1937 level, class_1799 stack) {
        class_4174 food = stack.method_7909().method_19264();
        if (food != null) {
            hunger.method_7585(food.method_19230(), food.method_19231());
            method_7259(class_3468.field_15372.method_14956(stack.method_7909()));
        }
        return super.method_18866(level, stack);
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(new Message(message, overlay)); }

    public void method_7281(class_2960 stat) { stats.merge(stat, 1, Integer::sum); }
    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

    /** Opens the factory's menu as the current one, closing the previous; extended factories write their opening data. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        method_7346();
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, inventory, this);
        if (menu == null) return OptionalInt.empty();
        class_2540 data = new class_2540();
        if (factory instanceof ExtendedScreenHandlerFactory ext && this instanceof class_3222 sp) ext.writeScreenOpeningData(sp, data);
        onMenuOpened(syncId, factory.method_5476(), data);
        field_7512 = menu;
        return OptionalInt.of(syncId);
    }

    void onMenuOpened(int syncId, class_2561 title, class_2540 data) {}

    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
    }
}
