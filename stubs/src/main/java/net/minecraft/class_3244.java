// Stand-in for Minecraft 1.20.1 (intermediary class_3244, ServerPlayNetworkHandler): no network; what would be sent
// to the player's client is kept in order in {@code sent}.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    public record OpenScreen(int syncId, class_2561 title, class_2540 data) {}

    public final class_3222 field_14140;
    public final List<Object> sent = new ArrayList<>();

    class_3244(class_3222 player) { this.field_14140 = player; }

    public void method_14364(class_2596<?> packet) { sent.add(packet); }
}
