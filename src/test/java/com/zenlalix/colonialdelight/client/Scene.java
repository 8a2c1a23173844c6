package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.Host;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5616;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_827;

/** The client's side of a scene played on the server: its copy of the level, and what the renderers draw from it. */
final class Scene {
    static final class_310 MC = class_310.method_1551();

    private Scene() {}

    /** A client level (with its player) holding the server's blocks around the origin, as chunk data brings them. */
    static class_638 client(class_3218 server) {
        Host.boot();
        class_638 level = new class_638();
        MC.field_1687 = level;
        MC.field_1724 = new class_746(level);
        return sync(server, level);
    }

    /** Brings the server's changes to the client as block updates do: the states, and each block entity's update tag. */
    static class_638 sync(class_3218 server, class_638 level) {
        for (int x = -4; x <= 4; x++) for (int y = -1; y <= 3; y++) for (int z = -4; z <= 4; z++) {
            level.method_8652(new class_2338(x, y, z), server.method_8320(new class_2338(x, y, z)), 16);
        }
        for (int x = -4; x <= 4; x++) for (int y = -1; y <= 3; y++) for (int z = -4; z <= 4; z++) {
            class_2586 be = server.method_8321(new class_2338(x, y, z));
            if (be != null) level.method_8321(be.method_11016()).method_11014(be.method_16887());
        }
        return level;
    }

    /** Runs the block entity's registered renderer once into fresh recording buffers (the item and block renderers' lists restart too). */
    @SuppressWarnings("unchecked")
    static class_4597.class_4598 draw(class_2586 be) {
        MC.method_1480().drawn.clear();
        MC.method_1541().drawn.clear();
        class_4597.class_4598 buffers = new class_4597.class_4598();
        ((class_827<class_2586>) class_5616.create(be.method_11017())).method_3569(be, 1.0F, new class_4587(), buffers, 0xF000F0, 0);
        return buffers;
    }

    /** The vertices drawn into the layers of the texture whose path ends with the name. */
    static List<class_287.Vertex> in(class_4597.class_4598 buffers, String texture) {
        return buffers.buffers.entrySet().stream().filter(e -> e.getKey().texture != null && e.getKey().texture.method_12832().endsWith(texture))
                .flatMap(e -> e.getValue().vertices.stream()).toList();
    }

    static double maxY(List<class_287.Vertex> vertices) {
        return vertices.stream().mapToDouble(class_287.Vertex::y).max().orElse(Double.NaN);
    }

    static double meanX(List<class_287.Vertex> vertices) {
        return vertices.stream().mapToDouble(class_287.Vertex::x).average().orElse(Double.NaN);
    }

    static double meanZ(List<class_287.Vertex> vertices) {
        return vertices.stream().mapToDouble(class_287.Vertex::z).average().orElse(Double.NaN);
    }
}
