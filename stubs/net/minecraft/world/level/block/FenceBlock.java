// Stand-in of the host: Minecraft's FenceBlock (shape kept as its post).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBlock extends Block {
    private static final VoxelShape FORM = Block.box(6, 0, 6, 10, 16, 10);

    public FenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Every state gets this one post, while Minecraft fences add arms toward connected
        // neighbours.
        return FORM;
    }
}
