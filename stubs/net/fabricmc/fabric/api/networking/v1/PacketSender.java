// Stand-in of the host: Fabric's PacketSender; the stand-in sends no packets.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
