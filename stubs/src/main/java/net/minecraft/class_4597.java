// Stand-in for Minecraft 1.20.1 (intermediary class_4597, VertexConsumerProvider): only what Colonial Delight uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate: one recording buffer per render layer, kept in first-use order for inspection. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287());
        }

        /** Vertices drawn into one layer so far (empty if none). */
        public List<class_287.Vertex> vertices(class_1921 layer) {
            class_287 buffer = buffers.get(layer);
            return buffer == null ? List.of() : buffer.vertices;
        }

        /** Every vertex drawn, layer by layer. */
        public List<class_287.Vertex> allVertices() {
            List<class_287.Vertex> all = new ArrayList<>();
            buffers.values().forEach(b -> all.addAll(b.vertices));
            return all;
        }
    }
}
