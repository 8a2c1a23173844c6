// Stand-in for Minecraft 1.20.1 (intermediary class_1799, ItemStack): only what Colonial Delight uses.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import org.jetbrains.annotations.Nullable;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    public static final Codec<class_1799> field_24671 = RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("id").forGetter(class_1799::method_7909),
            Codec.INT.fieldOf("Count").forGetter(class_1799::method_7947),
            class_2487.field_25128.optionalFieldOf("tag").forGetter(s -> Optional.ofNullable(s.nbt))
    ).apply(i, (item, count, tag) -> {
        class_1799 stack = new class_1799(item, count);
        tag.ifPresent(t -> stack.method_7980(t.method_10553()));
        return stack;
    }));

    @Nullable private final class_1792 item;
    private int count;
    @Nullable private class_2487 nbt;

    public class_1799(@Nullable class_1935 item) { this(item, 1); }

    public class_1799(@Nullable class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return method_7909().method_40131().method_40220(tag); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7933(int amount) { count += amount; }
    public void method_7934(int amount) { count -= amount; }
    public int method_7914() { return method_7909().method_7882(); }
    public boolean method_7946() { return method_7914() > 1 && (!method_7963() || !method_7986()); }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 out = method_46651(taken);
        method_7934(taken);
        return out;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10553();
        return copy;
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.count = count;
        return copy;
    }

    @Nullable public class_2487 method_7969() { return nbt; }
    public void method_7980(@Nullable class_2487 nbt) { this.nbt = nbt; }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public boolean method_7942() {
        return nbt != null && nbt.method_10554("Enchantments", 10).size() > 0;
    }

    /**
     * Decided by enchantment alone here, whereas in Minecraft the item's own rarity is the base
     * and enchanting raises it a step.
     */
    public class_1814 method_7932() { return method_7942() ? class_1814.field_8903 : class_1814.field_8906; }
    /**
     * Ignores a custom name under display.Name, which Minecraft's getName shows in place of the
     * item's name.
     */
    public class_2561 method_7964() { return method_7909().method_7864(this); }

    /**
     * Ignores the Unbreakable tag, which in Minecraft makes a stack undamageable.
     */
    public boolean method_7963() { return !method_7960() && method_7909().method_7846(); }
    public int method_7936() { return method_7909().method_7841(); }
    public int method_7919() { return nbt == null ? 0 : nbt.method_10550("Damage"); }
    public void method_7974(int damage) { method_7948().method_10569("Damage", Math.max(0, damage)); }
    public boolean method_7986() { return method_7963() && method_7919() > 0; }

    /** Wears the stack by {@code amount}; breaking calls {@code onBreak} and takes one item. Creative users never wear it. */
    public <T extends class_1309> void method_7956(int amount, T user, Consumer<T> onBreak) {
        // Unlike Minecraft, Unbreaking never spares wear, the client side is not skipped and no
        // broken-item stat is counted.
        if (!method_7963() || user instanceof class_1657 p && p.method_31549().field_7477) return;
        method_7974(method_7919() + amount);
        if (method_7919() >= method_7936()) {
            onBreak.accept(user);
            method_7934(1);
            method_7974(0);
        }
    }

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_31574(b.method_7909()); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909()) && (a.method_7960() && b.method_7960() || Objects.equals(a.nbt, b.nbt));
    }

    public class_2487 method_7953(class_2487 out) {
        out.method_10582("id", class_7923.field_41178.method_10221(method_7909()).toString());
        out.method_10567("Count", (byte) method_7947());
        if (nbt != null) out.method_10566("tag", nbt.method_10553());
        return out;
    }

    public static class_1799 method_7915(class_2487 in) {
        // A malformed id throws here, whereas Minecraft's fromNbt catches the error and returns
        // the empty stack.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(in.method_10558("id"))), in.method_10550("Count"));
        if (in.method_10573("tag", 10)) stack.nbt = in.method_10562("tag").method_10553();
        return stack.method_7960() ? field_8037 : stack;
    }

    /**
     * Adds the stack's NBT, which Minecraft's ItemStack.toString leaves out.
     */
    @Override
    public String toString() {
        return method_7947() + " " + method_7909() + (nbt != null ? nbt.toString() : "");
    }
}
