// Stand-in for Minecraft 1.20.1 (intermediary class_3852, VillagerProfession): only what Colonial Delight uses.
package net.minecraft;

public final class class_3852 {
    public static final class_3852 field_17056 = new class_3852("farmer");

    private final String id;

    private class_3852(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
