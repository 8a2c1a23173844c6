package com.zenlalix.colonialdelight.client;

import com.zenlalix.colonialdelight.Host;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    void explore() {
        Host.boot();
        class_310 mc = class_310.method_1551();
        for (class_2591<?> type : class_5616.types()) {
            class_638 level = new class_638();
            for (int x = -4; x <= 4; x++) for (int z = -4; z <= 4; z++)
                level.method_8652(new class_2338(x, -1, z), class_2246.field_10161.method_9564(), 3);
            mc.field_1687 = level;
            class_746 player = new class_746(level);
            player.method_5814(0.5, 0, 3.5);
            player.method_36456(180);
            mc.field_1724 = player;
            mc.field_1773.method_19418().method_19322(new class_243(0.5, 1.6, 3.5));
            class_2338 pos = new class_2338(0, 0, 0);
            class_2248 block = type.field_19315.iterator().next();
            String r = "";
            try {
                r += Host.place(player, block.method_8389(), pos);
                class_2586 be = level.method_8321(pos);
                r += " be=" + be;
                render(type, be);
                var buffers = new class_4597.class_4598();
                mc.method_1480().drawn.clear(); mc.method_1541().drawn.clear();
                ((class_827<class_2586>) class_5616.create((class_2591<class_2586>) type)).method_3569(be, 0f, new class_4587(), buffers, 0xF000F0, 0);
                r += " v=" + buffers.allVertices().size() + " items=" + mc.method_1480().drawn.size() + " blocks=" + mc.method_1541().drawn.size();
            } catch (Throwable t) { r += " FAIL " + t; t.printStackTrace(); }
            System.out.println("EXPLORE " + class_7923.field_41181.method_10221(type) + " " + block + ": " + r);
        }
    }
    static void render(Object a, Object b) {}
}
