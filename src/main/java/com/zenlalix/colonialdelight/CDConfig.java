package com.zenlalix.colonialdelight;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Settings, read from {@code config/colonialdelight.properties} and rewritten with every
 * option spelled out.
 */
public final class CDConfig {

    /**
     * Resolved against Fabric's config directory in path(); load and save both read and write
     * there.
     */
    private static final String FILE = "colonialdelight.properties";
    // What each of them does, and when it takes effect, is spelled out in the header.
    private static final String VINES = "vine_pumpkins_and_melons";
    private static final String ALCOHOL = "alcohol";
    private static final String FOOD_PARTICLES = "food_effect_particles";
    private static final String CIDER = "override_farmers_delight_cider";
    private static final String BUSHES = "redone_sweet_berry_bushes";
    private static final String TROUGH_ADULT = "trough_adult_extra_cooldown_minutes";
    private static final String TROUGH_BABY = "trough_baby_meal_minutes";
    private static final String TROUGH_CROWD = "trough_crowd_limit";
    private static final String TROUGH_RADIUS = "trough_crowd_radius";
    private static final String TRAP_MINUTES = "fish_trap_catch_minutes";
    private static final String TRAP_CAPACITY = "fish_trap_capacity";

    private CDConfig() {}

    /**
     * Each default appears here and as the fallback in load, and most also in the header text
     * save writes. Keep them in step.
     */
    private static boolean vinePumpkinsAndMelons = true;
    private static boolean alcohol = true;
    private static boolean foodEffectParticles = false;
    private static boolean overrideAppleCider = true;
    private static boolean redoneSweetBerryBushes = true;
    // The Feeding Trough's pacing, on top of vanilla's own breeding cooldown, and its crowd
    // limit within a radius in blocks.
    private static int troughAdultExtraMinutes = 5;
    private static int troughBabyMinutes = 2;
    private static int troughCrowdLimit = 24;
    private static int troughCrowdRadius = 16;
    // The fish trap's pacing and how many fish it holds.
    private static int fishTrapCatchMinutes = 4;
    private static int fishTrapCapacity = 3;

    public static int troughAdultExtraMinutes() { return troughAdultExtraMinutes; }
    public static int troughBabyMinutes() { return troughBabyMinutes; }
    public static int troughCrowdLimit() { return troughCrowdLimit; }
    public static int troughCrowdRadius() { return troughCrowdRadius; }
    public static int fishTrapCatchMinutes() { return fishTrapCatchMinutes; }
    public static int fishTrapCapacity() { return fishTrapCapacity; }

    public static boolean redoneSweetBerryBushes() { return redoneSweetBerryBushes; }
    public static boolean overrideAppleCider() { return overrideAppleCider; }
    // Whether a dish's Nourishment and Comfort throw potion particles off the player. Off by
    // default; the effect's icon shows either way.
    public static boolean foodEffectParticles() { return foodEffectParticles; }
    // Whether the drinks, their stations and their recipes are enabled.
    public static boolean alcohol() { return alcohol; }
    // Whether pumpkin and melon seeds grow a vine with the fruit on it, instead of vanilla's
    // stem and gourd block. Switch it off for automatic farms, which need the vanilla stems.
    public static boolean vinePumpkinsAndMelons() { return vinePumpkinsAndMelons; }

