// Stand-in of the host: Minecraft's LevelAccessor, the view of a level that spawn rules get.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends BlockGetter {
    RandomSource getRandom();

    boolean isClientSide();
}
