package de.telmetra.moosgrund.dimension;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Der Portalblock des Moosgrunds, gefüllt in einen Rahmen aus moosigen Steinziegeln. */
public class MoosportalBlock extends Block {
	/**
	 * Has no behaviour of its own; MoosportalLogik finds players standing in it.
	 */
	public MoosportalBlock(BlockBehaviour.Properties eigenschaften) {
		super(eigenschaften);
	}
}
