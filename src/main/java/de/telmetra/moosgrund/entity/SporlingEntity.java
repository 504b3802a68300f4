/*
 * Runs a monster that chases players and bursts in a spore cloud, driven by one fuse counter
 * shared between its tick and event logic. On the server, tick starts the fuse once the target is
 * close enough. It then broadcasts EVENT_AUFBLAEHEN so each client starts its own counter at zero.
 * After AUFBLAEHEN_DAUER ticks it calls platze, which hurts and slows living entities nearby and
 * removes the sporling. Both sides advance the counter in tick, and getAufblaehen turns it into a
 * 0 to 1 fraction.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sporling: jagt den Spieler, bläht sich in dessen Nähe auf und platzt
 * nach kurzer Vorlaufzeit in einer Sporenwolke, die Schaden zufügt und verlangsamt.
 */
public class SporlingEntity extends Monster {

    /**
     * Distance in blocks to the living target, measured with distanceTo, at or below which the
     * fuse starts.
     */
    private static final double PLATZ_ABSTAND = 2.6;

    /** Vorlaufzeit vor dem Platzen in Ticks (1,5 s). */
    public static final int AUFBLAEHEN_DAUER = 30;

    /** Event-Byte, mit dem die Clients vom Beginn des Aufblähens erfahren. */
    public static final byte EVENT_AUFBLAEHEN = 98;

    // >= 0 = aufgeblaeht; zaehlt in Ticks hoch bis zum Platzen
    private int zuender = -1;

    /**
     * Drops 5 experience when killed by a player.
     */
    public SporlingEntity(EntityType<? extends SporlingEntity> type, Level level) {
        super(type, level);
        this.xpReward = 5;
    }

    public SporlingEntity(Level level) {
        this(ModEntities.SPORLING, level);
    }

    /**
     * 12 health is six hearts; the 20-block follow range caps how far NearestAttackableTargetGoal
     * looks for players.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 12.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.30D)
                .add(Attributes.ATTACK_DAMAGE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D);
    }

    /**
     * Lower numbers win: the melee goal at 1.25 times speed walks the sporling into range, and
     * retaliation outranks picking the nearest player.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25D, false));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();

        // Runs on client and server alike, so after the event both counters stay in step; once
        // started, no shown code resets it, so the burst follows even if the target walks away.
        if (zuender >= 0) {
            zuender++;
        }

        // Starting the fuse and bursting are server-only; clients learn of them through the entity
        // event and removal.
        if (!(level() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity ziel = this.getTarget();
        // The zuender < 0 check makes priming happen once: the start tick sets 0, the next 30
        // ticks raise it to 30, and platze runs on that 30th tick.
        if (zuender < 0 && ziel != null && ziel.isAlive()
                && this.distanceTo(ziel) <= PLATZ_ABSTAND) {
            zuender = 0;
            serverLevel.broadcastEntityEvent(this, EVENT_AUFBLAEHEN);
            playSound(SoundEvents.CREEPER_PRIMED, 1.0F, 1.6F);
        }

        // Fires for counter values 0 to 29, the ticks before the burst.
        if (zuender >= 0 && zuender < AUFBLAEHEN_DAUER) {
            // Sporen als Vorzeichen des Platzens
            serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR,
                    getX(), getY() + 0.4, getZ(), 3, 0.3, 0.3, 0.3, 0);
        }

        if (zuender >= AUFBLAEHEN_DAUER) {
            platze(serverLevel);
        }
    }

    /** Sporenwolke: schädigt und verlangsamt alles Lebende in der Nähe, danach verschwindet der Sporling. */
    private void platze(ServerLevel serverLevel) {
        serverLevel.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR,
                getX(), getY() + 0.5, getZ(), 120, 2.0, 1.2, 2.0, 0);
        serverLevel.playSound(null, blockPosition(), ModSounds.SPORLING_PLATZEN, getSoundSource(), 1.4F, 1.0F);

        // The box reaches 4 blocks past the sporling's own bounding box in every direction.
        for (LivingEntity opfer : serverLevel.getEntitiesOfClass(LivingEntity.class,
                getBoundingBox().inflate(4.0))) {
            // Skipping other sporlings keeps one burst from hitting the rest of a group.
            if (opfer == this || opfer instanceof SporlingEntity) {
                continue;
            }
            // 3 damage counted as a mob attack, then the mod's slowness for 100 ticks at amplifier
            // 2, which is level III.
            opfer.hurtServer(serverLevel, this.level().damageSources().mobAttack(this), 3.0F);
            opfer.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 100, 2, false, true, true));
        }

        // Removes the entity directly rather than through dying.
        discard();
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Client mirror of priming: the counter starts at zero here too, so getAufblaehen has a
        // value to work with.
        if (id == EVENT_AUFBLAEHEN) {
            zuender = 0;
        } else {
            super.handleEntityEvent(id);
        }
    }

    /** Anteil der abgelaufenen Vorlaufzeit (0 = ruhig … 1 = platzt gleich); 0, solange nicht aufgebläht. */
    public float getAufblaehen(float partialTick) {
        if (zuender < 0) {
            return 0;
        }
        // Adds the partial tick for smooth growth; at counter 15 and partial tick 0.5 it gives
        // 15.5 / 30, about 0.52, and min caps it at 1.
        return Math.min(1F, (zuender + partialTick) / AUFBLAEHEN_DAUER);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SNIFFER_SCENTING;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SLIME_HURT_SMALL;
    }

    @Override
    protected SoundEvent getDeathSound() {
        // Dying plays the same sound as the burst in platze.
        return ModSounds.SPORLING_PLATZEN;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.MOSS_STEP, 0.3F, 1.6F);
    }
}
