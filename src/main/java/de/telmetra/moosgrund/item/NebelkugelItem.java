package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.effect.ModEffekte;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/** Nebelkugel: hüllt den Spieler in Nebel, Monster im Umkreis verlieren ihn aus den Augen. */
public class NebelkugelItem extends Item {

	/** Umkreis in Blöcken um den Spieler. */
	private static final double REICHWEITE = 8.0;
	/** 5 Sekunden Blindheit. */
	private static final int DAUER = 100;

	public NebelkugelItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		if (!(level instanceof ServerLevel server)) {
			return InteractionResult.SUCCESS;
		}
		// Inflating the player's box by 8 gives a cube around the player, not a sphere.
		AABB bereich = spieler.getBoundingBox().inflate(REICHWEITE);

		// Only Monster subclasses are hit. Players and peaceful mobs in range are untouched.
		for (Monster ziel : server.getEntitiesOfClass(Monster.class, bereich)) {
			ziel.setTarget(null);
			ziel.addEffect(new MobEffectInstance(ModEffekte.BLINDHEIT, DAUER, 0, false, true, true));
		}
		server.sendParticles(ParticleTypes.CLOUD,
				spieler.getX(), spieler.getY() + 1.0, spieler.getZ(),
				120, 3.0, 1.2, 3.0, 0.02);
		server.playSound(null, spieler.blockPosition(), SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 1.0F, 0.7F);

		// Creative players keep theirs.
		if (!spieler.getAbilities().instabuild) {
			spieler.getItemInHand(hand).shrink(1);
		}
		return InteractionResult.SUCCESS;
	}
}
