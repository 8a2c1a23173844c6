// Stand-in for Minecraft 1.20.1 (intermediary class_809, ModelTransformation): a model's display transforms by context (identity when unset).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_809 {
    public static final class_809 field_4301 = new class_809(Map.of());
    private final Map<class_811, class_804> transforms;

    public class_809(Map<class_811, class_804> transforms) {
        this.transforms = transforms.isEmpty() ? Map.of() : new EnumMap<>(transforms);
    }

    public class_804 method_3503(class_811 mode) { return transforms.getOrDefault(mode, class_804.field_4284); }
}
