/*
 * Drives the apple cabinet through a real placement and right-click. The OPEN state follows
 * whether a player is viewing the cabinet, and method_9572 gives 1 while it is viewed and 0 once
 * nobody is. Closing the menu or walking away both let the door shut within 10 ticks.
 */
package com.zenlalix.colonialdelight.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialdelight.Host;
import com.zenlalix.colonialdelight.registry.CDBlocks;

import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

/** The apple cabinet: a 27-slot cupboard whose door opens while a player has it open. */
class AppleCabinetTest {
    private static final class_2338 POS = new class_2338(0, 0, 0);

    @Test
    void openingStoresItemsAndSwingsTheDoorWhileViewed() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.APPLE_CABINET_ITEM, POS);
        assertEquals(class_2350.field_11035, level.method_8320(POS).method_11654(AppleCabinetBlock.FACING));
        Host.hold(player, class_1802.field_8279, 64);
        assertTrue(Host.use(player, POS, class_2350.field_11035).method_23665());
        class_1707 menu = (class_1707) player.field_7512;
        assertEquals(27 + 36, menu.field_7761.size());
        assertTrue(level.method_8320(POS).method_11654(AppleCabinetBlock.OPEN));
        // Quick-moves the held stack. After the 27 cabinet slots come 27 main inventory slots and
        // then the hotbar, so 27 + 27 + the selected hotbar index is the slot holding the stack in
        // hand, and all 64 items must land in cabinet slot 0.
        menu.method_7593(27 + 27 + player.method_31548().field_7545, 0, class_1713.field_7794, player);
        assertEquals(64, menu.method_7629().method_5438(0).method_7947());
        assertTrue(player.method_6047().method_7960());
        assertEquals(1, CDBlocks.APPLE_CABINET.method_9572(level.method_8320(POS), level, POS));
        player.method_7346();
        Host.tick(level, 10);
        assertFalse(level.method_8320(POS).method_11654(AppleCabinetBlock.OPEN));
    }

    @Test
    void aViewerWhoWalksOffNoLongerHoldsTheDoorOpen() {
        class_3218 level = Host.level();
        class_3222 player = Host.player(level);
        Host.place(player, CDBlocks.APPLE_CABINET_ITEM, POS);
        Host.use(player, POS, class_2350.field_11035);
        assertTrue(level.method_8320(POS).method_11654(AppleCabinetBlock.OPEN));
        // The menu is never closed here; moving the player 17 blocks away (z 3.5 to 20.5) must on
        // its own end the viewing.
        player.method_5814(0.5, 0, 20.5);
        Host.tick(level, 10);
        assertFalse(level.method_8320(POS).method_11654(AppleCabinetBlock.OPEN));
        assertEquals(0, CDBlocks.APPLE_CABINET.method_9572(level.method_8320(POS), level, POS));
    }
}
