// Stand-in for Cloth Config's ConfigCategory: a titled list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/**
 * A title and its entries, kept in the order added.
 */
public final class ConfigCategory {
    private final class_2561 title;
    private final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 title) {
        this.title = title;
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<ConfigEntry<?>> getEntries() {
        return entries;
    }
}
