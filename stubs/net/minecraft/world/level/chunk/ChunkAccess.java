// Stand-in of the host: Minecraft's ChunkAccess; the stand-in keeps blocks per level, so a chunk holds nothing.
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
