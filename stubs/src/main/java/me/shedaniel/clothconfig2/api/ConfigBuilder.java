// Stand-in for Cloth Config's ConfigBuilder: collects title, parent, categories and the saving runnable, and builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private class_437 parent;
    private class_2561 title = class_2561.method_43473();
    private Runnable saving = () -> {};

    private ConfigBuilder() {}

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable saving) {
        this.saving = saving;
        return this;
    }

    public ConfigCategory getOrCreateCategory(class_2561 title) {
        // This stub matches categories by the title's plain string, while Cloth Config keys them
        // by the Text itself.
        return categories.computeIfAbsent(title.getString(), k -> new ConfigCategory(title));
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public class_437 build() {
        return new ConfigScreen(parent, title, List.copyOf(categories.values()), saving);
    }
}
