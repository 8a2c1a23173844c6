// Stand-in for Minecraft 1.20.1 (intermediary class_4970, AbstractBlock): only what Colonial Delight uses.
package net.minecraft;

import java.util.function.Function;
import java.util.function.ToIntFunction;
import org.jetbrains.annotations.Nullable;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return settings.air ? class_259.method_1073() : class_259.method_1077();
    }

    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return settings.collidable ? method_9530(state, level, pos, context) : class_259.method_1073();
    }

    public boolean method_9516(class_2680 state, class_1922 level, class_2338 pos, class_10 type) {
        if (type == class_10.field_48) return state.method_26227().method_15772() != class_3612.field_15906;
        class_265 shape = method_9549(state, level, pos, class_3726.method_16194());
        return !(shape.method_1090().size() == 1 && shape.method_1107().equals(new class_238(0, 0, 0, 1, 1, 1)));
    }

    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {}

    public void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !newState.method_27852(state.method_26204())) level.method_8544(pos);
    }

    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighbour, class_1936 level,
                                  class_2338 pos, class_2338 neighbourPos) {
        return state;
    }

    public boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) { return true; }

    /**
     * Gives only the replaceable flag and ignores the placement context, unlike the game, which
     * also refuses when the stack being placed is this block's own item.
     */
    public boolean method_9616(class_2680 state, class_1750 context) { return settings.replaceable; }

    public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {}

    public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {}

    public boolean method_9498(class_2680 state) { return false; }

    public int method_9572(class_2680 state, class_1937 level, class_2338 pos) { return 0; }

    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    public class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    public class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }

    public class_2960 method_26162() {
        if (settings.dropsLike != null) return settings.dropsLike.method_26162();
        class_2960 id = class_7923.field_41175.method_10221((class_2248) this);
        return new class_2960(id.method_12836(), "blocks/" + id.method_12832());
    }

    @FunctionalInterface
    public interface class_4972 {
        boolean test(class_2680 state, class_1922 level, class_2338 pos);
    }

    @FunctionalInterface
    public interface class_4973<A> {
        boolean test(class_2680 state, class_1922 level, class_2338 pos, A type);
    }

    public static class class_2251 {
        /**
         * The map color defaults to null here, unlike the game, whose default gives the clear map
         * color.
         */
        Function<class_2680, class_3620> mapColor = s -> null;
        float hardness, resistance;
        class_2498 sounds = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = s -> 0;
        boolean collidable = true, opaque = true, dynamicBounds, randomTicks, burnable, solid, air, replaceable;
        /**
         * Both start null here, unlike the game, where piston behavior defaults to normal and the
         * instrument to harp.
         */
        @Nullable class_3619 pistonBehavior;
        @Nullable class_2766 instrument;
        @Nullable class_2248 dropsLike;
        /**
         * Spawning is allowed everywhere by default in this stub, unlike the game, which by
         * default needs a full top face and light below 14.
         */
        class_4973<class_1299<?>> allowsSpawning = (s, l, p, t) -> true;
        /**
         * All three start null, unlike the game, whose defaults test for a full cube, with
         * suffocation and vision also needing a block that blocks movement.
         */
        @Nullable class_4972 suffocates, blockVision, solidBlock;

        private class_2251() {}

        public static class_2251 method_9637() { return new class_2251(); }

        public static class_2251 method_9630(class_4970 block) {
            class_2251 o = block.settings, s = new class_2251();
            s.mapColor = o.mapColor; s.hardness = o.hardness; s.resistance = o.resistance; s.sounds = o.sounds;
            s.luminance = o.luminance; s.collidable = o.collidable; s.opaque = o.opaque; s.dynamicBounds = o.dynamicBounds;
            s.randomTicks = o.randomTicks; s.burnable = o.burnable; s.solid = o.solid; s.air = o.air;
            s.replaceable = o.replaceable; s.pistonBehavior = o.pistonBehavior; s.instrument = o.instrument;
            s.allowsSpawning = o.allowsSpawning; s.suffocates = o.suffocates; s.blockVision = o.blockVision;
            s.solidBlock = o.solidBlock;
            return s;
        }

        public class_2251 method_31710(class_3620 color) { mapColor = s -> color; return this; }
        public class_2251 method_51520(Function<class_2680, class_3620> fn) { mapColor = fn; return this; }
        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness; this.resistance = Math.max(0, resistance); return this;
        }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9618() { return method_9632(0); }
        public class_2251 method_9626(class_2498 sounds) { this.sounds = sounds; return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }
        public class_2251 method_22488() { opaque = false; return this; }
        public class_2251 method_9634() { collidable = false; opaque = false; return this; }
        public class_2251 method_9624() { dynamicBounds = true; return this; }
        public class_2251 method_9640() { randomTicks = true; return this; }
        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
        public class_2251 method_51368(class_2766 instrument) { this.instrument = instrument; return this; }
        public class_2251 method_50013() { burnable = true; return this; }
        public class_2251 method_51369() { solid = true; return this; }
        public class_2251 method_16228(class_2248 source) { dropsLike = source; return this; }
        public class_2251 method_26235(class_4973<class_1299<?>> predicate) { allowsSpawning = predicate; return this; }
        public class_2251 method_26243(class_4972 predicate) { suffocates = predicate; return this; }
        public class_2251 method_26245(class_4972 predicate) { blockVision = predicate; return this; }
        public class_2251 method_26236(class_4972 predicate) { solidBlock = predicate; return this; }
    }
}
