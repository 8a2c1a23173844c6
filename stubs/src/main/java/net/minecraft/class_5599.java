// Stand-in for Minecraft 1.20.1 (intermediary class_5599, EntityModels): the vanilla layer definitions, for the layers in class_5602.
package net.minecraft;

import java.util.Map;

public final class class_5599 {
    private class_5599() {}

    public static Map<class_5601, class_5607> method_32073() {
        return Map.of(
                class_5602.field_27692, class_561.definition(),
                class_5602.field_27592, class_599.definition(),
                class_5602.field_27671, class_612.definition(),
                class_5602.field_27672, class_612.definition(),
                class_5602.field_27587, class_592.definition());
    }
}
