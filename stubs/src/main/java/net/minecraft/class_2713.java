// Stand-in for Minecraft 1.20.1 (intermediary class_2713, the unlock-recipes packet): its action and the recipe ids it carries.
package net.minecraft;

import java.util.List;

public record class_2713(class_2714 action, List<class_2960> ids) implements class_2596<Object> {
    /** The packet's action. */
    public enum class_2714 {
        field_12415
    }
}