    /**
     * Overwrites every field from the file. A missing file leaves the defaults, and save then
     * creates it.
     */
    public static void load() {
        Path path = path();
        Properties props = new Properties();
        boolean read = true;
        if (Files.exists(path)) {
            try (Reader in = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                props.load(in);
            } catch (IOException e) {
                // After a failed read, props may lack keys; the defaults fill them, and the file is
                // left as it is so the user's settings are not lost.
                read = false;
                ColonialDelight.LOGGER.warn("Could not read {} - using the defaults", path, e);
            }
        }
        // Boolean.parseBoolean gives true only for "true", in any case, so "yes" or a typo turns a
        // default-on switch off.
        vinePumpkinsAndMelons = Boolean.parseBoolean(props.getProperty(VINES, "true").trim());
        alcohol = Boolean.parseBoolean(props.getProperty(ALCOHOL, "true").trim());
        foodEffectParticles = Boolean.parseBoolean(props.getProperty(FOOD_PARTICLES, "false").trim());
        overrideAppleCider = Boolean.parseBoolean(props.getProperty(CIDER, "true").trim());
        redoneSweetBerryBushes = Boolean.parseBoolean(props.getProperty(BUSHES, "true").trim());
        // A trough crowd limit of 0 is allowed and means no limit, while the radius starts at 1.
        // For example, "500" for the adult minutes loads as 120.
        troughAdultExtraMinutes = readInt(props, TROUGH_ADULT, 5, 0, 120);
        troughBabyMinutes = readInt(props, TROUGH_BABY, 2, 0, 60);
        troughCrowdLimit = readInt(props, TROUGH_CROWD, 24, 0, 1000);
        troughCrowdRadius = readInt(props, TROUGH_RADIUS, 16, 1, 64);
        fishTrapCatchMinutes = readInt(props, TRAP_MINUTES, 4, 1, 120);
        fishTrapCapacity = readInt(props, TRAP_CAPACITY, 3, 1, 8);
        // Write it back when the file is missing or lacks a key, so it always lists every
        // setting. A file that could not be read is left alone.
        if (read && (!Files.exists(path) || !props.stringPropertyNames().containsAll(current().stringPropertyNames()))) {
            save();
        }
    }

    /**
     * Takes the on/off settings and writes them.
     */
    public static void set(boolean vines, boolean drink, boolean particles, boolean cider,
                           boolean bushes) {
        // Leaves the numeric settings as they are. A change to alcohol or cider reaches the
        // datapack conditions only after a restart.
        vinePumpkinsAndMelons = vines;
        alcohol = drink;
        foodEffectParticles = particles;
        overrideAppleCider = cider;
        redoneSweetBerryBushes = bushes;
        save();
    }

    /** The Feeding Trough's four numbers, kept from going below their minimums. */
    public static void setTrough(int adultExtra, int babyMinutes, int crowdLimit, int crowdRadius) {
        // Only the floors apply here. A value above readInt's maximum is saved as given and cut on
        // the next load, so a radius of 100 becomes 64.
        troughAdultExtraMinutes = Math.max(0, adultExtra);
        troughBabyMinutes = Math.max(0, babyMinutes);
        troughCrowdLimit = Math.max(0, crowdLimit);
        troughCrowdRadius = Math.max(1, crowdRadius);
        save();
    }

    /** The Fish Trap's two numbers, clamped to their ranges. */
    public static void setFishTrap(int catchMinutes, int capacity) {
        // Uses the same ranges as load, so a capacity of 0 becomes 1 and 20 becomes 8.
        fishTrapCatchMinutes = Math.max(1, Math.min(120, catchMinutes));
        fishTrapCapacity = Math.max(1, Math.min(8, capacity));
        save();
    }

    /**
     * Clamps to [min, max]. A non-number, including one too big for an int such as "9999999999",
     * gives the fallback rather than max, and the fallback itself is not clamped.
     */
    private static int readInt(Properties props, String key, int fallback, int min, int max) {
        try {
            return Math.max(min, Math.min(max,
                Integer.parseInt(props.getProperty(key, String.valueOf(fallback)).trim())));
        } catch (NumberFormatException e) {
            ColonialDelight.LOGGER.warn("{} in the settings is not a whole number - using {}",
                key, fallback);
            return fallback;
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE);
    }

