// Stand-in for Fabric API networking-v1 ServerPlayNetworking: no network; a packet sent to a player is written to a
// buffer, read back through its type (as the client would receive it), kept in the player's sent list and handed to the
// in-process client's receiver (ClientPlayNetworking.receive).
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    public static boolean canSend(class_3222 player, PacketType<?> type) { return true; }

    public static void send(class_3222 player, FabricPacket packet) {
        class_2540 buf = new class_2540();
        packet.write(buf);
        FabricPacket received = packet.getType().read(buf);
        player.field_13987.sent.add(received);
        ClientPlayNetworking.receive(received);
    }
}
