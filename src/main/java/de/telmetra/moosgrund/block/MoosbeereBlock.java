/*
 * Crop block that takes its growth and drops unchanged from CropBlock.
 */
package de.telmetra.moosgrund.block;

import net.minecraft.world.level.block.CropBlock;

public class MoosbeereBlock extends CropBlock {

    public MoosbeereBlock(Properties props) {
        super(props);
    }
}
