// Stand-in for Roughly Enough Items (REIServerPlugin, entrypoint "rei_common"): only what Colonial Delight uses.
package me.shedaniel.rei.api.common.plugins;

import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;

public interface REIServerPlugin {
    default void registerDisplaySerializer(DisplaySerializerRegistry registry) {}
}
