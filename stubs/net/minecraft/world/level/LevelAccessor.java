// Stand-in of the host: Minecraft's LevelAccessor, the view of a level that spawn rules get.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelAccessor extends BlockGetter {
    boolean canSeeSky(BlockPos pos);

    int getMaxLocalRawBrightness(BlockPos pos);
}
