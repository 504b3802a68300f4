// Stand-in of the host: Minecraft's PressurePlateBlock (pressing is not rebuilt).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PressurePlateBlock extends Block {
    private static final VoxelShape FORM = Block.box(1, 0, 1, 15, 1, 15);

    /**
     * The block set type is ignored here, while Minecraft takes the plate's sounds and what
     * presses it from that type.
     */
    public PressurePlateBlock(BlockSetType type, Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return FORM;
    }
}
