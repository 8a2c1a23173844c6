/*
 * Checks how CDConfig.load treats the properties file in the loader's config directory. A missing
 * file is rewritten with all 11 keys at their defaults, and a partial file is read, repaired and
 * completed. A file with undecodable bytes is kept byte for byte while the defaults stay in force.
 * All three tests share the one file, so each test that writes it deletes it and reloads in a
 * finally block, which leaves later tests on defaults.
 */
package com.zenlalix.colonialdelight;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** config/colonialdelight.properties: completed with every key, bad numbers fall back, out-of-range ones are clamped, an unreadable file is kept. */
class ConfigTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("colonialdelight.properties");

    /**
     * Parses the file that load left behind, so the assertions check what reached the disk and not
     * only the values held in memory.
     */
    private static Properties written() throws IOException {
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(FILE)) {
            props.load(in);
        }
        return props;
    }

    @Test
    void aMissingFileIsWrittenWithEveryKeyAtItsDefault() throws IOException {
        Host.boot();
        Files.deleteIfExists(FILE);
        CDConfig.load();
        Properties props = written();
        assertEquals(11, props.size());
        assertEquals("true", props.getProperty("vine_pumpkins_and_melons"));
        assertEquals("false", props.getProperty("food_effect_particles"));
        assertEquals("16", props.getProperty("trough_crowd_radius"));
        assertEquals("3", props.getProperty("fish_trap_capacity"));
    }

    @Test
    void aPartialFileIsCompletedWithBadNumbersAtTheirDefaultsAndOthersClamped() throws IOException {
        Host.boot();
        try {
            // Four cases in one file: a valid boolean; 20, above the fish trap's range, read back
            // as 8; a non-number, back to the default 16; and a negative count, raised to 0.
            Files.writeString(FILE, "alcohol=false\nfish_trap_capacity=20\ntrough_crowd_radius=wide\ntrough_baby_meal_minutes=-3\n");
            CDConfig.load();
            assertFalse(CDConfig.alcohol());
            assertEquals(8, CDConfig.fishTrapCapacity());
            assertEquals(16, CDConfig.troughCrowdRadius());
            assertEquals(0, CDConfig.troughBabyMinutes());
            assertTrue(CDConfig.vinePumpkinsAndMelons());
            Properties props = written();
            assertEquals(11, props.size());
            assertEquals("8", props.getProperty("fish_trap_capacity"));
            assertEquals("24", props.getProperty("trough_crowd_limit"));
        } finally {
            Files.deleteIfExists(FILE);
            CDConfig.load();
        }
    }

    @Test
    void aFileThatCannotBeReadIsLeftAsItIs() throws IOException {
        Host.boot();
        try {
            // A lone 0xFF byte is never valid UTF-8, so the file cannot be read as text; load must
            // keep the default (alcohol stays true) and must not overwrite the file.
            byte[] bad = {'a', 'l', 'c', 'o', 'h', 'o', 'l', '=', (byte) 0xFF, '\n'};
            Files.write(FILE, bad);
            CDConfig.load();
            assertTrue(CDConfig.alcohol());
            assertArrayEquals(bad, Files.readAllBytes(FILE));
        } finally {
            Files.deleteIfExists(FILE);
            CDConfig.load();
        }
    }
}
