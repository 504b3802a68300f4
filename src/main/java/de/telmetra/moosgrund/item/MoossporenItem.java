/*
 * Using the spores on a block turns every convertible block in a cube around it into its mossy
 * form, with moosigeVariante choosing the result for each position. Particles, a sound and the use
 * of one item follow only if at least one block changed; creative players keep the item.
 */
package de.telmetra.moosgrund.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Moossporen: mit Rechtsklick auf Stein macht man ihn (und Umgebung) moosig. */
public class MoossporenItem extends Item {

	/**
	 * A radius of 2 gives a cube 5 blocks wide, which is 125 positions checked per use.
	 */
	private static final int RADIUS = 2;

	public MoossporenItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext kontext) {
		Level level = kontext.getLevel();
		BlockPos ziel = kontext.getClickedPos();
		// The client makes no changes; the server does all the converting.
		if (!(level instanceof ServerLevel server)) {
			return InteractionResult.SUCCESS;
		}

		int verwandelt = 0;
		for (BlockPos pos : BlockPos.betweenClosed(ziel.offset(-RADIUS, -RADIUS, -RADIUS),
				ziel.offset(RADIUS, RADIUS, RADIUS))) {
			// betweenClosed hands out one reused mutable position, so a fixed copy is taken before
			// it is used to read and set blocks.
			BlockPos p = pos.immutable();
			BlockState neu = moosigeVariante(server, p);
			if (neu != null) {
				server.setBlockAndUpdate(p, neu);
				verwandelt++;
			}
		}
		// If nothing was converted, there are no effects and no item is used up.
		if (verwandelt == 0) {
			return InteractionResult.PASS;
		}

		server.sendParticles(ParticleTypes.HAPPY_VILLAGER,
				ziel.getX() + 0.5, ziel.getY() + 1.0, ziel.getZ() + 0.5, 40, 1.6, 1.2, 1.6, 0.0);
		server.playSound(null, ziel, SoundEvents.MOSS_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);

		Player spieler = kontext.getPlayer();
		// A null player still uses up an item; only creative instabuild keeps it.
		if (spieler == null || !spieler.getAbilities().instabuild) {
			kontext.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}

	/** Liefert die moosige Variante des Blocks oder {@code null}, wenn er nicht moosig wird. */
	private static BlockState moosigeVariante(ServerLevel level, BlockPos pos) {
		BlockState alt = level.getBlockState(pos);

		if (alt.is(Blocks.COBBLESTONE)) {
			// Full blocks simply get the default state of their mossy form.
			return Blocks.MOSSY_COBBLESTONE.defaultBlockState();
		}
		if (alt.is(Blocks.STONE_BRICKS)) {
			return Blocks.MOSSY_STONE_BRICKS.defaultBlockState();
		}
		if (alt.is(Blocks.COBBLESTONE_WALL)) {
			// Walls, slabs and stairs copy the old state's properties, such as facing or half, so
			// their shape stays the same.
			return Blocks.MOSSY_COBBLESTONE_WALL.withPropertiesOf(alt);
		}
		if (alt.is(Blocks.COBBLESTONE_SLAB)) {
			return Blocks.MOSSY_COBBLESTONE_SLAB.withPropertiesOf(alt);
		}
		if (alt.is(Blocks.COBBLESTONE_STAIRS)) {
			return Blocks.MOSSY_COBBLESTONE_STAIRS.withPropertiesOf(alt);
		}
		if (alt.is(Blocks.STONE_BRICK_WALL)) {
			return Blocks.MOSSY_STONE_BRICK_WALL.withPropertiesOf(alt);
		}
		if (alt.is(Blocks.STONE_BRICK_SLAB)) {
			return Blocks.MOSSY_STONE_BRICK_SLAB.withPropertiesOf(alt);
		}
		if (alt.is(Blocks.STONE_BRICK_STAIRS)) {
			return Blocks.MOSSY_STONE_BRICK_STAIRS.withPropertiesOf(alt);
		}
		// Erde mit Luft darüber wird zu Moos
		if (level.getBlockState(pos.above()).isAir()
				&& (alt.is(Blocks.DIRT) || alt.is(Blocks.COARSE_DIRT) || alt.is(Blocks.ROOTED_DIRT))) {
			// Dirt, coarse dirt and rooted dirt become moss only when the block directly above is
			// air; this check comes after all the stone cases.
			return Blocks.MOSS_BLOCK.defaultBlockState();
		}
		// null tells the caller to leave this block unchanged and not count it.
		return null;
	}
}
