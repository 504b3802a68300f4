// Stand-in of the host: Minecraft's ServerPlayer, a player on the server without a connection; it keeps the messages it receives.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.portal.TeleportTransition;

public class ServerPlayer extends Player {
    private final String name;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    /** Stand-in only: the system (chat) messages this player received, in order. */
    public final List<Component> messages = new ArrayList<>();
    /** Stand-in only: the messages shown above this player's hotbar, in order. */
    public final List<Component> overlayMessages = new ArrayList<>();
    /** Stand-in only: the boss bars this player is shown (what its client would draw). */
    public final List<ServerBossEvent> bossEvents = new ArrayList<>();
    private final Set<Entity> gesehen = new HashSet<>();

    /** A player of the given name, with a UUID that stays the same for that name. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("Spieler:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    @Override
    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /** Moves the player to the transition's level, position, motion and rotation. */
    public ServerPlayer teleport(TeleportTransition transition) {
        ServerLevel ziel = transition.newLevel();
        ServerLevel alt = level();
        if (ziel != alt) {
            alt.removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
            setLevel(ziel);
            ziel.addDuringTeleport(this);
        }
        snapTo(transition.position().x, transition.position().y, transition.position().z,
                transition.yRot(), transition.xRot());
        setDeltaMovement(transition.deltaMovement());
        transition.postTeleportTransition().onTransition(this);
        return this;
    }

    /**
     * The host's entity tracking: entities of this level within their type's tracking range
     * start being seen by this player, and those gone out of range (or away) stop.
     */
    @Override
    public void tick() {
        super.tick();
        Set<Entity> jetzt = new HashSet<>();
        for (Entity entity : level().getEntities(this, getBoundingBox().inflate(512.0))) {
            double weite = entity.getType().clientTrackingRange() * 16.0;
            double dx = entity.getX() - getX();
            double dz = entity.getZ() - getZ();
            if (dx * dx + dz * dz <= weite * weite) {
                jetzt.add(entity);
            }
        }
        for (Entity entity : jetzt) {
            if (gesehen.add(entity)) {
                entity.startSeenByPlayer(this);
            }
        }
        for (Entity entity : new ArrayList<>(gesehen)) {
            if (!jetzt.contains(entity)) {
                gesehen.remove(entity);
                entity.stopSeenByPlayer(this);
            }
        }
    }
}
