/*
 * Common half of the REI integration: it registers every category from CDReiCategories as not
 * serializable, so REI never tries to encode these displays.
 */
package com.zenlalix.colonialdelight.compat.rei;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.DisplaySerializerRegistry;
import me.shedaniel.rei.api.common.plugins.REIServerPlugin;

public class CDReiCommonPlugin implements REIServerPlugin {
    @Override
    public void registerDisplaySerializer(DisplaySerializerRegistry registry) {
        // Keep this list in step with CDReiCategories and the client plugin, which both hold the
        // same eleven identifiers.
        for (CategoryIdentifier<ProcessDisplay> id : List.of(
                CDReiCategories.SMOKING,
                CDReiCategories.SMOKEHOUSE,
                CDReiCategories.DRYING,
                CDReiCategories.BAKING,
                CDReiCategories.PRESSING,
                CDReiCategories.CHURNING,
                CDReiCategories.SAWING,
                CDReiCategories.FERMENTING,
                CDReiCategories.DISTILLING,
                CDReiCategories.SIMMERING,
                CDReiCategories.SAUCEPAN)) {
            registry.registerNotSerializable(id);
        }
    }
}
