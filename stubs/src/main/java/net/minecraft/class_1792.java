// Stand-in for Minecraft 1.20.1 (intermediary class_1792, Item): only what Colonial Delight uses.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    /** Block to its item, filled by each block item. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount, maxDamage;
    @Nullable private final class_4174 food;
    @Nullable private final class_1792 remainder;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount;
        maxDamage = settings.maxDamage;
        food = settings.food;
        remainder = settings.remainder;
    }

    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    @Override
    public class_1792 method_8389() { return this; }

    public class_6880<class_1792> method_40131() {
        return class_7923.field_41178.method_47983(this);
    }

    /**
     * Always true in this stub, whereas Minecraft's Item checks that its required feature flags
     * are a subset of the given set.
     */
    public boolean method_45382(class_7699 features) { return true; }
    public int method_7882() { return maxCount; }
    public int method_7841() { return maxDamage; }
    public boolean method_7846() { return maxDamage > 0; }
    public boolean method_19263() { return food != null; }
    @Nullable public class_4174 method_19264() { return food; }
    public boolean method_7857() { return remainder != null; }
    @Nullable public class_1792 method_7858() { return remainder; }
    public class_1799 method_7854() { return new class_1799(this); }

    protected String method_7869() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public String method_7876() { return method_7869(); }

    public String method_7866(class_1799 stack) { return method_7876(); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }
    public boolean method_7886(class_1799 stack) { return stack.method_7942(); }
    public class_1839 method_7853(class_1799 stack) { return food != null ? class_1839.field_8950 : class_1839.field_8952; }
    public int method_7881(class_1799 stack) { return food == null ? 0 : food.method_19234() ? 16 : 32; }
    public class_3414 method_21831() { return class_3417.field_20615; }
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> lines, class_1836 context) {}
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** Food starts being eaten (the user keeps using it); anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (food == null) return class_1271.method_22430(stack);
        if (!user.method_7332(food.method_19233())) return class_1271.method_22431(stack);
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        return food != null ? user.method_18866(level, stack) : stack;
    }

    /**
     * Gives the full namespaced id here, whereas Minecraft's Item.toString gives only the id's
     * path.
     */
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_4174 food;
        class_1792 remainder;

        /**
         * Lacks the check in Minecraft's Settings.maxCount, which throws when a max damage is
         * already set; setting max damage still forces a count of one.
         */
        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; this.maxCount = 1; return this; }
        public class_1793 method_7896(class_1792 remainder) { this.remainder = remainder; return this; }
        public class_1793 method_19265(class_4174 food) { this.food = food; return this; }
    }
}
