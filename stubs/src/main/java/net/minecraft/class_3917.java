// Stand-in for Minecraft 1.20.1 (intermediary class_3917, ScreenHandlerType): only what Colonial Delight uses.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 = register("generic_9x3",
            (id, inventory) -> new class_1707(class_3917.field_17326, id, inventory, new class_1277(27), 3));
    public static final class_3917<class_1707> field_17327 = register("generic_9x6",
            (id, inventory) -> new class_1707(class_3917.field_17327, id, inventory, new class_1277(54), 6));

    private final class_3918<T> factory;

    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    /** The menu as the client builds it: blank, to be filled in from the server's. */
    public T create(int syncId, class_1661 inventory) {
        return factory.create(syncId, inventory);
    }

    private static <T extends class_1703> class_3917<T> register(String path, class_3918<T> factory) {
        return class_2378.method_10230(class_7923.field_41187, new class_2960("minecraft", path), new class_3917<>(factory, class_7701.field_40182));
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 inventory);
    }
}
