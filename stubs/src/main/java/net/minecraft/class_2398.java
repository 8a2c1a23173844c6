// Stand-in for Minecraft 1.20.1 (intermediary class_2398, ParticleTypes): only the particle types Colonial Delight names,
// under their vanilla ids, registered in the particle type registry.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2398 {
    public static final class_2400 field_11240 = simple("flame");
    public static final class_2400 field_11251 = simple("smoke");
    public static final class_2400 field_11237 = simple("large_smoke");
    public static final class_2400 field_17430 = simple("campfire_cosy_smoke", true);
    public static final class_2400 field_27783 = simple("small_flame");
    public static final class_2400 field_11241 = simple("bubble_pop");
    public static final class_2400 field_11247 = simple("bubble");
    /**
     * The item type has a null parameters factory here; Minecraft's has one that builds item
     * effects from commands and packets.
     */
    public static final class_2396<class_2392> field_11218 = register("item", new class_2396<class_2392>(false, null) {
        @Override public Codec<class_2392> method_29138() { return class_1799.field_24671.xmap(s -> new class_2392(this, s), e -> e.stack); }
    });

    private static class_2400 simple(String id) { return simple(id, false); }

    private static class_2400 simple(String id, boolean alwaysShow) { return register(id, new class_2400(alwaysShow)); }

    private static <T extends class_2396<?>> T register(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, new class_2960("minecraft", id), type);
    }
}
