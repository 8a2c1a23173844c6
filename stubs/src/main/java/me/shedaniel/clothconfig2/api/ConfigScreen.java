// Stand-in for Cloth Config's built config screen: lists the categories' entries; Save writes them back, Cancel/Escape returns to the parent.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class ConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable saving;

    ConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable saving) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.saving = saving;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** Save & Quit: every entry's save consumer in order, then the saving runnable, then back to the parent. Returns whether a changed entry needs a restart.
     *  Refused (nothing saved, the screen stays) while an entry's value is outside its bounds. */
    public boolean save() {
        if (categories.stream().flatMap(c -> c.getEntries().stream()).anyMatch(ConfigEntry::hasError)) return false;
        boolean restart = false;
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.getEntries()) {
                restart |= entry.requiresRestart() && entry.edited();
                entry.save();
            }
        }
        saving.run();
        if (field_22787 != null && field_22787.field_1755 == this) method_25419();
        return restart;
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        method_25420(graphics);
        graphics.method_51439(field_22793, field_22785, (field_22789 - field_22793.method_27525(field_22785)) / 2, 8, 0xFFFFFF, true);
        int y = 30;
        for (ConfigCategory category : categories) {
            for (ConfigEntry<?> entry : category.getEntries()) {
                graphics.method_51439(field_22793, entry.getFieldName(), 20, y, 0xFFFFFF, true);
                graphics.method_51433(field_22793, String.valueOf(entry.getValue()), field_22789 - 80, y, 0xFFFFFF, true);
                y += 24;
            }
        }
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }
}
