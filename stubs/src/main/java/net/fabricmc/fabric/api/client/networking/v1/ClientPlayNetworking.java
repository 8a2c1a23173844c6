// Stand-in for Fabric API networking-v1 ClientPlayNetworking: the client's receivers by packet type. No network: a packet
// sent to a player on the server (ServerPlayNetworking.send) is handed at once to its receiver with the client's player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ClientPlayNetworking {
    private static final Map<PacketType<?>, PlayPacketHandler<?>> RECEIVERS = new LinkedHashMap<>();
    private static final PacketSender NO_REPLIES = new PacketSender() {
    };

    private ClientPlayNetworking() {
    }

    /** Registers the receiver; false (and nothing changes) if the type already has one. */
    public static <T extends FabricPacket> boolean registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** The packet types with a receiver, in registration order. */
    public static Set<PacketType<?>> types() {
        return Collections.unmodifiableSet(RECEIVERS.keySet());
    }

    /** Gives the packet to its type's receiver with the client's player; false if there is no receiver or no client player. */
    @SuppressWarnings("unchecked")
    public static boolean receive(FabricPacket packet) {
        PlayPacketHandler<FabricPacket> handler = (PlayPacketHandler<FabricPacket>) RECEIVERS.get(packet.getType());
        if (handler == null) return false;
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return false;
        handler.receive(packet, player, NO_REPLIES);
        return true;
    }

    @FunctionalInterface
    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_746 player, PacketSender responseSender);
    }
}
