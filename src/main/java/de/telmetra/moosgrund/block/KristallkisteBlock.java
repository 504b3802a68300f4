/*
 * Gives a block its own block entity and, on a right click with an empty hand, has the server open
 * the menu that this entity provides.
 */
package de.telmetra.moosgrund.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** Kristallkiste: eine Kiste mit 54 Fächern, die sich mit Rechtsklick öffnet. */
public class KristallkisteBlock extends Block implements EntityBlock {

    public KristallkisteBlock(Properties props) {
        super(props);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets its own KristallkisteBlockEntity, and the click handler below
        // looks up that entity at the same position.
        return new KristallkisteBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // The client only reports success; the menu is opened on the server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // The menu opens only if the entity at this spot is a MenuProvider; otherwise the click
        // does nothing but still reports success.
        if (level.getBlockEntity(pos) instanceof MenuProvider mp) {
            player.openMenu(mp);
        }
        return InteractionResult.SUCCESS;
    }
}
