// Stand-in for Minecraft 1.20.1 (intermediary class_1263, Inventory): only what Colonial Delight uses.
package net.minecraft;

public interface class_1263 extends class_3829 {
    int method_5439();
    boolean method_5442();
    class_1799 method_5438(int slot);
    class_1799 method_5434(int slot, int amount);
    class_1799 method_5441(int slot);
    void method_5447(int slot, class_1799 stack);
    void method_5431();
    boolean method_5443(class_1657 player);

    default int method_5444() { return 64; }
    default void method_5435(class_1657 player) {}
    default void method_5432(class_1657 player) {}
    default boolean method_5437(int slot, class_1799 stack) { return true; }
    default boolean method_49104(class_1263 into, int slot, class_1799 stack) { return true; }

    /** The block entity is still in its level and the player stands within 8 blocks of its centre. */
    static boolean method_49105(class_2586 blockEntity, class_1657 player) {
        class_1937 level = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        return level != null && level.method_8321(pos) == blockEntity
                && player.method_19538().method_1022(class_243.method_24953(pos)) <= 8.0;
    }
}
