package de.telmetra.moosgrund.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Möbelstück mit fester Form, etwa Moosbank, Moostisch, Moosteppich oder Moosstatue. */
public class MoebelBlock extends Block {

    /**
     * The shape ModBlocks gives each piece; it is the same for every state of the block.
     */
    private final VoxelShape form;

    public MoebelBlock(Properties props, VoxelShape form) {
        super(props);
        this.form = form;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return form;
    }
}
