/*
 * Using the bag on a block gives every Monster within a box centred just above that block a strong
 * slowness effect for DAUER ticks and stops its horizontal movement, with particles on each one.
 * Particles and a sound mark the spot. One bag is used up unless the player is in creative, even
 * if no monster was caught.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.effect.ModEffekte;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;

/** Sporenbeutel: Monster im Umkreis bleiben kurz stehen. */
public class SporenbeutelItem extends Item {

	/** Umkreis in Blöcken um den Treffpunkt. */
	private static final double REICHWEITE = 8.0;
	/** 5 Sekunden Stillstand. */
	private static final int DAUER = 100;

	public SporenbeutelItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult useOn(UseOnContext kontext) {
		if (!(kontext.getLevel() instanceof ServerLevel server)) {
			return InteractionResult.SUCCESS;
		}
		// The centre is the block space above the clicked surface.
		BlockPos trefferpunkt = kontext.getClickedPos().above();
		// The box grows by 8 blocks in every direction, so the area is a cube about 17 blocks
		// wide, not a sphere.
		AABB bereich = new AABB(trefferpunkt).inflate(REICHWEITE);

		for (LivingEntity ziel : server.getEntitiesOfClass(Monster.class, bereich)) {
			// Amplifier 10 = Stufe 11 ≈ Stillstand
			ziel.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, DAUER, 10, false, true, true));
			// Only horizontal speed is set to zero; the vertical part is kept, so falling monsters
			// keep falling.
			ziel.setDeltaMovement(0, ziel.getDeltaMovement().y, 0);
			server.sendParticles(ParticleTypes.ITEM_SLIME,
					ziel.getX(), ziel.getY() + 0.6, ziel.getZ(), 20, 0.4, 0.6, 0.4, 0.0);
		}
		server.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR,
				trefferpunkt.getX() + 0.5, trefferpunkt.getY() + 0.5, trefferpunkt.getZ() + 0.5,
				90, 2.5, 1.0, 2.5, 0.0);
		server.playSound(null, trefferpunkt, SoundEvents.SLIME_SQUISH, SoundSource.PLAYERS, 1.0F, 1.2F);

		Player spieler = kontext.getPlayer();
		// A null player still uses up a bag; only creative instabuild keeps it.
		if (spieler == null || !spieler.getAbilities().instabuild) {
			kontext.getItemInHand().shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
