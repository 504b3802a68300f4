// Stand-in of the host: Minecraft's PlayerList, the players on the server and who is an operator.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    /**
     * A player joins: into the list and into its level, then the JOIN listeners run. The same
     * player object may join again after leaving (the host would load it from its save).
     */
    public void placeNewPlayer(ServerPlayer player) {
        if (players.contains(player)) {
            return;
        }
        players.add(player);
        ((ServerLevel) player.level()).addNewPlayer(player);
        ServerGamePacketListenerImpl handler = new ServerGamePacketListenerImpl(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, new PacketSender() {
        }, server);
    }

    /** A player leaves the server and its level. */
    public void remove(ServerPlayer player) {
        if (players.remove(player)) {
            ((ServerLevel) player.level()).removePlayerImmediately(player, Entity.RemovalReason.DISCARDED);
        }
    }

    public boolean isOp(ServerPlayer player) {
        return ops.contains(player.getUUID());
    }

    /** Stand-in only (the host's /op and /deop): makes a player an operator or not. */
    public void setOpStandin(ServerPlayer player, boolean op) {
        if (op) {
            ops.add(player.getUUID());
        } else {
            ops.remove(player.getUUID());
        }
    }
}
