package com.zenlalix.colonialdelight.compat.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The Mod Menu entry: the mod list's config button opens {@link CDConfigScreen}.
 *
 * <p>That screen is built with Cloth Config, so without Cloth Config the mod offers no screen.
 */
public final class CDModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // CDConfigScreen is only reached when Cloth Config is loaded, so its Cloth Config classes
        // are never resolved against an absent mod; a null screen tells Mod Menu there is none.
        if (!FabricLoader.getInstance().isModLoaded("cloth-config")) return parent -> null;
        return CDConfigScreen::create;
    }
}
