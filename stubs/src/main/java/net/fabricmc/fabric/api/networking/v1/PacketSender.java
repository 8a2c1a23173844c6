// Stand-in for Fabric API networking-v1 PacketSender: handed to receivers for replies; nothing here replies.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
