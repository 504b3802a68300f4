/*
 * Lamp block whose LIT state follows the redstone signal at its position. Placement sets the state
 * from the current signal, and neighborChanged updates it on the server whenever the signal
 * differs from the stored state. helligkeit maps that state to light level 15 when lit and 6
 * otherwise.
 */
package de.telmetra.moosgrund.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;

import org.jspecify.annotations.Nullable;

/** Sporenlampe: leuchtet mit Redstone-Signal hell (15), sonst gedämpft (6). */
public class SporenlampeBlock extends Block {

    /**
     * Reuses the vanilla LIT property for the on state.
     */
    public static final BooleanProperty AN = BlockStateProperties.LIT;

    public SporenlampeBlock(Properties props) {
        super(props);
        registerDefaultState(stateDefinition.any().setValue(AN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AN);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Reads the signal at placement, so a lamp placed beside a powered source starts lit
        // without waiting for a neighbour update.
        boolean signal = context.getLevel().hasNeighborSignal(context.getClickedPos());
        return defaultBlockState().setValue(AN, signal);
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos,
                                   Block neighbor,
                                   @Nullable Orientation orientation,
                                   boolean movedByPiston) {
        if (level.isClientSide()) return;
        boolean signal = level.hasNeighborSignal(pos);
        // Writes only on an actual change, which avoids redundant updates; UPDATE_ALL notifies
        // neighbours and sends the new state to clients.
        if (signal != state.getValue(AN)) {
            level.setBlock(pos, state.setValue(AN, signal), Block.UPDATE_ALL);
        }
    }

    /** Leuchtstärke-Hilfe für Block-Properties. */
    public static int helligkeit(BlockState s) {
        // 15 when powered and 6 when unpowered, so the lamp never goes fully dark.
        return s.getValue(AN) ? 15 : 6;
    }
}
