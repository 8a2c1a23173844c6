// Stand-in for Minecraft 1.20.1 (intermediary class_4140, MemoryModuleType): only the memories Colonial Delight names.
package net.minecraft;

public class class_4140<U> {
    public static final class_4140<class_4142> field_18445 = new class_4140<>("walk_target");
    public static final class_4140<class_4099> field_18446 = new class_4140<>("look_target");

    private final String id;

    private class_4140(String id) { this.id = id; }

    @Override public String toString() { return "minecraft:" + id; }
}
