// Stand-in of the host: Minecraft's LocalPlayer, the player of the client.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    /** Stand-in only: a player in the given client level. */
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
