package com.zenlalix.colonialdelight.port;

import java.util.function.Consumer;

import net.minecraft.class_1661;
import net.minecraft.class_1735;

/**
 * Menu helpers shared by our menus.
 */
public final class PortMenus {

    private PortMenus() {}

    /**
     * Adds the player's inventory: the 27 main slots in three rows from (left, top), then the 9
     * hotbar slots 58 pixels below top. Slots are 18 pixels apart.
     */
    public static void addStandardInventorySlots(Consumer<class_1735> addSlot, class_1661 inventory,
                                                 int left, int top) {
        // The main rows come first, so a menu with n slots of its own holds them at n to n+26 and
        // the hotbar at n+27 to n+35. Main slot (row, col) is inventory index 9 + row * 9 + col.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot.accept(new class_1735(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
            }
        }
        // Hotbar slot col is inventory index col.
        for (int col = 0; col < 9; col++) {
            addSlot.accept(new class_1735(inventory, col, left + col * 18, top + 58));
        }
    }
}
