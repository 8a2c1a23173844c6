// Stand-in for Mod Menu's ModMenuApi (the `modmenu` entrypoint): only what Colonial Delight uses.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
