/*
 * Builds the Cloth Config screen for the mod's options and returns it to show over the parent
 * screen. create copies the current CDConfig values into three small arrays, each entry's save
 * consumer writes its edited value into its own array slot, and the saving runnable pushes the
 * arrays back through setTrough, setFishTrap and set. lines supplies each entry's tooltip keys,
 * and withRestartNote appends a restart note for options that require one.
 */
package com.zenlalix.colonialdelight.compat.modmenu;

import com.zenlalix.colonialdelight.CDConfig;

import java.util.Arrays;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * The config screen, built with Cloth Config.
 *
 * <p>Every control reads its starting value from {@link CDConfig} and stages changes in
 * local copies that write back on save.
 */
public final class CDConfigScreen {
    /**
     * Prefix shared by every title, label, tooltip and restart key here; for example KEY + "vines"
     * + ".tooltip.1" gives colonialdelight.config.vines.tooltip.1.
     */
    private static final String KEY = "colonialdelight.config.";

    private CDConfigScreen() {}

    /**
     * Each call builds a new screen with its own staged arrays, and CDConfig is written only from
     * the saving runnable, never from the save consumers.
     */
    public static class_437 create(class_437 parent) {
        // Staged copies; set(...) writes them back on save.
        boolean[] toggles = {
                CDConfig.vinePumpkinsAndMelons(),
                CDConfig.alcohol(),
                CDConfig.foodEffectParticles(),
                CDConfig.overrideAppleCider(),
                CDConfig.redoneSweetBerryBushes(),
        };
        // Index order (adult extra minutes, baby minutes, crowd limit, crowd radius) must match
        // the argument order of setTrough and the slots the entries below write to; the same goes
        // for fishTrap with setFishTrap (catch minutes, then capacity).
        int[] trough = {
                CDConfig.troughAdultExtraMinutes(),
                CDConfig.troughBabyMinutes(),
                CDConfig.troughCrowdLimit(),
                CDConfig.troughCrowdRadius(),
        };
        int[] fishTrap = {
                CDConfig.fishTrapCatchMinutes(),
                CDConfig.fishTrapCapacity(),
        };

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471(KEY + "title"))
                .setSavingRunnable(() -> {
                    CDConfig.setTrough(trough[0], trough[1], trough[2], trough[3]);
                    CDConfig.setFishTrap(fishTrap[0], fishTrap[1]);
                    // Changing the sweet berry bush option reloads resources.
                    boolean bushesBefore = CDConfig.redoneSweetBerryBushes();
                    // bushesBefore has to be read before this call replaces the stored flag. The
                    // toggles keep their array order here, so toggles[3] is the cider option and
                    // toggles[4] the bushes option.
                    CDConfig.set(toggles[0], toggles[1], toggles[2], toggles[3], toggles[4]);
                    // The reload runs only on a real change, so turning the option off and back on
                    // before saving compares equal and skips it.
                    if (bushesBefore != toggles[4]) class_310.method_1551().method_1521();
                });

        ConfigCategory general = builder.getOrCreateCategory(
                class_2561.method_43471(KEY + "category"));
        ConfigEntryBuilder entries = builder.entryBuilder();

        general.addEntry(entries.startBooleanToggle(
                class_2561.method_43471(KEY + "vines"), toggles[0])
                .setDefaultValue(true)
                .setTooltip(lines("vines", 5))
                .setSaveConsumer(v -> toggles[0] = v)
                .build());

        // requireRestart lets Cloth Config flag the change as needing a restart, and
        // withRestartNote repeats that in the tooltip; cider below is handled the same way.
        general.addEntry(entries.startBooleanToggle(
                class_2561.method_43471(KEY + "alcohol"), toggles[1])
                .setDefaultValue(true)
                .setTooltip(withRestartNote(lines("alcohol", 3)))
                .requireRestart()
                .setSaveConsumer(v -> toggles[1] = v)
                .build());

