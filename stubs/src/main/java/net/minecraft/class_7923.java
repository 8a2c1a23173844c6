// Stand-in for Minecraft 1.20.1 (intermediary class_7923, Registries): the static registries Colonial Delight uses.
package net.minecraft;

/**
 * Holds one static registry per content kind, each built on its class_7924 key; blocks, items,
 * entity types and potions also get an id (air, air, pig, empty), and the rest get null.
 */
public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, air());
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, air());
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_7924.field_41255, null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688, null);
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_7924.key("recipe_serializer"), null);
    public static final class_2378<class_3956<?>> field_41188 = new class_2378<>(class_7924.key("recipe_type"), null);
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_7924.key("particle_type"), null);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.key("entity_type"),
            new class_2960("minecraft", "pig"));
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_7924.key("menu"), null);
    public static final class_2378<class_1291> field_41174 = new class_2378<>(class_7924.key("mob_effect"), null);
    public static final class_2378<class_1887> field_41176 = new class_2378<>(class_7924.key("enchantment"), null);
    public static final class_2378<class_1842> field_41179 = new class_2378<>(class_7924.key("potion"),
            new class_2960("minecraft", "empty"));
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_7924.key("sound_event"), null);

    private static class_2960 air() { return new class_2960("minecraft", "air"); }
}
