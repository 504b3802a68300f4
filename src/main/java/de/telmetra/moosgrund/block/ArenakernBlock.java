package de.telmetra.moosgrund.block;

import de.telmetra.moosgrund.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Arenakern: ein Rechtsklick ruft die fünf Wellen der Arena herbei. Läuft die
 *  Begegnung schon, nennt er die aktuelle Welle. */
public class ArenakernBlock extends Block implements EntityBlock {

    public ArenakernBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ArenakernBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state,
                                                                  BlockEntityType<T> type) {
        // Only the server gets a ticker, so waves, boss bar and rewards are driven from there
        // alone; the level in the lambda is therefore always a ServerLevel.
        if (level.isClientSide()) return null;
        // This check guarantees the cast in the lambda below never sees another block entity type.
        if (type != ModBlockEntities.ARENAKERN) return null;
        return (lvl, pos, st, be) ->
                ArenakernBlockEntity.tick((ServerLevel) lvl, pos, st, (ArenakernBlockEntity) be);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The client only reports success; the encounter is started on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        if (level.getBlockEntity(pos) instanceof ArenakernBlockEntity kern) {
            if (!kern.laeuft()) {
                kern.starte((ServerLevel) level, pos);
            } else {
                // A running encounter is not restarted; the player only hears how far it is.
                player.sendSystemMessage(Component.literal(
                        "§6Welle " + kern.welle() + " von " + ArenakernBlockEntity.WELLEN));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
