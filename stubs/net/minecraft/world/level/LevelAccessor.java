// Stand-in of the host: Minecraft's LevelAccessor, the view of a level that spawn rules get.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
