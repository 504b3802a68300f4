// Stand-in of the host: Minecraft's JukeboxSong, a song a disc plays (a key type only).
package net.minecraft.world.item;

public final class JukeboxSong {
}
