// Stand-in for Minecraft 1.20.1 (intermediary class_314, RecipeBookGroup): the recipe book's tabs, each shown by its icon
// stacks. The host has no vanilla book kinds, so no vanilla tabs; Colonial Delight's are added by the launcher's enum extension.
package net.minecraft;

import java.util.List;

public enum class_314 {
    ;

    private final List<class_1799> icons;

    class_314(class_1799... icons) {
        this.icons = List.of(icons);
    }

    public List<class_1799> icons() {
        return icons;
    }

    /** The tabs of a book kind: none for the host's own (it has no vanilla book kinds). */
    public static List<class_314> method_30285(class_5421 type) {
        return List.of();
    }
}
