/*
 * Homing spore bolt. On the server, each tick ages it, bursts it once its lifetime is over, and
 * otherwise bends its flight toward the nearest living entity other than the thrower; the client
 * only draws a spore trail. Hitting an entity deals 5 damage and poison, and any hit, on an entity
 * or a block, then bursts the bolt with particles and sound and removes it.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Myzelfaser-Geschoss, das sich zum nächsten Lebewesen lenkt, beim Treffer
 * Schaden und Gift verursacht und beim Aufprall oder nach Ablauf seiner
 * Lebensdauer zerplatzt.
 */
public class SporenkugelEntity extends ThrowableItemProjectile {

    /** Suchradius für Ziele in Blöcken. */
    private static final double SUCHWEITE = 12.0;
    /** Kleine Anschmiege-Richtung pro Tick — spürbar, aber ausweichbar. */
    private static final double LENKUNG = 0.18;
    /** Nach so vielen Ticks ohne Treffer zerplatzt die Faser. */
    private static final int LEBENSDAUER = 120;

    /**
     * Server ticks since spawn; the bolt bursts on the tick this passes 120, its 121st.
     */
    private int alter = 0;

    public SporenkugelEntity(EntityType<? extends SporenkugelEntity> typ, Level level) {
        super(typ, level);
    }

    public SporenkugelEntity(Level level, LivingEntity werfer, ItemStack stack) {
        super(ModEntities.SPORENKUGEL, werfer, level, stack);
    }

    @Override
    protected Item getDefaultItem() {
        return ModItems.MYZELFASER;
    }

    /** Sehr geringe Schwerkraft für einen flachen Bogen. */
    @Override
    protected double getDefaultGravity() {
        // Gravity per tick, low enough for an almost flat path.
        return 0.006;
    }

    @Override
    public void tick() {
        super.tick();
        // The client returns right after drawing the trail particle, so ageing, steering and
        // bursting happen only on the server.
        if (level().isClientSide()) {
            level().addParticle(ParticleTypes.SPORE_BLOSSOM_AIR,
                    getX(), getY(), getZ(), 0.0, 0.0, 0.0);
            return;
        }

        alter++;
        if (alter > LEBENSDAUER) {
            zerplatzen();
            return;
        }

        // spürt das nächste Lebendziel und schmiegt sich schwach daran
        LivingEntity ziel = sucheZiel();
        if (ziel != null) {
            Vec3 richtung = ziel.getEyePosition().subtract(position()).normalize();
            Vec3 geschwindigkeit = getDeltaMovement();
            // Speed is kept but never falls below 0.55 blocks per tick, so a slowed bolt picks up
            // pace while homing.
            double betrag = Math.max(geschwindigkeit.length(), 0.55);
            // The new direction mixes 82% of the current heading with 18% toward the target's
            // eyes. Example: flying along x at speed 1 with the target straight along z gives
            // (0.82, 0, 0.18), normalised to about (0.977, 0, 0.214) and scaled back to 1, a turn
            // of roughly 12 degrees per tick.
            Vec3 neu = geschwindigkeit.normalize()
                    .scale(1.0 - LENKUNG)
                    .add(richtung.scale(LENKUNG))
                    .normalize()
                    .scale(betrag);
            setDeltaMovement(neu);
        }
    }

    private LivingEntity sucheZiel() {
        // Candidates lie in a box reaching 12 blocks beyond the bolt's hitbox; the thrower, dead
        // entities and spectators are skipped, and there is no line-of-sight check.
        List<LivingEntity> umgebung = level().getEntitiesOfClass(
                LivingEntity.class,
                getBoundingBox().inflate(SUCHWEITE),
                e -> e.isAlive()
                        && e != getOwner()
                        && !e.isSpectator());
        LivingEntity bestes = null;
        double besteDistanz = Double.MAX_VALUE;
        for (LivingEntity kandidat : umgebung) {
            double distanz = kandidat.distanceToSqr(this);
            // The strict comparison keeps the first of equally near candidates, and the result is
            // null when the box holds none.
            if (distanz < besteDistanz) {
                besteDistanz = distanz;
                bestes = kandidat;
            }
        }
        return bestes;
    }

    @Override
    protected void onHitEntity(EntityHitResult treffer) {
        // Runs from inside super.onHit(), before onHit() bursts the bolt.
        super.onHitEntity(treffer);
        if (treffer.getEntity() instanceof LivingEntity opfer
                && level() instanceof ServerLevel sl) {
            opfer.hurtServer(sl, damageSources().thrown(this, getOwner()), 5.0F);
            opfer.addEffect(new MobEffectInstance(MobEffects.POISON, 5 * 20, 0));
        }
    }

    @Override
    protected void onHit(HitResult treffer) {
        super.onHit(treffer);
        zerplatzen();
    }

    private void zerplatzen() {
        // On the client this does nothing.
        if (level() instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, getX(), getY(), getZ(),
                    30, 0.5, 0.5, 0.5, 0.0);
            sl.playSound(null, blockPosition(), SoundEvents.SNIFFER_EGG_CRACK,
                    getSoundSource(), 0.8F, 1.6F);
            // Only the server removes the bolt: the client's guessed hit may miss the steered path.
            discard();
        }
    }
}