        general.addEntry(entries.startBooleanToggle(
                class_2561.method_43471(KEY + "particles"), toggles[2])
                .setDefaultValue(false)
                .setTooltip(lines("particles", 3))
                .setSaveConsumer(v -> toggles[2] = v)
                .build());

        // Entries appear in the order they are added, so bushes is listed before cider even though
        // they use slots 4 and 3.
        general.addEntry(entries.startBooleanToggle(
                class_2561.method_43471(KEY + "bushes"), toggles[4])
                .setDefaultValue(true)
                .setTooltip(lines("bushes", 4))
                .setSaveConsumer(v -> toggles[4] = v)
                .build());

        general.addEntry(entries.startBooleanToggle(
                class_2561.method_43471(KEY + "cider"), toggles[3])
                .setDefaultValue(true)
                .setTooltip(withRestartNote(lines("cider", 4)))
                .requireRestart()
                .setSaveConsumer(v -> toggles[3] = v)
                .build());

        // The value shown on open comes from trough[0]; the default of 5 is only what resetting
        // the field restores, and min and max bound what the field accepts.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trough_adult"), trough[0])
                .setDefaultValue(5).setMin(0).setMax(120)
                .setTooltip(lines("trough_adult", 3))
                .setSaveConsumer(v -> trough[0] = v)
                .build());
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trough_baby"), trough[1])
                .setDefaultValue(2).setMin(0).setMax(60)
                .setTooltip(lines("trough_baby", 2))
                .setSaveConsumer(v -> trough[1] = v)
                .build());
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trough_crowd"), trough[2])
                .setDefaultValue(24).setMin(0).setMax(1000)
                .setTooltip(lines("trough_crowd", 3))
                .setSaveConsumer(v -> trough[2] = v)
                .build());
        // Radius has a floor of 1, unlike the crowd limit entry above, which accepts 0.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trough_radius"), trough[3])
                .setDefaultValue(16).setMin(1).setMax(64)
                .setTooltip(lines("trough_radius", 1))
                .setSaveConsumer(v -> trough[3] = v)
                .build());

        // Both fish trap fields need at least 1; capacity tops out at 8.
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trap_minutes"), fishTrap[0])
                .setDefaultValue(4).setMin(1).setMax(120)
                .setTooltip(lines("trap_minutes", 2))
                .setSaveConsumer(v -> fishTrap[0] = v)
                .build());
        general.addEntry(entries.startIntField(
                        class_2561.method_43471(KEY + "trap_capacity"), fishTrap[1])
                .setDefaultValue(3).setMin(1).setMax(8)
                .setTooltip(lines("trap_capacity", 2))
                .setSaveConsumer(v -> fishTrap[1] = v)
                .build());

        return builder.build();
    }

    /**
     * Tooltip lines `colonialdelight.config.<option>.tooltip.N` for N in 1..count.
     */
    private static class_2561[] lines(String option, int count) {
        // count is the array length and must match how many tooltip keys the option has: "alcohol"
        // with 3 yields keys ending .tooltip.1 to .tooltip.3, since i + 1 makes them one-based.
        class_2561[] out = new class_2561[count];
        for (int i = 0; i < count; i++) {
            out[i] = class_2561.method_43471(KEY + option + ".tooltip." + (i + 1));
        }
        return out;
    }

    /**
     * {@link #lines} plus a blank line and the coloured restart note.
     */
    private static class_2561[] withRestartNote(class_2561[] base) {
        // copyOf grows the array by two and leaves the new slots null until they are filled below;
        // a 3-line base becomes length 5, with the blank line at index 3 and the note at 4.
        class_2561[] out = Arrays.copyOf(base, base.length + 2);
        out[base.length] = class_2561.method_43473();
        // Every option that uses this helper shares the single KEY + "restart" note.
        out[base.length + 1] = class_2561.method_43471(KEY + "restart")
                .method_27692(class_124.field_1065);
        return out;
    }
}
