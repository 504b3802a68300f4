// Stand-in of the host: Minecraft's BlockPlaceContext, where a used block item places its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
                context.getHitResult());
        // An air block that was clicked is filled itself; otherwise the block goes on the clicked face.
        BlockPos clicked = context.getClickedPos();
        this.placePos = context.getLevel().getBlockState(clicked).isAir()
                ? clicked : clicked.relative(context.getClickedFace());
    }

    /** The position the block is placed at. */
    @Override
    public BlockPos getClickedPos() {
        return placePos;
    }
}
