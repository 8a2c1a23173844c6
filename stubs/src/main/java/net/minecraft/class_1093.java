// Stand-in for Minecraft 1.20.1 (intermediary class_1093, BasicBakedModel): fixed quad lists baked from a JSON model.
package net.minecraft;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1093 implements class_1087 {
    private final List<class_777> quads;
    private final Map<class_2350, List<class_777>> faceQuads;
    private final class_1058 sprite;
    private final class_809 transformation;

    /**
     * Only quads, sprite and display transforms are kept, where the game's model also carries
     * ambient occlusion, side lighting, depth and item overrides.
     */
    public class_1093(List<class_777> quads, Map<class_2350, List<class_777>> faceQuads, class_1058 sprite, class_809 transformation) {
        this.quads = List.copyOf(quads);
        this.faceQuads = new EnumMap<>(class_2350.class);
        faceQuads.forEach((d, q) -> this.faceQuads.put(d, List.copyOf(q)));
        this.sprite = sprite;
        this.transformation = transformation;
    }

    /** A model without quads (what a missing model bakes to). */
    public static class_1093 empty() {
        return new class_1093(List.of(), Map.of(), class_310.method_1551().method_1549(class_1059.field_5275).apply(class_1047.method_4539()), class_809.field_4301);
    }

    @Override
    public List<class_777> method_4707(@Nullable class_2680 state, @Nullable class_2350 face, class_5819 random) {
        return face == null ? quads : faceQuads.getOrDefault(face, List.of());
    }

    @Override public class_1058 method_4711() { return sprite; }
    @Override public class_809 method_4709() { return transformation; }
}
