// Stand-in of the host: Minecraft's BlockItem, an item that places its block when used on a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /** Places the block's placement state beside the clicked face and uses one item (not in creative). */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.getStateForPlacement(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = place.getLevel();
        if (!level.isClientSide()) {
            level.setBlock(place.getClickedPos(), state, 3);
            Player player = place.getPlayer();
            place.getItemInHand().consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
