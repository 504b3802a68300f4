package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.world.ModAnhaenge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.phys.Vec3;

/**
 * Der Moosboss – ein hölzerner Riese, der die letzte Welle der Arena anführt.
 * Er stampft, brüllt bei halber Kraft und stürmt auf ferne Gegner los; jede
 * Aktion wird als Entity-Event an die Clients geschickt, deren Modell sie abspielt.
 */
public class MoosbossEntity extends Monster {
    public static final double MAX_LEBEN = 600.0D;

    /** Stampfer: die Holzarme krachen bei Tick 28 auf den Boden. */
    public static final byte EVENT_STAMPFER = 92;
    /** Brüllen: einmal, sobald das Leben auf die Hälfte fällt. */
    public static final byte EVENT_BRUELLEN = 93;
    /** Ansturm: stürzt auf ein fernes Ziel los. */
    public static final byte EVENT_ANSTURM = 94;

    /** Länge jeder Aktion in Ticks; MoosbossRenderer rechnet mit denselben 40. */
    public static final int ANIMATION_DAUER = 40;

    /**
     * The model's stamp reaches the ground at 0.7 of its span, so 28 of 40 ticks.
     */
    private static final int STAMPFER_EINSCHLAG = 28;
    private static final double STAMPFER_RADIUS = 7.0D;
    /** Beyond this distance the target counts as far, and the boss charges instead of stamping. */
    private static final double ANSTURM_ABSTAND = 10.0D;
    /** The lunge runs while the model leans fully forward, from tick 12 to tick 32. */
    private static final int ANSTURM_BEGINN = 12;
    private static final int ANSTURM_ENDE = 32;

    private final ServerBossEvent bossleiste = new ServerBossEvent(UUID.randomUUID(),
            Component.literal("Moosboss"), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.NOTCHED_10);

    /** Alle, die der laufende Ansturm schon getroffen hat; jeder wird nur einmal verletzt. */
    private final List<LivingEntity> ueberrannt = new ArrayList<>();
    private Vec3 ansturmRichtung = Vec3.ZERO;

    /** The running action as its event byte, or 0 while idle. */
    private int aktuelleAktion;
    private int aktionTicks;
    private int abklingzeit = 60;
    private boolean gebruellt;

    private int animationTicks;
    private int animationTyp;

