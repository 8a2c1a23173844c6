/*
 * Registers the mod's three menu types under its ids in the menu registry when the class
 * initializes. The saw bench and feeding trough use the plain menu type with a constructor
 * reference and the shared class_7701.field_40182 argument. The stove uses Fabric's
 * ExtendedScreenHandlerType, so its factory also receives the opening buffer.
 */
package com.zenlalix.colonialdelight.registry;

import com.zenlalix.colonialdelight.CDIds;
import com.zenlalix.colonialdelight.menu.FeedingTroughMenu;
import com.zenlalix.colonialdelight.menu.SawBenchMenu;
import com.zenlalix.colonialdelight.menu.StoveMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class CDMenus {
    private CDMenus() {}

    public static final class_3917<SawBenchMenu> SAW_BENCH = class_2378.method_10230(
            class_7923.field_41187, CDIds.of("saw_bench"),
            new class_3917<>(SawBenchMenu::new, class_7701.field_40182));

    // The stove menu reads its block position from the opening packet.
    public static final ExtendedScreenHandlerType<StoveMenu> STEW_STOVE = class_2378.method_10230(
            class_7923.field_41187, CDIds.of("stew_stove"),
            new ExtendedScreenHandlerType<>((sync, inv, buf) -> new StoveMenu(sync, inv, buf.method_10811())));

    public static final class_3917<FeedingTroughMenu> FEEDING_TROUGH = class_2378.method_10230(
            class_7923.field_41187, CDIds.of("feeding_trough"),
            new class_3917<>(FeedingTroughMenu::new, class_7701.field_40182));

    /**
     * Empty; calling it triggers class initialization and with it all three registrations.
     */
    public static void register() {
    }
}
