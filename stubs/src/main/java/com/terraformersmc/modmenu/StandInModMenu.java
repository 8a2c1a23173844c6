// Stand-in for Mod Menu's mod list: keeps each mod's `modmenu` entry and opens its config screen, as the list's Config button does.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class StandInModMenu {
    private static final Map<String, ModMenuApi> ENTRIES = new LinkedHashMap<>();

    private StandInModMenu() {}

    /** Called by the launcher for each `modmenu` entrypoint instance. */
    public static void register(String modId, Object entry) {
        ENTRIES.put(modId, (ModMenuApi) entry);
    }

    /** Asks the mod's entry for its factory and opens the screen it builds; null (nothing opened) when there is none. */
    public static class_437 open(String modId, class_437 parent) {
        ModMenuApi entry = ENTRIES.get(modId);
        class_437 screen = entry == null ? null : entry.getModConfigScreenFactory().create(parent);
        if (screen != null) class_310.method_1551().method_1507(screen);
        return screen;
    }
}
