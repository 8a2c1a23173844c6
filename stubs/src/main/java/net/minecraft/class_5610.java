// Stand-in for Minecraft 1.20.1 (intermediary class_5610, ModelPartData): a part definition with named children.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final List<float[]> boxes;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(List<float[]> boxes, class_5603 transform) { this.boxes = boxes; this.transform = transform; }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(List.copyOf(builder.boxes), transform);
        // Re-adding a name drops the old child's children, whereas the game copies them into the
        // new part.
        children.put(name, child);
        return child;
    }

    class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.createPart(textureWidth, textureHeight)));
        return new class_630(boxes, textureWidth, textureHeight, parts, transform);
    }
}
