/*
 * Checks that the config screen opened through the Mod Menu entry edits the fish trap capacity,
 * writes it to colonialdelight.properties in the config directory, and that CDConfig.load reads it
 * back. Both fish trap values are read first and put back with CDConfig.setFishTrap in a finally
 * block, so later tests see the original settings even when an assertion fails.
 */
package com.zenlalix.colonialdelight.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.terraformersmc.modmenu.StandInModMenu;
import com.zenlalix.colonialdelight.CDConfig;
import com.zenlalix.colonialdelight.Host;

import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

import me.shedaniel.clothconfig2.api.ConfigEntry;
import me.shedaniel.clothconfig2.api.ConfigScreen;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The config screen opened from Mod Menu's entry, saved through CDConfig to config/colonialdelight.properties. */
class ConfigScreenTest {
    @BeforeAll
    static void boot() {
        Host.boot();
    }

    @Test
    void theModMenuEntryOpensTheScreenAndASavedValueIsWrittenAndReadBack() throws Exception {
        int minutes = CDConfig.fishTrapCatchMinutes();
        int capacity = CDConfig.fishTrapCapacity();
        try {
            assertEquals("7", saveCapacity(7));
            // Reloading from the file shows that the value survives a round trip through disk and
            // does not only live in memory.
            CDConfig.load();
            assertEquals(7, CDConfig.fishTrapCapacity());
        } finally {
            // setFishTrap takes both values together, which is why minutes is kept even though
            // only the capacity changes.
            CDConfig.setFishTrap(minutes, capacity);
        }
    }

    /** Opens the screen from Mod Menu, sets the fish trap capacity, saves; returns the value in the file. */
    @SuppressWarnings("unchecked")
    private static String saveCapacity(int value) throws Exception {
        ConfigScreen screen = (ConfigScreen) StandInModMenu.open("colonialdelight", null);
        // assertSame requires the returned screen to be the very object now held in field_1755 of
        // class_310.method_1551(), not only an equal one.
        assertSame(screen, class_310.method_1551().field_1755);
        // The entry is matched by its displayed label, resolved from the same translation key, so
        // the match holds whatever text the lang file gives; orElseThrow fails the test when no
        // entry in the first category carries that label.
        String name = class_2561.method_43471("colonialdelight.config.trap_capacity").getString();
        ConfigEntry<Integer> entry = (ConfigEntry<Integer>) screen.getCategories().get(0).getEntries().stream()
                .filter(e -> e.getFieldName().getString().equals(name)).findFirst().orElseThrow();
        entry.setValue(value);
        screen.save();
        Properties file = new Properties();
        try (Reader in = Files.newBufferedReader(FabricLoader.getInstance().getConfigDir().resolve("colonialdelight.properties"))) {
            file.load(in);
        }
        // getProperty gives null when the key is absent, and the caller's comparison with "7" then
        // fails.
        return file.getProperty("fish_trap_capacity");
    }
}
