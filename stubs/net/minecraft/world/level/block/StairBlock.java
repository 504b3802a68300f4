// Stand-in of the host: Minecraft's StairBlock, stairs (shape kept as the lower step).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    private static final VoxelShape FORM = Block.box(0, 0, 0, 16, 8, 16);

    /**
     * baseState is ignored here, while Minecraft's stairs hand callbacks such as animateTick and
     * explosion resistance on to it.
     */
    public StairBlock(BlockState baseState, Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORM;
    }
}
