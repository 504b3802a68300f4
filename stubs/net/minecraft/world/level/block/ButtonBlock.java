// Stand-in of the host: Minecraft's ButtonBlock (a button on the floor; pressing is not rebuilt).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ButtonBlock extends Block {
    private static final VoxelShape FORM = Block.box(5, 0, 6, 11, 2, 10);

    /**
     * The block set type and press ticks are ignored here, while Minecraft takes its click sounds
     * and press length from them.
     */
    public ButtonBlock(BlockSetType type, int ticksToStayPressed, Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // This is always the unpressed floor shape, while Minecraft picks it by face, facing and
        // whether the button is pressed.
        return FORM;
    }
}
