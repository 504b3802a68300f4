// Stand-in of the host: Minecraft's RotatedPillarBlock (its axis is not kept).
package net.minecraft.world.level.block;

public class RotatedPillarBlock extends Block {
    public RotatedPillarBlock(Properties properties) {
        super(properties);
    }
}
