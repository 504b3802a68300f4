// Stand-in of the host: Minecraft's BlockItem, an item that places its block when used on a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /**
     * Places the block's placement state beside the clicked face and uses one item (not in
     * creative); a block that collides is refused where it would overlap a living entity.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.getStateForPlacement(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        Level level = place.getLevel();
        BlockPos pos = place.getClickedPos();
        VoxelShape form = state.getCollisionShape(level, pos);
        if (!form.isEmpty() && !level.getEntitiesOfClass(LivingEntity.class, form.bounds().move(pos),
                LivingEntity::isAlive).isEmpty()) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            level.setBlock(pos, state, 3);
            Player player = place.getPlayer();
            place.getItemInHand().consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }
}
