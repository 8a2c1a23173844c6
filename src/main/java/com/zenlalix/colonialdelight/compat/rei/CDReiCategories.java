/*
 * Holds the eleven REI category identifiers, each typed to ProcessDisplay and built from a
 * "plugin/..." path through CDIds.of. The client plugin routes recipe displays to them, registers
 * their categories and workstations, and the common plugin marks the same set as not serializable,
 * so a new category has to be added in each place.
 */
package com.zenlalix.colonialdelight.compat.rei;

import com.zenlalix.colonialdelight.CDIds;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;

/** Category identifiers shared by every REI plugin half. */
public final class CDReiCategories {
    /**
     * SMOKING and SMOKEHOUSE both hold smoking recipes; the client plugin picks between them by
     * each recipe's cabinetOnly flag.
     */
    public static final CategoryIdentifier<ProcessDisplay> SMOKING =
            CategoryIdentifier.of(CDIds.of("plugin/smoking"));
    public static final CategoryIdentifier<ProcessDisplay> SMOKEHOUSE =
            CategoryIdentifier.of(CDIds.of("plugin/smokehouse"));
    public static final CategoryIdentifier<ProcessDisplay> DRYING =
            CategoryIdentifier.of(CDIds.of("plugin/drying"));
    public static final CategoryIdentifier<ProcessDisplay> BAKING =
            CategoryIdentifier.of(CDIds.of("plugin/baking"));
    public static final CategoryIdentifier<ProcessDisplay> PRESSING =
            CategoryIdentifier.of(CDIds.of("plugin/pressing"));
    public static final CategoryIdentifier<ProcessDisplay> CHURNING =
            CategoryIdentifier.of(CDIds.of("plugin/churning"));
    public static final CategoryIdentifier<ProcessDisplay> SAWING =
            CategoryIdentifier.of(CDIds.of("plugin/sawing"));
    public static final CategoryIdentifier<ProcessDisplay> FERMENTING =
            CategoryIdentifier.of(CDIds.of("plugin/fermenting"));
    public static final CategoryIdentifier<ProcessDisplay> DISTILLING =
            CategoryIdentifier.of(CDIds.of("plugin/distilling"));
    /**
     * SIMMERING and SAUCEPAN both take StoveRecipe displays, separated by the recipe type that
     * fills them.
     */
    public static final CategoryIdentifier<ProcessDisplay> SIMMERING =
            CategoryIdentifier.of(CDIds.of("plugin/simmering"));
    public static final CategoryIdentifier<ProcessDisplay> SAUCEPAN =
            CategoryIdentifier.of(CDIds.of("plugin/saucepan"));

    private CDReiCategories() {}
}
