/*
 * Pulls the living entity that lies closest to the player's line of sight toward the player. The
 * client returns success at once; the server does all the work. It searches a box around the
 * 14-block look segment and keeps the candidate whose direction best matches the view. A miss
 * plays a retrieve sound with a 20-tick cooldown. A hit sets the target's velocity toward the
 * player, shows crit particles, costs one durability point and starts a 40-tick cooldown.
 */
package de.telmetra.moosgrund.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Wurzelpeitsche – zieht ein Wesen in Blickrichtung zum Spieler heran
 * (~14 Blöcke Reichweite).
 */
public class WurzelpeitscheItem extends Item {

    private static final double REICHWEITE = 14.0;

    public WurzelpeitscheItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Vec3 blick = player.getLookAngle();
        Vec3 augen = player.getEyePosition();
        Vec3 ende = augen.add(blick.scale(REICHWEITE));

        // Growing the eye-to-end box by 2 blocks on every side gives a coarse axis-aligned filter;
        // the dot test below does the real cone check.
        AABB suchbox = new AABB(augen, ende).inflate(2.0);
        LivingEntity ziel = null;
        double bestDot = -1;
        for (LivingEntity wesen : level.getEntitiesOfClass(LivingEntity.class, suchbox,
                e -> e != player && e.isAlive())) {
            Vec3 richtung = wesen.position().subtract(augen).normalize();
            double dot = richtung.dot(blick);
            // Both vectors are unit length, so dot is the cosine of the angle, and 0.85 admits
            // targets up to about 32 degrees off axis. The largest dot wins, which picks the
            // entity nearest the centre line, not the nearest by distance.
            if (dot > 0.85 && dot > bestDot) { // ungefähr in Blickrichtung
                bestDot = dot;
                ziel = wesen;
            }
        }

        ItemStack stack = player.getItemInHand(hand);
        if (ziel == null) {
            // Peitschenknall ohne Treffer
            level.playSound(null, player.blockPosition(), SoundEvents.FISHING_BOBBER_RETRIEVE,
                    SoundSource.PLAYERS, 0.7f, 1.2f);
            // A miss costs only a 20-tick cooldown, no durability.
            player.getCooldowns().addCooldown(stack, 20);
            return InteractionResult.SUCCESS;
        }

        // Zug vom Ziel in Richtung Spieler
        Vec3 schub = player.position().subtract(ziel.position()).normalize().scale(1.1);
        // The pull has a speed of 1.1 toward the player. The vertical part is raised to at least
        // 0.25 so the target always lifts; a target level with the player gets y 0.25 instead of
        // 0.
        ziel.setDeltaMovement(schub.x, Math.max(0.25, schub.y), schub.z);
        // Marking the entity makes the server send its new velocity to clients, so the pull is
        // seen at once.
        ziel.hurtMarked = true;

        level.playSound(null, player.blockPosition(), SoundEvents.FISHING_BOBBER_THROW,
                SoundSource.PLAYERS, 1.0f, 0.8f);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CRIT, ziel.getX(), ziel.getY() + 1.0,
                    ziel.getZ(), 12, 0.3, 0.3, 0.3, 0.02);
        }
        // Only a hit reaches this point, so durability and the longer 40-tick cooldown are charged
        // per successful pull.
        stack.hurtAndBreak(1, player, hand.asEquipmentSlot());
        player.getCooldowns().addCooldown(stack, 40);
        return InteractionResult.SUCCESS;
    }
}
