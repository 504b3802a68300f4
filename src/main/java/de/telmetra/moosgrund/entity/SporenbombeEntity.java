/*
 * Thrown spore bomb: whatever it hits, block or entity, the server spawns a spore and slime cloud
 * and plays a cracking sound. It then gives every living entity within 5 blocks, except the
 * thrower, slowness, poison and 2 damage, and removes the projectile. The client runs only the
 * inherited hit handling.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Wurfgeschoss, das beim Aufprall eine Sporenwolke freisetzt: alles im
 * Umkreis wird verlangsamt, vergiftet und leicht verletzt.
 */
public class SporenbombeEntity extends ThrowableItemProjectile {

    private static final double REICHWEITE = 5.0;

    /**
     * Used when the entity type creates the bomb; the second constructor ties it to its thrower
     * and item stack.
     */
    public SporenbombeEntity(EntityType<? extends SporenbombeEntity> typ, Level level) {
        super(typ, level);
    }

    public SporenbombeEntity(Level level, LivingEntity werfer, ItemStack stack) {
        super(ModEntities.SPORENBOMBE, werfer, level, stack);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.SPORENBOMBE;
    }

    @Override
    protected void onHit(HitResult treffer) {
        super.onHit(treffer);
        if (!(level() instanceof ServerLevel sl)) return;

        sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, getX(), getY(), getZ(), 140, 2.2, 1.4, 2.2, 0.0);
        sl.sendParticles(ParticleTypes.ITEM_SLIME, getX(), getY(), getZ(), 40, 1.6, 1.0, 1.6, 0.0);
        sl.playSound(null, blockPosition(), SoundEvents.SNIFFER_EGG_CRACK, getSoundSource(), 1.4F, 0.8F);

        for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(REICHWEITE))) {
            if (opfer == getOwner()) continue;
            // The box search above is a cube; comparing squared distance with 25 cuts it down to a
            // sphere of radius 5.
            if (distanceToSqr(opfer) > REICHWEITE * REICHWEITE) continue;
            // 6 × 20 = 120 ticks of slowness at amplifier 6 and 100 ticks of poison, both
            // non-ambient with visible particles and icon.
            opfer.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 6 * 20, 6, false, true, true));
            opfer.addEffect(new MobEffectInstance(ModEffekte.GIFT, 5 * 20, 0, false, true, true));
            // The damage counts as thrown by this bomb on behalf of its owner.
            opfer.hurtServer(sl, damageSources().thrown(this, getOwner()), 2.0F);
        }

        discard();
    }
}