    // The settings as they stand, keys and all.
    private static Properties current() {
        // load checks the file's keys against this key set, and save writes only these keys, so a
        // setting left out here is never written.
        Properties props = new Properties();
        props.setProperty(VINES, String.valueOf(vinePumpkinsAndMelons));
        props.setProperty(ALCOHOL, String.valueOf(alcohol));
        props.setProperty(FOOD_PARTICLES, String.valueOf(foodEffectParticles));
        props.setProperty(CIDER, String.valueOf(overrideAppleCider));
        props.setProperty(BUSHES, String.valueOf(redoneSweetBerryBushes));
        props.setProperty(TROUGH_ADULT, String.valueOf(troughAdultExtraMinutes));
        props.setProperty(TROUGH_BABY, String.valueOf(troughBabyMinutes));
        props.setProperty(TROUGH_CROWD, String.valueOf(troughCrowdLimit));
        props.setProperty(TROUGH_RADIUS, String.valueOf(troughCrowdRadius));
        props.setProperty(TRAP_MINUTES, String.valueOf(fishTrapCatchMinutes));
        props.setProperty(TRAP_CAPACITY, String.valueOf(fishTrapCapacity));
        return props;
    }

    /**
     * Writes all eleven settings under the header. A failed write is only logged, and the values
     * in memory stay as set.
     */
    private static void save() {
        Properties props = current();
        Path path = path();
        try (Writer out = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
            // The header names each key by its string, so renaming a key constant means changing
            // its text here too.
            props.store(out, " Colonial Delight settings. Also editable in game, from Mod Menu.\n"
                + " vine_pumpkins_and_melons: pumpkin and melon seeds grow vines with the fruit on them, harvested\n"
                + "   from the ripe vine, instead of vanilla stems and gourd blocks. Set false to keep vanilla stems\n"
                + "   (for automatic pumpkin/melon farms). Stems already planted are never changed. Takes effect at once.\n"
                + " alcohol: the drinks (hard cider, molasses beer, spruce beer, birch beer, mead), the fermenting tub\n"
                + "   and cask, the copper still and its spirits. Set false to remove their recipes and hide them.\n"
                + "   NEEDS A RESTART - the recipes are filtered as the datapack loads.\n"
                + " food_effect_particles: whether a dish's Nourishment and Comfort throw potion particles off the\n"
                + "   player. False by default - the effect's icon still shows, so you can see what dinner gave you.\n"
                + "   Takes effect at once.\n"
                + " override_farmers_delight_cider: whether Farmer's Delight's Apple Cider is brewed from our Apple\n"
                + "   Juice (true) or from their own two apples and sugar (false). NEEDS A RESTART - the recipes are\n"
                + "   chosen as the datapack loads.\n"
                + " redone_sweet_berry_bushes: draw vanilla's sweet berry bushes as leafy bushes with the berries\n"
                + "   hanging from the shoot tips, instead of vanilla's flat pictures. Only the look changes; growing,\n"
                + "   picking and the thorns are vanilla's. Takes effect on a resource reload (F3+T) or a restart.\n"
                + " trough_adult_extra_cooldown_minutes: Feeding Trough. Minutes an adult waits, after vanilla's own\n"
                + "   5-minute breeding cooldown, before it eats from a trough again. Default 5 (so every 10 minutes).\n"
                + " trough_baby_meal_minutes: Feeding Trough. Minutes between a baby's meals there; each one grows it\n"
                + "   as feeding it by hand does. Default 2.\n"
                + " trough_crowd_limit: Feeding Trough. Adults stop eating to breed once this many of their kind are\n"
                + "   near. Default 24; 0 for no limit.\n"
                + " trough_crowd_radius: Feeding Trough. How far, in blocks, that crowd is counted. Default 16.\n"
                + "   The four trough settings take effect at once.\n"
                + " fish_trap_catch_minutes: Fish Trap. The average minutes between catches in a baited trap, 1 to 120.\n"
                + "   Default 4.\n"
                + " fish_trap_capacity: Fish Trap. How many fish a trap holds before it stops until hauled, 1 to 8.\n"
                + "   Default 3. Both trap settings take effect at once.");
        } catch (IOException e) {
            ColonialDelight.LOGGER.warn("Could not write {}", path, e);
        }
    }
}
