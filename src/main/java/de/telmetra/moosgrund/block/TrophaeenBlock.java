package de.telmetra.moosgrund.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Kopftrophäe eines besiegten Bosses: ein Zierblock in Kopfgröße. */
public class TrophaeenBlock extends Block {

    /**
     * 8 × 8 × 8 pixels, centred on the floor of the block like a head.
     */
    private static final VoxelShape FORM =
            Block.box(4, 0, 4, 12, 8, 12);

    public TrophaeenBlock(Properties props) {
        super(props);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return FORM;
    }
}
