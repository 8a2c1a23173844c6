// Stand-in for Minecraft 1.20.1 (intermediary class_5712, GameEvent): only the events Colonial Delight names, by vanilla id.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_5712 {
    public static final class_5712 field_28164 = new class_5712("block_place");
    public static final class_5712 field_28165 = new class_5712("block_destroy");
    public static final class_5712 field_28166 = new class_5712("fluid_place");
    public static final class_5712 field_28167 = new class_5712("fluid_pickup");
    public static final class_5712 field_28733 = new class_5712("block_change");
    public static final class_5712 field_28735 = new class_5712("eat");

    /**
     * In the game a game event also carries a notification range, but this stub keeps only the id.
     */
    private final String id;

    private class_5712(String id) { this.id = id; }

    @Override public String toString() { return "GameEvent{minecraft:" + id + "}"; }

    public record class_7397(@Nullable class_1297 sourceEntity, @Nullable class_2680 affectedState) {
        public static class_7397 method_43286(@Nullable class_1297 entity, @Nullable class_2680 state) { return new class_7397(entity, state); }

        public static class_7397 method_43287(@Nullable class_2680 state) { return new class_7397(null, state); }
    }
}
