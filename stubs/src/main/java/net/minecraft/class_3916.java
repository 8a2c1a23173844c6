// Stand-in for Minecraft 1.20.1 (intermediary class_3916, LecternScreenHandler): the lectern's menu: its one book slot's
// stack and the page it is open at.
package net.minecraft;

public class class_3916 extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 properties;

    public class_3916(int syncId, class_1263 inventory, class_3913 properties) {
        super(null, syncId);
        method_17359(inventory, 1);
        method_17361(properties, 1);
        this.inventory = inventory;
        this.properties = properties;
    }

    public class_1799 method_17418() {
        return inventory.method_5438(0);
    }

    public int method_17419() {
        return properties.method_17390(0);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }
}