    public MoosbossEntity(EntityType<? extends MoosbossEntity> type, Level level) {
        super(type, level);
        this.xpReward = 500;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_LEBEN)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 12.0D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 48.0D)
                .add(Attributes.STEP_HEIGHT, 1.5D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void startSeenByPlayer(ServerPlayer spieler) {
        super.startSeenByPlayer(spieler);
        this.bossleiste.addPlayer(spieler);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer spieler) {
        super.stopSeenByPlayer(spieler);
        this.bossleiste.removePlayer(spieler);
    }

    @Override
    public boolean removeWhenFarAway(double distanzQuadrat) {
        // The boss never despawns for distance.
        return false;
    }

    @Override
    public void tick() {
        super.tick();
        ModAnhaenge.passeBossAn(this);

        if (this.animationTicks > 0) {
            this.animationTicks--;
        }

        // Everything below runs on the server only; the client just counts down the animation
        // above.
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        this.bossleiste.setProgress(this.getHealth() / this.getMaxHealth());

        // A dying boss neither roars nor starts or finishes an action.
        if (this.isDeadOrDying()) {
            return;
        }

        // Bei halber Kraft brüllt er einmal; das bricht jede laufende Aktion ab.
        if (!this.gebruellt && this.getHealth() <= this.getMaxHealth() / 2.0F) {
            this.gebruellt = true;
            starteAktion(level, EVENT_BRUELLEN);
        }

        if (this.aktuelleAktion == 0) {
            this.abklingzeit--;
            LivingEntity ziel = this.getTarget();
            if (this.abklingzeit <= 0 && ziel != null && ziel.isAlive() && this.distanceTo(ziel) < 32.0D) {
                if (this.distanceTo(ziel) > ANSTURM_ABSTAND) {
                    // Horizontal only, fixed at the start, so the charge runs straight.
                    this.ansturmRichtung = new Vec3(ziel.getX() - this.getX(), 0.0D,
                            ziel.getZ() - this.getZ()).normalize();
                    starteAktion(level, EVENT_ANSTURM);
                } else {
                    starteAktion(level, EVENT_STAMPFER);
                }
            }
            return;
        }

        // Raised before the action runs, so its first tick sees 1 and each "== N" step fires once.
        this.aktionTicks++;
        switch (this.aktuelleAktion) {
            case EVENT_STAMPFER -> stampfer(level);
            case EVENT_BRUELLEN -> bruellen(level);
            case EVENT_ANSTURM -> ansturm(level);
            default -> beendeAktion();
        }
    }

    private void starteAktion(ServerLevel level, byte ereignis) {
        this.aktuelleAktion = ereignis;
        this.aktionTicks = 0;
        this.ueberrannt.clear();
        level.broadcastEntityEvent(this, ereignis);
        // The server keeps its own animation state as well, since the broadcast event only reaches
        // clients.
        this.animationTyp = ereignis;
        this.animationTicks = ANIMATION_DAUER;
    }

    private void beendeAktion() {
        this.aktuelleAktion = 0;
        this.aktionTicks = 0;
        this.ueberrannt.clear();
        // 40 to 69 ticks until the next action.
        this.abklingzeit = 40 + this.random.nextInt(30);
    }

    /** Stampfer: beide Holzarme krachen nieder und schleudern nahe Spieler in die Höhe. */
    private void stampfer(ServerLevel level) {
        if (this.aktionTicks == STAMPFER_EINSCHLAG) {
            level.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY() + 0.3D, this.getZ(),
                    12, 3.0D, 0.2D, 3.0D, 0.0D);
            this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 4.0F, 0.5F);
            for (ServerPlayer spieler : naheSpieler(level, STAMPFER_RADIUS)) {
                spieler.hurtServer(level, this.level().damageSources().mobAttack(this), 14.0F);
                spieler.push(0.0D, 0.9D, 0.0D);
            }
        } else if (this.aktionTicks >= ANIMATION_DAUER) {
            beendeAktion();
        }
    }

    /** Brüllen: der Riese richtet sich auf und lässt den Wald erzittern. */
    private void bruellen(ServerLevel level) {
        if (this.aktionTicks == 10) {
            this.playSound(SoundEvents.RAID_HORN.value(), 6.0F, 0.5F);
            level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 4.5D, this.getZ(),
                    80, 3.0D, 1.5D, 3.0D, 0.0D);
        } else if (this.aktionTicks >= ANIMATION_DAUER) {
            beendeAktion();
        }
    }

    /** Ansturm: stürmt geradeaus und verletzt alles, was im Weg steht. */
    private void ansturm(ServerLevel level) {
        if (this.aktionTicks == ANSTURM_BEGINN) {
            this.playSound(SoundEvents.ROOTED_DIRT_BREAK, 4.0F, 0.5F);
        }
        if (this.aktionTicks >= ANSTURM_BEGINN && this.aktionTicks < ANSTURM_ENDE) {
            // The speed is set anew each tick, so ground friction cannot slow the charge.
            this.setDeltaMovement(this.ansturmRichtung.x * 0.9D, this.getDeltaMovement().y,
                    this.ansturmRichtung.z * 0.9D);
            for (LivingEntity opfer : level.getEntitiesOfClass(LivingEntity.class,
                    this.getBoundingBox().inflate(0.5D), wesen -> wesen != this && wesen.isAlive())) {
                if (!this.ueberrannt.contains(opfer)) {
                    this.ueberrannt.add(opfer);
                    opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 16.0F);
                    opfer.push(this.ansturmRichtung.x * 1.2D, 0.5D, this.ansturmRichtung.z * 1.2D);
                }
            }
        } else if (this.aktionTicks == ANSTURM_ENDE) {
            // Slows down: the horizontal speed is dropped, the fall is kept.
            this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
        } else if (this.aktionTicks >= ANIMATION_DAUER) {
            beendeAktion();
        }
    }

    private List<ServerPlayer> naheSpieler(ServerLevel level, double radius) {
        List<ServerPlayer> liste = new ArrayList<>();
        for (ServerPlayer spieler : level.players()) {
            if (spieler.isAlive() && !spieler.isSpectator() && this.distanceTo(spieler) <= radius) {
                liste.add(spieler);
            }
        }
        return liste;
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        // Events 92 to 94 are the three actions the model plays; all others keep their default
        // handling.
        if (ereignis >= EVENT_STAMPFER && ereignis <= EVENT_ANSTURM) {
            this.animationTyp = ereignis;
            this.animationTicks = ANIMATION_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    public int getAnimationTicks() {
        return this.animationTicks;
    }

    public int getAnimationTyp() {
        return this.animationTyp;
    }

    @Override
    public void die(DamageSource quelle) {
        super.die(quelle);
        // Clears every viewer so the bar does not remain after death.
        this.bossleiste.removeAllPlayers();
        if (this.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 2.5D, this.getZ(),
                    120, 1.8D, 2.0D, 1.8D, 0.0D);
        }
    }
}
