// Stand-in for Minecraft 1.20.1 (intermediary class_7924, RegistryKeys): the registry keys Colonial Delight names.
package net.minecraft;

/**
 * Builds each registry key from a path in the minecraft namespace; class_7923 reuses the
 * package-visible key method.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = key("block_entity_type");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = key("worldgen/configured_feature");
    public static final class_5321<class_2378<class_1761>> field_44688 = key("creative_mode_tab");

    static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(new class_2960("minecraft", path));
    }
}
