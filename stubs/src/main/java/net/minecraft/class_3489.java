// Stand-in for Minecraft 1.20.1 (intermediary class_3489, ItemTags): the vanilla item tags Colonial Delight names.
package net.minecraft;

public class class_3489 {
    public static final class_6862<class_1792> field_23212 = of("logs_that_burn");
    public static final class_6862<class_1792> field_17487 = of("coals");
    public static final class_6862<class_1792> field_42615 = of("shovels");

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.field_41197, new class_2960("minecraft", path));
    }
}
