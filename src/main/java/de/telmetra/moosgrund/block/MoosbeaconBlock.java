package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Mooslicht: steht es auf einer Moospyramide, verteilt es im Takt Effekte an
 *  Spieler im Umkreis. Die starke Variante gibt zusätzlich Sprungkraft,
 *  Regeneration, Sättigung und Unterwasseratmung; über einem Diamantblock
 *  werden die Effekte stärker. */
public class MoosbeaconBlock extends Block implements EntityBlock {

    /**
     * Selects the larger effect set; the block entity reads it through istStark on each effect
     * check.
     */
    private final boolean stark;

    public MoosbeaconBlock(Properties props, boolean stark) {
        super(props);
        this.stark = stark;
    }

    public boolean istStark() {
        return stark;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new MoosbeaconBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // Only the server gets a ticker, so effects and particles are driven from there alone.
        if (level.isClientSide()) return null;
        // This check guarantees the cast in the lambda below never sees another block entity type.
        if (type != ModBlockEntities.MOOSBEACON) return null;
        return (lvl, pos, st, be) ->
                MoosbeaconBlockEntity.tick(lvl, pos, st, (MoosbeaconBlockEntity) be);
    }
}
