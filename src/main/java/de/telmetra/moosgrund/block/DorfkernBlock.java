package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Dorfkern: lässt um sich herum nach und nach ein Dorf aus Moos-Häusern wachsen. */
public class DorfkernBlock extends Block implements EntityBlock {

    public DorfkernBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new DorfkernBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // Only the server builds, so the level in the lambda is always a ServerLevel.
        if (level.isClientSide()) return null;
        // This check guarantees the cast in the lambda below never sees another block entity type.
        if (type != ModBlockEntities.DORFKERN) return null;
        return (lvl, pos, st, be) ->
                DorfkernBlockEntity.tick((ServerLevel) lvl, pos, st, (DorfkernBlockEntity) be);
    }
}
