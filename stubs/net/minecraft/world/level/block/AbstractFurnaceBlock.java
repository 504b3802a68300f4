// Stand-in of the host: Minecraft's AbstractFurnaceBlock, a furnace that is lit while it burns and opens its menu.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;

public abstract class AbstractFurnaceBlock extends Block implements EntityBlock {
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    protected AbstractFurnaceBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LIT, false));
    }

    protected abstract MapCodec<? extends AbstractFurnaceBlock> codec();

    protected abstract void openContainer(Level level, BlockPos pos, Player player);

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only LIT goes into the state here; Minecraft's furnaces also carry a horizontal FACING
        // property, so a furnace in this stub has no facing at all.
        builder.add(LIT);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!level.isClientSide()) {
            openContainer(level, pos, player);
        }
        return InteractionResult.SUCCESS;
    }

    /** The server-side furnace ticker, for the furnace's own block entity type only. */
    @SuppressWarnings("unchecked")
    protected static <T extends BlockEntity> @Nullable BlockEntityTicker<T> createFurnaceTicker(
            Level level, BlockEntityType<T> type, BlockEntityType<? extends AbstractFurnaceBlockEntity> furnaceType) {
        if (!(level instanceof ServerLevel serverLevel) || type != furnaceType) {
            return null;
        }
        return (BlockEntityTicker<T>) (BlockEntityTicker<AbstractFurnaceBlockEntity>) (lvl, pos, state, be) ->
                AbstractFurnaceBlockEntity.serverTick(serverLevel, pos, state, be);
    }
}
