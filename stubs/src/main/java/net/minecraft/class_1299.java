// Stand-in for Minecraft 1.20.1 (intermediary class_1299, EntityType): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    /**
     * No factory is given, so create returns null for ocelots and parrots here, while the game
     * builds the entity.
     */
    public static final class_1299<?> field_6081 = class_1300.method_5903(null, class_1311.field_6294).method_17687(0.6f, 0.7f).method_5905("ocelot");
    public static final class_1299<?> field_6104 = class_1300.method_5903(null, class_1311.field_6294).method_17687(0.5f, 0.9f).method_5905("parrot");

    @Nullable final class_4049<T> factory;
    final class_1311 group;
    final float width, height;
    final boolean summonable, saveable;
    final String id;

    private class_1299(@Nullable class_4049<T> factory, class_1311 group, float width, float height,
                       boolean summonable, boolean saveable, String id) {
        this.factory = factory;
        this.group = group;
        this.width = width;
        this.height = height;
        this.summonable = summonable;
        this.saveable = saveable;
        this.id = id;
    }

    @Nullable public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    @Override public String toString() { return "EntityType{" + id + "}"; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 group;
        private float width = 0.6f, height = 1.8f;
        private boolean summonable = true, saveable = true;

        private class_1300(class_4049<T> factory, class_1311 group) {
            this.factory = factory;
            this.group = group;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory, group);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1300<T> method_5901() { summonable = false; return this; }

        public class_1300<T> method_5904() { saveable = false; return this; }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, group, width, height, summonable, saveable, id);
        }
    }
}
