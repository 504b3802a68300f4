/*
 * A boss monster first holds nearby players still for a scripted speech, then shows its boss bar
 * and fights in four phases chosen by remaining health. Each server tick, tick() does one of two
 * things: while the speech is unfinished it hands control to haltAnsprache. Otherwise it updates
 * the bar, checks the phase, heals in phase 4, and then either counts the cooldown down to pick an
 * attack or advances the running one. Each attack method is a timeline keyed on angriffTicks: a
 * warning stretch, one impact tick, then a tail that ends in beendeAngriff. Entity event bytes
 * carry the animations to clients, and only the finished-speech flag is saved.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.sound.ModSounds;
import de.telmetra.moosgrund.world.ModAnhaenge;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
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
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AxolotlKoenigEntity extends Monster {
    public static final double MAX_LEBEN = 3000.0D;
    /**
     * Health at or below which phase 2 begins; pruefePhase tests the lowest threshold first, so
     * 1500 health fails the phase 4 test of 1000, passes 2000 and yields phase 3.
     */
    private static final double GRENZE_PHASE_2 = 2600.0D;
    private static final double GRENZE_PHASE_3 = 2000.0D;
    private static final double GRENZE_PHASE_4 = 1000.0D;

    /**
     * Attack ids held in aktuellerAngriff; zero means idle, during which abklingzeit counts down.
     */
    public static final int KEIN_ANGRIFF = 0;
    public static final int ANGRIFF_SCHWANZSCHLAG = 1;
    public static final int ANGRIFF_WASSERSTRAHL = 2;
    public static final int ANGRIFF_SPRUNG = 3;
    public static final int ANGRIFF_DIENERRUF = 4;
    public static final int ANGRIFF_BLUBBERFALLE = 5;
    public static final int ANGRIFF_KOENIGSBEFEHL = 6;
    public static final int ANGRIFF_MEGASTAMPFER = 7;

    /**
     * Bytes sent through broadcastEntityEvent; handleEntityEvent treats only the contiguous range
     * 100 to 108 as animations and passes every other byte to the superclass.
     */
    public static final byte EVENT_SCHWANZ = 100;
    public static final byte EVENT_STRAHL = 101;
    public static final byte EVENT_SPRUNG = 102;
    public static final byte EVENT_RUFEN = 103;
    public static final byte EVENT_BLUBBER = 104;
    public static final byte EVENT_BEFEHL = 105;
    public static final byte EVENT_MEGASTAMPFER = 106;
    public static final byte EVENT_VERWANDLUNG = 107;
    public static final byte EVENT_TOD = 108;

    /**
     * Ticks an attack animation lasts on each side after its event.
     */
    public static final int ANIMATION_DAUER = 44;
    /**
     * Length of the death animation, also the tick count tickDeath waits before removing the king.
     */
    private static final int TOD_DAUER = 100;

    /**
     * Speech ticks at which REDE_ZEILEN entries are sent, matched by index, so both arrays need
     * the same length; the last line arrives at tick 200.
     */
    private static final int[] REDE_ZEITPUNKTE = new int[]{5, 70, 135, 200};
    private static final String[] REDE_ZEILEN = new String[]{
            "§b§lAxolotl King:§r §fSo... another little creature crawls into my halls.",
            "§b§lAxolotl King:§r §fI have ruled this green water since before your world knew rain.",
            "§b§lAxolotl King:§r §fMy servants will carry what is left of you back to the moss.",
            "§b§lAxolotl King:§r §c§lYOU CAN NOT DEFEAT ME!!!"
    };
    /**
     * The fight starts at speech tick 250, 50 ticks after the last line.
     */
    private static final int REDE_ENDE = 250;
    /**
     * Straight-line radius in blocks for speech listeners, also used for the death message.
     */
    private static final double REDE_REICHWEITE = 26.0D;

    /**
     * Players join this bar as they start tracking the king, but it stays hidden until the speech
     * has finished.
     */
    private final ServerBossEvent bossleiste = new ServerBossEvent(UUID.randomUUID(),
            Component.literal("Axolotl King"), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.NOTCHED_10);

    /**
     * Bubble trap positions, filled when that attack starts and cleared on every attack start and
     * end.
     */
    private final List<Vec3> blubberMarken = new ArrayList<>();

    /**
     * Runs from 1 to 4 and never decreases.
     */
    private int phase = 1;
    private int aktuellerAngriff = KEIN_ANGRIFF;
    /**
     * Ticks since the current attack began; tick() increments it before each attack call, so the
     * first call sees 1.
     */
    private int angriffTicks;
    /**
     * Ticks left before the next attack may start; a king loaded with a finished speech keeps this
     * 60, while one that finishes speaking gets 30.
     */
    private int abklingzeit = 60;
    /**
     * Counts phase 4 ticks toward a heal every 40 ticks.
     */
    private int regenerationsZaehler;
    /**
     * Minus one means the speech has not begun; afterwards it counts speech ticks.
     */
    private int redeTicks = -1;
    private boolean redeFertig;

    /**
     * Decremented in tick() before the server check, so it falls to zero on clients and on the
     * server alike.
     */
    private int animationTicks;
    private int animationTyp;

    public AxolotlKoenigEntity(EntityType<? extends AxolotlKoenigEntity> type, Level level) {
        super(type, level);
        this.xpReward = 1500;
        // Hidden until the speech ends; readAdditionalSaveData shows it again for a loaded king
        // that has already spoken.
        this.bossleiste.setVisible(false);
    }

    public AxolotlKoenigEntity(Level level) {
        this(ModEntities.AXOLOTL_KOENIG, level);
    }

    /**
     * pruefePhase rebuilds damage, speed and armor from the same literal bases 14, 0.26 and 14, so
     * changing a value here is not carried into later phases.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_LEBEN)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.ATTACK_DAMAGE, 14.0D)
                .add(Attributes.ARMOR, 14.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 8.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 60.0D)
                .add(Attributes.STEP_HEIGHT, 1.5D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The true flag requires the player to be visible before it becomes a target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void startSeenByPlayer(ServerPlayer spieler) {
        super.startSeenByPlayer(spieler);
        // Adding a player does not show the bar by itself; visibility is still governed by
        // setVisible.
        this.bossleiste.addPlayer(spieler);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer spieler) {
        super.stopSeenByPlayer(spieler);
        this.bossleiste.removePlayer(spieler);
    }

    @Override
    public boolean removeWhenFarAway(double distanzQuadrat) {
        // The king is never despawned for being far from players.
        return false;
    }

    @Override
    public boolean canAttack(LivingEntity ziel) {
        // While he speaks he takes no target, so his goals neither walk to nor strike the
        // listeners he holds still.
        return (this.redeTicks < 0 || this.redeFertig) && super.canAttack(ziel);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput ausgabe) {
        super.addAdditionalSaveData(ausgabe);
        // Only the finished speech is kept, so a loaded king neither repeats it nor hides his bar.
        ausgabe.putBoolean("RedeFertig", this.redeFertig);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput eingabe) {
        super.readAdditionalSaveData(eingabe);
        // A save without the key gives false, so that king replays the speech.
        this.redeFertig = eingabe.getBooleanOr("RedeFertig", false);
        this.bossleiste.setVisible(this.redeFertig);
    }

    @Override
    public void tick() {
        super.tick();
        ModAnhaenge.passeBossAn(this);

        // The countdown runs before the server check so client renderers see it fall.
        if (this.animationTicks > 0) {
            this.animationTicks--;
        }

        // Everything below runs only on the server.
        if (!(this.level() instanceof ServerLevel level)) {
            return;
        }

        // A dying king neither speaks, changes phase nor attacks
        if (this.isDeadOrDying()) {
            return;
        }

        // Until the opening speech is over the boss does not fight
        if (!this.redeFertig) {
            haltAnsprache(level);
            return;
        }

        // Bar fill is health over max health, for example 1500 of 3000 gives 0.5.
        this.bossleiste.setProgress(this.getHealth() / this.getMaxHealth());
        pruefePhase(level);

        // In phase 4 the king heals 2 health every 40 ticks, which is 60 health a minute at 20
        // ticks per second, but only while he is below maximum.
        if (this.phase >= 4) {
            this.regenerationsZaehler++;
            if (this.regenerationsZaehler >= 40) {
                this.regenerationsZaehler = 0;
                if (this.getHealth() < this.getMaxHealth()) {
                    this.heal(2.0F);
                    level.sendParticles(ParticleTypes.HEART, this.getX(),
                            this.getY() + 5.0D, this.getZ(), 3, 1.0D, 0.6D, 1.0D, 0.0D);
                }
            }
        }

        // While no target is in range the cooldown keeps falling below zero, so an attack starts
        // on the first tick a living target within 50 blocks appears. The return keeps a new
        // attack from running on the tick it was chosen.
        if (this.aktuellerAngriff == KEIN_ANGRIFF) {
            this.abklingzeit--;
            LivingEntity ziel = this.getTarget();
            if (this.abklingzeit <= 0 && ziel != null && ziel.isAlive() && this.distanceToSqr(ziel) < 50.0D * 50.0D) {
                starteAngriff(level, ziel);
            }
            return;
        }

        // Incremented before the attack call, so impact ticks are compared against counts starting
        // at 1.
        this.angriffTicks++;
        fuehreAngriffAus(level);
    }

    /**
     * The speech does not begin until a listener is near; once it has begun it keeps counting even
     * if everyone leaves.
     */
    private void haltAnsprache(ServerLevel level) {
        if (this.redeTicks < 0) {
            if (naheSpieler(level).isEmpty()) {
                return;
            }
            // Set to 0 and incremented to 1 on this same tick, so the first line at tick 5 comes
            // four ticks later.
            this.redeTicks = 0;
            this.playSound(ModSounds.KOENIG_AMBIENT, 6.0F, 1.0F);
        }

        this.redeTicks++;
        List<ServerPlayer> zuhoerer = naheSpieler(level);
        // Listeners are held in place while the king speaks
        for (ServerPlayer spieler : zuhoerer) {
            // The 30-tick effect at amplifier 250 is reapplied every tick, so it never lapses
            // during the speech; the three false flags hide its ambient marker, particles and
            // icon.
            spieler.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 30, 250, false, false, false));
            // Vertical motion is kept so held players still fall.
            spieler.setDeltaMovement(0.0D, spieler.getDeltaMovement().y, 0.0D);
            // Makes the server send the zeroed motion to the player's client.
            spieler.hurtMarked = true;
        }

        // The times differ, so at most one line matches per tick.
        for (int i = 0; i < REDE_ZEITPUNKTE.length; i++) {
            if (this.redeTicks == REDE_ZEITPUNKTE[i]) {
                // Only the line at index 3 counts as last, which triggers the roar, the overlay
                // text and EVENT_RUFEN in place of EVENT_BEFEHL.
                boolean letzte = i == REDE_ZEILEN.length - 1;
                for (ServerPlayer spieler : zuhoerer) {
                    spieler.sendSystemMessage(Component.literal(REDE_ZEILEN[i]));
                    if (letzte) {
                        spieler.sendOverlayMessage(Component.literal("§c§lYOU CAN NOT DEFEAT ME!!!"));
                    }
                }
                this.playSound(letzte ? ModSounds.KOENIG_BRUELLEN : ModSounds.KOENIG_REDE, 8.0F, 1.0F);
                level.broadcastEntityEvent(this, letzte ? EVENT_RUFEN : EVENT_BEFEHL);
                level.sendParticles(ParticleTypes.BUBBLE_POP, this.getX(), this.getY() + 4.0D, this.getZ(),
                        20, 1.2D, 0.8D, 1.2D, 0.0D);
            }
        }

        // Ending sets a 30-tick cooldown, so the first attack comes about a second and a half
        // after the speech.
        if (this.redeTicks >= REDE_ENDE) {
            this.redeFertig = true;
            this.bossleiste.setVisible(true);
            this.abklingzeit = 30;
        }
    }

    /**
     * Keeps living, non-spectator players within 26 blocks measured as true distance, not squared.
     */
    private List<ServerPlayer> naheSpieler(ServerLevel level) {
        List<ServerPlayer> liste = new ArrayList<>();
        for (ServerPlayer spieler : level.players()) {
            if (spieler.isAlive() && !spieler.isSpectator()
                    && this.distanceTo(spieler) <= REDE_REICHWEITE) {
                liste.add(spieler);
            }
        }
        return liste;
    }

    /**
     * The phase comes straight from current health, so a drop from 2700 to 900 in one hit jumps
     * from phase 1 to 4 and plays only the phase 4 transformation.
     */
    private void pruefePhase(ServerLevel level) {
        int neuePhase = 1;
        if (this.getHealth() <= GRENZE_PHASE_4) {
            neuePhase = 4;
        } else if (this.getHealth() <= GRENZE_PHASE_3) {
            neuePhase = 3;
        } else if (this.getHealth() <= GRENZE_PHASE_2) {
            neuePhase = 2;
        }

        // Phases only ever advance
        if (neuePhase <= this.phase) {
            return;
        }

        this.phase = neuePhase;
        // Attributes are computed from the phase number, not added on, so phase 4 gives damage 14
        // + 18 = 32, speed 0.35 and armor 23.
        setzeWert(Attributes.ATTACK_DAMAGE, 14.0D + 6.0D * (this.phase - 1));
        setzeWert(Attributes.MOVEMENT_SPEED, 0.26D + 0.03D * (this.phase - 1));
        setzeWert(Attributes.ARMOR, 14.0D + 3.0D * (this.phase - 1));

        if (this.phase == 4) {
            // Enlarges the king for the mega form, and writes back the same 3000 max health base
            // given in createAttributes.
            setzeWert(Attributes.SCALE, 2.2D);
            setzeWert(Attributes.MAX_HEALTH, MAX_LEBEN);
            this.bossleiste.setColor(BossEvent.BossBarColor.PURPLE);
            this.bossleiste.setName(Component.literal("§5§lAXOLOTL KING \u2013 MEGA FORM"));
            this.playSound(ModSounds.KOENIG_VERWANDLUNG, 10.0F, 1.0F);
            level.broadcastEntityEvent(this, EVENT_VERWANDLUNG);
            for (int i = 0; i < 6; i++) {
                level.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY() + i, this.getZ(),
                        6, 1.6D, 0.5D, 1.6D, 0.0D);
            }
        } else {
            // Pitch rises with the phase, 1.3 in phase 2 and 1.45 in phase 3.
            this.playSound(ModSounds.KOENIG_BRUELLEN, 8.0F, 1.0F + 0.15F * this.phase);
            level.broadcastEntityEvent(this, EVENT_RUFEN);
            level.sendParticles(ParticleTypes.BUBBLE_POP, this.getX(), this.getY() + 3.0D, this.getZ(),
                    60, 2.0D, 1.5D, 2.0D, 0.0D);
        }
    }

    /**
     * An attribute the king lacks is skipped without error.
     */
    private void setzeWert(Holder<Attribute> attribut, double wert) {
        AttributeInstance instanz = this.getAttribute(attribut);
        if (instanz != null) {
            instanz.setBaseValue(wert);
        }
    }

    public int getPhase() {
        return this.phase;
    }

    /**
     * Builds a pool by distance and phase and picks one entry uniformly. In phase 1 at 8 blocks
     * the pool is tail, jet, trap, command and leap, each 1 in 5; in phase 4 at 12 blocks it holds
     * seven entries and the stomp has 2 in 7.
     */
    private void starteAngriff(ServerLevel level, LivingEntity ziel) {
        double distanz = this.distanceTo(ziel);
        List<Integer> moeglich = new ArrayList<>();

        if (distanz < 10.0D) {
            moeglich.add(ANGRIFF_SCHWANZSCHLAG);
        }
        moeglich.add(ANGRIFF_WASSERSTRAHL);
        moeglich.add(ANGRIFF_BLUBBERFALLE);
        moeglich.add(ANGRIFF_KOENIGSBEFEHL);
        if (distanz > 6.0D) {
            moeglich.add(ANGRIFF_SPRUNG);
        }
        if (this.phase >= 2) {
            moeglich.add(ANGRIFF_DIENERRUF);
        }
        // Added twice so it is picked more often in the last phase
        if (this.phase >= 4) {
            moeglich.add(ANGRIFF_MEGASTAMPFER);
            moeglich.add(ANGRIFF_MEGASTAMPFER);
        }

        this.aktuellerAngriff = moeglich.get(this.random.nextInt(moeglich.size()));
        this.angriffTicks = 0;
        this.blubberMarken.clear();

        // The command attack falls to the default and sends EVENT_BEFEHL, and the servant call
        // shares EVENT_RUFEN with the phase roar.
        int ereignis = switch (this.aktuellerAngriff) {
            case ANGRIFF_SCHWANZSCHLAG -> EVENT_SCHWANZ;
            case ANGRIFF_WASSERSTRAHL -> EVENT_STRAHL;
            case ANGRIFF_SPRUNG -> EVENT_SPRUNG;
            case ANGRIFF_DIENERRUF -> EVENT_RUFEN;
            case ANGRIFF_BLUBBERFALLE -> EVENT_BLUBBER;
            case ANGRIFF_MEGASTAMPFER -> EVENT_MEGASTAMPFER;
            default -> EVENT_BEFEHL;
        };
        level.broadcastEntityEvent(this, (byte) ereignis);
        // The broadcast reaches clients, so the server's own animation fields are set here
        // directly.
        this.animationTyp = ereignis;
        this.animationTicks = ANIMATION_DAUER;

        // The marks are placed around where the target stands now, so the trap stays there even if
        // it moves.
        if (this.aktuellerAngriff == ANGRIFF_BLUBBERFALLE) {
            merkeBlubberstellen(ziel);
        }
    }

    private void beendeAngriff() {
        this.aktuellerAngriff = KEIN_ANGRIFF;
        this.angriffTicks = 0;
        // New cooldown: phase 1 gives 68 plus 0 to 24, so 68 to 92 ticks, and phase 4 gives 32 to
        // 56; the floor of 25 is not reached in phases 1 to 4.
        this.abklingzeit = Math.max(25, 80 - this.phase * 12) + this.random.nextInt(25);
        this.blubberMarken.clear();
    }

    private void fuehreAngriffAus(ServerLevel level) {
        switch (this.aktuellerAngriff) {
            case ANGRIFF_SCHWANZSCHLAG -> schwanzschlag(level);
            case ANGRIFF_WASSERSTRAHL -> wasserstrahl(level);
            case ANGRIFF_SPRUNG -> sprung(level);
            case ANGRIFF_DIENERRUF -> dienerruf(level);
            case ANGRIFF_BLUBBERFALLE -> blubberfalle(level);
            case ANGRIFF_KOENIGSBEFEHL -> koenigsbefehl(level);
            case ANGRIFF_MEGASTAMPFER -> megastampfer(level);
            // An unknown id simply returns the king to idle.
            default -> beendeAngriff();
        }
    }

    /**
     * Ticks 1 to 19 grow a ring to the 7-block radius, tick 20 hits everyone inside for 12 + 4 per
     * phase, 16 in phase 1, and tick 33 ends the attack.
     */
    private void schwanzschlag(ServerLevel level) {
        double radius = 7.0D;
        if (this.angriffTicks < 20) {
            zeichneRing(level, radius * this.angriffTicks / 20.0D, ParticleTypes.SPLASH);
            return;
        }
        if (this.angriffTicks == 20) {
            zeichneRing(level, radius, ParticleTypes.EXPLOSION);
            this.playSound(SoundEvents.AXOLOTL_ATTACK, 5.0F, 0.6F);
            for (LivingEntity opfer : opferImUmkreis(level, radius)) {
                opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 12.0F + 4.0F * this.phase);
            }
        } else if (this.angriffTicks > 32) {
            beendeAngriff();
        }
    }

    /**
     * Ticks 1 to 25 draw 14 bubble points along the current look direction three blocks up, tick
     * 26 strikes using the direction at that moment, and tick 39 ends the attack.
     */
    private void wasserstrahl(ServerLevel level) {
        if (this.angriffTicks < 26) {
            Vec3 blick = this.getLookAngle();
            for (int i = 1; i <= 14; i++) {
                level.sendParticles(ParticleTypes.BUBBLE, this.getX() + blick.x * i,
                        this.getY() + 3.0D + blick.y * i, this.getZ() + blick.z * i, 2, 0.25D, 0.25D, 0.25D, 0.0D);
            }
            return;
        }
        if (this.angriffTicks == 26) {
            Vec3 blick = this.getLookAngle();
            this.playSound(SoundEvents.AXOLOTL_SPLASH, 6.0F, 0.5F);
            for (LivingEntity opfer : opferImUmkreis(level, 16.0D)) {
                Vec3 richtung = opfer.position().subtract(this.position()).normalize();
                // Only targets inside a narrow cone in front of the king are hit
                if (richtung.dot(blick) > 0.87D) {
                    opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 10.0F + 3.0F * this.phase);
                    level.sendParticles(ParticleTypes.SPLASH, opfer.getX(), opfer.getY() + 1.0D,
                            opfer.getZ(), 25, 0.4D, 0.6D, 0.4D, 0.0D);
                }
            }
        } else if (this.angriffTicks > 38) {
            beendeAngriff();
        }
    }

    /**
     * Ticks 1 to 17 warn with particles, and tick 18 launches the king toward the target at 1.05
     * horizontally and 0.7 upward. The attack ends on landing or at tick 71 without damage.
     */
    private void sprung(ServerLevel level) {
        LivingEntity ziel = this.getTarget();
        if (ziel == null) {
            beendeAngriff();
            return;
        }
        if (this.angriffTicks < 18) {
            level.sendParticles(ParticleTypes.CRIT, this.getX(), this.getY() + 0.2D, this.getZ(),
                    8, 1.2D, 0.1D, 1.2D, 0.0D);
            return;
        }
        if (this.angriffTicks == 18) {
            Vec3 richtung = new Vec3(ziel.getX() - this.getX(), 0.0D, ziel.getZ() - this.getZ()).normalize();
            this.setDeltaMovement(richtung.x * 1.05D, 0.7D, richtung.z * 1.05D);
            this.playSound(ModSounds.KOENIG_BRUELLEN, 5.0F, 1.3F);
            return;
        }
        // Landing only counts after tick 24, giving the jump time to leave the ground it started
        // on.
        boolean gelandet = this.angriffTicks > 24 && this.onGround();
        if (gelandet || this.angriffTicks > 70) {
            if (gelandet) {
                zeichneRing(level, 4.5D, ParticleTypes.EXPLOSION);
                for (LivingEntity opfer : opferImUmkreis(level, 4.5D)) {
                    opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 14.0F + 4.0F * this.phase);
                }
                this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 5.0F, 0.5F);
            }
            beendeAngriff();
        }
    }

    /**
     * Ticks 1 to 23 show particles, tick 24 summons, and tick 37 ends the attack.
     */
    private void dienerruf(ServerLevel level) {
        if (this.angriffTicks < 24) {
            level.sendParticles(ParticleTypes.BUBBLE_POP, this.getX(), this.getY() + 4.5D,
                    this.getZ(), 14, 1.6D, 0.7D, 1.6D, 0.0D);
            return;
        }
        if (this.angriffTicks == 24) {
            // For example, 5 servants already in the box allow one more, and 6 or more allow none,
            // though the roar still plays.
            int vorhanden = level.getEntitiesOfClass(AxolotlDienerEntity.class,
                    this.getBoundingBox().inflate(30.0D)).size();
            // At most two new servants, and never more than six nearby
            for (int i = 0; i < 2 && vorhanden + i < 6; i++) {
                // If creation fails, the remaining spawns are skipped.
                AxolotlDienerEntity diener = ModEntities.AXOLOTL_DIENER.create(level, EntitySpawnReason.MOB_SUMMONED);
                if (diener == null) {
                    break;
                }
                double winkel = this.random.nextDouble() * Math.PI * 2.0D;
                // Each servant stands 5 blocks from the king at a random angle and at his height.
                diener.setPos(this.getX() + Math.cos(winkel) * 5.0D, this.getY(),
                        this.getZ() + Math.sin(winkel) * 5.0D);
                diener.setTarget(this.getTarget());
                diener.setPersistenceRequired();
                level.addFreshEntity(diener);
            }
            this.playSound(ModSounds.KOENIG_BRUELLEN, 6.0F, 1.1F);
        } else if (this.angriffTicks > 36) {
            beendeAngriff();
        }
    }

    /**
     * The marks bubble for ticks 1 to 31 and erupt at tick 32, dealing 8 + 2 per phase and
     * launching victims at 0.9 upward; the attack ends at tick 45.
     */
    private void blubberfalle(ServerLevel level) {
        if (this.angriffTicks < 32) {
            for (Vec3 marke : this.blubberMarken) {
                level.sendParticles(ParticleTypes.BUBBLE_COLUMN_UP, marke.x, marke.y + 0.2D,
                        marke.z, 8, 0.9D, 0.1D, 0.9D, 0.0D);
            }
            return;
        }
        if (this.angriffTicks == 32) {
            for (Vec3 marke : this.blubberMarken) {
                level.sendParticles(ParticleTypes.EXPLOSION, marke.x, marke.y + 0.5D, marke.z,
                        3, 0.4D, 0.3D, 0.4D, 0.0D);
                // A victim within 3 blocks (9 is 3 squared) of several marks is hurt once per mark.
                for (LivingEntity opfer : level.getEntitiesOfClass(LivingEntity.class,
                        new AABB(marke, marke).inflate(3.0D), this::istGueltigesOpfer)) {
                    if (opfer.distanceToSqr(marke.x, marke.y, marke.z) <= 9.0D) {
                        opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 8.0F + 2.0F * this.phase);
                        opfer.setDeltaMovement(opfer.getDeltaMovement().x, 0.9D, opfer.getDeltaMovement().z);
                    }
                }
            }
            this.playSound(SoundEvents.BUBBLE_COLUMN_UPWARDS_INSIDE, 5.0F, 0.6F);
        } else if (this.angriffTicks > 44) {
            beendeAngriff();
        }
    }

    /**
     * Seven marks lie 1.5 to 7.5 blocks from the target at its height, in random directions.
     */
    private void merkeBlubberstellen(LivingEntity ziel) {
        this.blubberMarken.clear();
        for (int i = 0; i < 7; i++) {
            double winkel = this.random.nextDouble() * Math.PI * 2.0D;
            double distanz = 1.5D + this.random.nextDouble() * 6.0D;
            this.blubberMarken.add(new Vec3(ziel.getX() + Math.cos(winkel) * distanz,
                    ziel.getY(), ziel.getZ() + Math.sin(winkel) * distanz));
        }
    }

    /**
     * The ring grows to 14 blocks over 23 ticks, and at tick 24 everyone inside gets 80 ticks of
     * the effect at amplifier 2, shown to them; it deals no damage, and the attack ends at tick
     * 45.
     */
    private void koenigsbefehl(ServerLevel level) {
        double radius = 14.0D;
        if (this.angriffTicks < 24) {
            zeichneRing(level, radius * this.angriffTicks / 24.0D, ParticleTypes.BUBBLE_POP);
            return;
        }
        if (this.angriffTicks == 24) {
            for (LivingEntity opfer : opferImUmkreis(level, radius)) {
                opfer.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 80, 2, false, true, true));
            }
            this.playSound(ModSounds.KOENIG_REDE, 6.0F, 0.7F);
        } else if (this.angriffTicks > 34) {
            beendeAngriff();
        }
    }

    /**
     * Only phase 4 can pick this attack. Ticks 1 to 29 grow a 16-block ring, and tick 30 deals a
     * fixed 26 damage that does not scale with the phase and throws victims up at 1.1. The attack
     * ends at tick 45.
     */
    private void megastampfer(ServerLevel level) {
        double radius = 16.0D;
        if (this.angriffTicks < 30) {
            zeichneRing(level, radius * this.angriffTicks / 30.0D, ParticleTypes.SPLASH);
            return;
        }
        if (this.angriffTicks == 30) {
            zeichneRing(level, radius, ParticleTypes.EXPLOSION);
            this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 8.0F, 0.4F);
            for (LivingEntity opfer : opferImUmkreis(level, radius)) {
                opfer.hurtServer(level, this.level().damageSources().mobAttack(this), 26.0F);
                opfer.setDeltaMovement(opfer.getDeltaMovement().x, 1.1D, opfer.getDeltaMovement().z);
            }
        } else if (this.angriffTicks > 44) {
            beendeAngriff();
        }
    }

    /**
     * Excludes the king himself, dead entities, his servants, other kings and the two listed mod
     * entity types.
     */
    private boolean istGueltigesOpfer(LivingEntity entity) {
        return entity != this
                && entity.isAlive()
                && !(entity instanceof AxolotlDienerEntity)
                && !(entity instanceof AxolotlKoenigEntity)
                && !(entity instanceof MoosgolemEntity)
                && !(entity instanceof MooslingEntity);
    }

    /**
     * The box is the radius plus two blocks, and the exact test then compares squared distance to
     * the radius squared, 49 for a radius of 7.
     */
    private List<LivingEntity> opferImUmkreis(ServerLevel level, double radius) {
        List<LivingEntity> opfer = new ArrayList<>();
        for (LivingEntity eintrag : level.getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(radius + 2.0D), this::istGueltigesOpfer)) {
            if (this.distanceToSqr(eintrag) <= radius * radius) {
                opfer.add(eintrag);
            }
        }
        return opfer;
    }

    /**
     * Points are spaced evenly at radius times 8 with at least 16, so radius 1 gives 16 points, 7
     * gives 56 and 16 gives 128.
     */
    private void zeichneRing(ServerLevel level, double radius, SimpleParticleType art) {
        if (radius <= 0.1D) {
            return;
        }
        int punkte = Math.max(16, (int) (radius * 8.0D));
        for (int i = 0; i < punkte; i++) {
            double winkel = Math.PI * 2.0D * i / punkte;
            level.sendParticles(art, this.getX() + Math.cos(winkel) * radius, this.getY() + 0.3D,
                    this.getZ() + Math.sin(winkel) * radius, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        // Animation bytes set the type and duration; every other byte goes to the superclass.
        if (ereignis >= EVENT_SCHWANZ && ereignis <= EVENT_TOD) {
            this.animationTyp = ereignis;
            this.animationTicks = ereignis == EVENT_TOD ? TOD_DAUER : ANIMATION_DAUER;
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

    /**
     * The bar is cleared for everyone, and the death event starts the 100-tick death animation on
     * clients.
     */
    @Override
    public void die(DamageSource quelle) {
        super.die(quelle);
        this.bossleiste.removeAllPlayers();
        if (this.level() instanceof ServerLevel level) {
            level.broadcastEntityEvent(this, EVENT_TOD);
            this.playSound(ModSounds.KOENIG_TOD, 10.0F, 1.0F);
            for (int i = 0; i < 8; i++) {
                level.sendParticles(ParticleTypes.BUBBLE_POP, this.getX(), this.getY() + i * 0.8D,
                        this.getZ(), 30, 1.8D, 0.4D, 1.8D, 0.0D);
            }
            zeichneRing(level, 6.0D, ParticleTypes.EXPLOSION);
            for (ServerPlayer spieler : naheSpieler(level)) {
                spieler.sendSystemMessage(Component.literal("§b§lAxolotl King:§r §f...impossible. The moss... reclaims... everything."));
            }
        }
    }

    @Override
    protected void tickDeath() {
        // The dying king stays for his whole death animation, not the usual 20 ticks.
        if (++this.deathTime >= TOD_DAUER && this.level() instanceof ServerLevel level && !this.isRemoved()) {
            level.broadcastEntityEvent(this, (byte) 60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity ziel) {
        // A regular melee hit also plays the tail animation, on the server and, through the event,
        // on clients.
        this.animationTyp = EVENT_SCHWANZ;
        this.animationTicks = ANIMATION_DAUER;
        level.broadcastEntityEvent(this, EVENT_SCHWANZ);
        return super.doHurtTarget(level, ziel);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.KOENIG_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource quelle) {
        return ModSounds.KOENIG_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.KOENIG_TOD;
    }

    @Override
    protected void playStepSound(BlockPos position, BlockState blockState) {
        // Every footstep plays the same slime sound at pitch 0.4.
        this.playSound(SoundEvents.SLIME_SQUISH, 1.6F, 0.4F);
    }
}
