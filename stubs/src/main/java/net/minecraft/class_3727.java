// Stand-in for Minecraft 1.20.1 (intermediary class_3727, EntityShapeContext): only what Colonial Delight uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3727 implements class_3726 {
    @Nullable private final class_1297 entity;

    class_3727(@Nullable class_1297 entity) { this.entity = entity; }

    @Nullable public class_1297 method_32480() { return entity; }
}
