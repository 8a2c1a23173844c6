// Stand-in for Minecraft 1.20.1 (intermediary class_1309, LivingEntity): only what Colonial Delight uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037, offHand = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int useTimeLeft;
    protected class_4095<?> brain = new class_4095<>(List.of());

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693() {}
    /**
     * Empty here, unlike Minecraft, where living entities save and load health and status effects
     * to NBT.
     */
    @Override protected void method_5749(class_2487 nbt) {}
    @Override protected void method_5652(class_2487 nbt) {}

    /** Using the active hand's item: when its use time has run out its finishUsing result goes back to the hand. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (useTimeLeft > 0 && --useTimeLeft == 0) {
            class_1799 using = method_5998(activeHand);
            method_6122(activeHand, using.method_7909().method_7861(using, world, this));
        }
    }

    public void method_6019(class_1268 hand) {
        activeHand = hand;
        useTimeLeft = Math.max(1, method_5998(hand).method_7909().method_7881(method_5998(hand)));
    }

    /** Eats one of the stack: the eating sound and game event; the stack shrinks unless a creative player ate. */
    public class_1799 method_18866(class_1937 level, class_1799 stack) {
        // Unlike Minecraft, the food's status effects are not applied here.
        if (stack.method_7909().method_19263()) {
            level.method_43128(null, method_23317(), method_23318(), method_23321(), stack.method_7909().method_21831(), class_3419.field_15254, 1.0f,
                    1.0f + (level.method_8409().method_43057() - level.method_8409().method_43057()) * 0.4f);
            level.method_33596(this, class_5712.field_28735, method_24515());
            if (!(this instanceof class_1657 p && p.method_7337())) stack.method_7934(1);
        }
        return stack;
    }

    public void method_20236(class_1268 hand) { world.method_8421(this, (byte) (hand == class_1268.field_5808 ? 47 : 48)); }

    /**
     * Always replaces and succeeds here; Minecraft can refuse an effect or merge it with an active
     * one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public Map<class_1291, class_1293> method_6088() { return effects; }

    public class_4095<?> method_18868() { return brain; }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }
    public class_1799 method_6047() { return mainHand; }
    public class_1799 method_6079() { return offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }
}
