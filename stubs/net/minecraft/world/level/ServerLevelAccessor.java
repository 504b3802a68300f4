// Stand-in of the host: Minecraft's ServerLevelAccessor, a level view on the server.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
