/*
 * Runs a boss fight in two stages, all driven from tick. On the server the queen first waits for a
 * player within speech range, then holds a timed intro that pins nearby players in place. After
 * that, each tick updates the boss bar and raises the phase from current health. When the cooldown
 * runs out with a target in range, she picks one attack from a pool shaped by distance, phase and
 * her last three choices, and steps it tick by tick through angriffTicks until that attack calls
 * beendeAngriff. Attack starts, phase changes, melee hits and death all call starteAnimation,
 * which bumps a synced counter; the client tick watches that counter to restart its local
 * animation timer. marken holds ground positions picked at attack start for the area attacks, and
 * only the finished speech is written to save data.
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
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

/**
 * Die Sporenkönigin – Boss mit Intro-Rede und vier Lebensphasen. Sie wählt
 * aus 18 Angriffen (Nah-, Distanz-, Flächen- und Beschwörungsattacken); der
 * gewählte Angriff wird als Animationstyp an den Client synchronisiert.
 */
public class SporenkoeniginEntity extends Monster {
    /**
     * Also fed into MAX_HEALTH. The phase limits below are absolute health values, so changing
     * this shifts where phases fall; with 2400, phase 2 starts at 1900 health, about 79 percent.
     */
    public static final double MAX_LEBEN = 2400;

    // Phasen-Schwellwerte (Lebenspunkte)
    private static final double GRENZE_PHASE_2 = 1900.0;
    /**
     * pruefePhase compares health with <= against these limits.
     */
    private static final double GRENZE_PHASE_3 = 1200.0;
    private static final double GRENZE_PHASE_4 = 500.0;

    // --- Angriffe -----------------------------------------------------------
    public static final int KEIN_ANGRIFF = 0;
    /** Sporenstoß: Giftkegel vor der Königin. */
    public static final int A_SPORENSTOSS = 1;
    /** Ranktentakel-Peitsche: Linie zum Ziel. */
    public static final int A_RANKTENTAKEL = 2;
    /** Pilzhagel: Bombenartillerie am Boden. */
    public static final int A_PILZHAGEL = 3;
    /** Giftnebel: Wolke um sie herum. */
    public static final int A_GIFTNEBEL = 4;
    /** Brut rufen: Sporlinge beschwören. */
    public static final int A_BRUT = 5;
    /** Wurzelpeitsche: Sweep mit großer Reichweite. */
    public static final int A_WURZELPEITSCHE = 6;
    /** Sumpfstampfer: Bodenbeben-Welle um sie herum. */
    public static final int A_SUMPFSTAMPFER = 7;
    /** Klebefalle: Schleim verlangsamt alle in Reichweite. */
    public static final int A_KLEBEFALLE = 8;
    /** Blütenexplosion: Bomben rund um das Ziel. */
    public static final int A_BLUETENEXPLOSION = 9;
    /** Sporenwirbel: Pull-Sog. */
    public static final int A_SPORENWIRBEL = 10;
    /** Todeskappe: gezielte Explosion am Ziel. */
    public static final int A_TODESKAPPE = 11;
    /** Heilsporen: regeneriert sich selbst. */
    public static final int A_HEILSPOREN = 12;
    /** Myzelnetz: Dauerflächeneffekt. */
    public static final int A_MYZELNETZ = 13;
    /** Schleuderranke: wirft alles in die Luft. */
    public static final int A_SCHLEUDERRANKE = 14;
    /** Sporen-Schauer: Sporenregen von oben. */
    public static final int A_SPORENSCHAUER = 15;
    /** Königinnenschrei: Übelkeit + Schwäche in Reichweite. */
    public static final int A_KOENIGINNENSCHREI = 16;
    /** Erdbeben: rollender seismischer Angriff. */
    public static final int A_ERDBEBEN = 17;
    /** Sporen-Nova: große Ringwelle, nur in Phase 4. */
    public static final int A_SPORENNOVA = 18;

    // Synchronisierte Werte für Client-Animationen
    private static final EntityDataAccessor<Integer> ANIM_TYP =
            SynchedEntityData.defineId(SporenkoeniginEntity.class, EntityDataSerializers.INT);
    /**
     * Incremented on every animation start, so the client restarts an animation even when the same
     * type is chosen twice in a row.
     */
    private static final EntityDataAccessor<Integer> ANIM_ZAEHLER =
            SynchedEntityData.defineId(SporenkoeniginEntity.class, EntityDataSerializers.INT);

    /**
     * The attack ids 0 to 18 double as animation types, so the two special animations use 100 and
     * 101 to stay clear of them.
     */
    public static final int ANIM_KEINE = 0;
    public static final int ANIM_VERWANDLUNG = 100;
    public static final int ANIM_TOD = 101;
    /** Länge der Angriffsanimationen in Ticks. */
    public static final int ANIMATION_DAUER = 46;
    /**
     * dauerFuer returns these for the transformation and death animations. TOD_DAUER also sets how
     * long tickDeath keeps the body before removal.
     */
    private static final int VERWANDLUNG_DAUER = 70;
    private static final int TOD_DAUER = 100;

    // Intro-Rede
    private static final int[] REDE_ZEITPUNKTE = {5, 65, 125};
    /**
     * Indexed in step with REDE_ZEITPUNKTE, so both arrays must keep the same length. The last
     * entry is treated as the brood call with the overlay text and scream sound.
     */
    private static final String[] REDE_ZEILEN = {
            "§a§lSpore Queen:§r §fThe swamp has been waiting for something warm.",
            "§a§lSpore Queen:§r §fEvery step you took here, my roots were counting.",
            "§a§lSpore Queen:§r §2§lBREATHE DEEP, LITTLE ONE."
    };
    /**
     * Counted in redeTicks. That leaves 50 ticks after the last line at tick 125 before the fight
     * begins.
     */
    private static final int REDE_ENDE = 175;
    /**
     * Compared squared in naheSpieler, so the actual limit is a distance below 24 blocks.
     */
    private static final double REDE_REICHWEITE = 24.0;

    /**
     * Created hidden. It becomes visible only when the speech finishes, or on load if it had
     * finished. Players join and leave it as they start and stop tracking the queen.
     */
    private final ServerBossEvent bossleiste = new ServerBossEvent(UUID.randomUUID(),
            Component.literal("Spore Queen"), BossEvent.BossBarColor.GREEN,
            BossEvent.BossBarOverlay.NOTCHED_12);

    /** Markierte Stellen für Pilzhagel, Blütenexplosion und Myzelnetz. */
    private final List<Vec3> marken = new ArrayList<>();

    /**
     * Not saved. After loading it starts at 1, and the first post-speech tick recomputes it from
     * health, replaying the transition effects.
     */
    private int phase = 1;
    /**
     * Holds an attack id, or KEIN_ANGRIFF while she idles and counts down abklingzeit.
     */
    private int aktuellerAngriff = KEIN_ANGRIFF;
    /**
     * Reset to 0 at attack start and incremented before each attack step. The attack methods
     * therefore first see 1, never 0.
     */
    private int angriffTicks;
    /**
     * Starts at 50 and counts down only while no attack runs after the speech. The value can go
     * below zero while no target is in range, so an attack starts on the first tick one appears.
     */
    private int abklingzeit = 50;
    /**
     * -1 means the speech has not started. canAttack reads this too.
     */
    private int redeTicks = -1;
    private boolean redeFertig;
    /** Verbleibende Ticks der aktuellen Animation. */
    private int animationTicks;
    /** Typ der aktuellen Animation. */
    private int animationTyp;
    /** Client: zuletzt verarbeiteter Animationszähler. */
    private int gesehenerZaehler = -1;
    /** Letzte drei gewählten Angriffe, damit dasselbe Muster nicht mehrfach hintereinander kommt. */
    private final int[] zuletzt = {-1, -1, -1};
    /**
     * Next slot to overwrite in zuletzt. It wraps modulo 3 as a ring buffer.
     */
    private int zuletztZeiger;

    /**
     * The bar is hidden here because the speech must run before it appears.
     */
    public SporenkoeniginEntity(EntityType<? extends SporenkoeniginEntity> type, Level level) {
        super(type, level);
        this.xpReward = 1200;
        bossleiste.setVisible(false);
    }

    /**
     * Uses the registered type from ModEntities.
     */
    public SporenkoeniginEntity(Level level) {
        this(ModEntities.SPORENKOENIGIN, level);
    }

    /**
     * Supplies the base attribute values. Phase 4 later replaces the SCALE and ATTACK_DAMAGE base
     * values through setzeWert.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, MAX_LEBEN)
                .add(Attributes.MOVEMENT_SPEED, 0.24)
                .add(Attributes.ATTACK_DAMAGE, 12.0)
                .add(Attributes.ARMOR, 12.0)
                .add(Attributes.ARMOR_TOUGHNESS, 7.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0)
                .add(Attributes.FOLLOW_RANGE, 56.0)
                .add(Attributes.STEP_HEIGHT, 1.5);
    }

    /**
     * Both keys start at their idle values. Because gesehenerZaehler starts at -1, a client entity
     * reads ANIM_TYP once on its first tick, whatever the counter is.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANIM_TYP, ANIM_KEINE);
        builder.define(ANIM_ZAEHLER, 0);
    }

    /** Startet eine synchronisierte Client-Animation. */
    private void starteAnimation(int animationTyp) {
        this.animationTyp = animationTyp;
        this.animationTicks = dauerFuer(animationTyp);
        this.entityData.set(ANIM_TYP, animationTyp);
        // The counter rises even when the type repeats. The client compares only the counter, not
        // the type.
        this.entityData.set(ANIM_ZAEHLER, this.entityData.get(ANIM_ZAEHLER) + 1);
    }

    /**
     * Every attack id maps to the same 46 ticks, regardless of how long that attack runs.
     * Sporennova, for example, runs 58 ticks.
     */
    private static int dauerFuer(int typ) {
        if (typ == ANIM_TOD) return TOD_DAUER;
        if (typ == ANIM_VERWANDLUNG) return VERWANDLUNG_DAUER;
        return ANIMATION_DAUER;
    }

    /**
     * The vanilla melee goal runs alongside the scripted attacks. Both depend on a target, which
     * canAttack withholds during the speech.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.55));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 30.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Adds the player to the bar even while it is hidden, so the bar appears for everyone tracking
     * her once setVisible(true) is called.
     */
    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        bossleiste.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bossleiste.removePlayer(player);
    }

    // Die Königin verschwindet nicht – auch wenn gerade kein Spieler nah ist.
    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    // While she speaks she takes no target, so her goals neither walk to nor strike the listeners
    // she holds still.
    @Override
    public boolean canAttack(LivingEntity ziel) {
        // Before any player comes within speech range, redeTicks is still -1, so she may take
        // targets then. Only a speech that has started but not finished blocks targeting.
        return (redeTicks < 0 || redeFertig) && super.canAttack(ziel);
    }

    // Only the finished speech is kept, so a loaded queen neither repeats it nor hides her bar.
    @Override
    protected void addAdditionalSaveData(ValueOutput daten) {
        super.addAdditionalSaveData(daten);
        daten.putBoolean("RedeFertig", redeFertig);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput daten) {
        super.readAdditionalSaveData(daten);
        // A missing key reads as false. redeTicks is not saved, so an unfinished speech starts
        // again from the beginning once a player comes near.
        redeFertig = daten.getBooleanOr("RedeFertig", false);
        bossleiste.setVisible(redeFertig);
    }

    @Override
    public void tick() {
        // The base tick runs first on both sides. Animation counting below also happens on both
        // sides.
        super.tick();
        ModAnhaenge.passeBossAn(this);

        if (animationTicks > 0) {
            animationTicks--;
        }

        // Clients only mirror animations. All speech, phase and attack logic below runs on the
        // server.
        if (!(this.level() instanceof ServerLevel sl)) {
            // Client: Angriffs-Trigger über den synchronisierten Zähler erkennen.
            int zaehler = this.entityData.get(ANIM_ZAEHLER);
            // A changed counter means the server started a new animation. The client resets its
            // local timer to the full length for that type.
            if (zaehler != gesehenerZaehler) {
                gesehenerZaehler = zaehler;
                animationTyp = this.entityData.get(ANIM_TYP);
                animationTicks = dauerFuer(animationTyp);
            }
            return;
        }

        // A dying queen only plays her death animation: no speech, phase change or attack.
        if (this.isDeadOrDying()) return;

        // While the speech runs, the boss bar, phases and attacks are all skipped.
        if (!redeFertig) {
            haltAnsprache(sl);
            return;
        }

        // Health divided by max health, for example 1200 / 2400 = 0.5.
        bossleiste.setProgress(this.getHealth() / this.getMaxHealth());
        // Runs before attack selection, so a new phase's pool applies to an attack chosen on this
        // same tick. An attack already in progress is not interrupted; its beendeAngriff later
        // overwrites the cooldown that pruefePhase set.
        pruefePhase(sl);

        // Schwebende Sporen über der Königin
        if (this.tickCount % 10 == 0) {
            // Runs only every tenth tick.
            sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 3.0, this.getZ(),
                    4, 1.6, 1.2, 1.6, 0.0);
        }

        if (aktuellerAngriff == KEIN_ANGRIFF) {
            abklingzeit--;
            LivingEntity ziel = this.getTarget();
            // The range is compared squared, so only targets under 48 blocks away start an attack.
            // The cooldown keeps counting down while this fails.
            if (abklingzeit <= 0 && ziel != null && ziel.isAlive()
                    && this.distanceToSqr(ziel) < 48.0 * 48.0) {
                starteAngriff(sl, ziel);
            }
        } else {
            // Advanced before the step runs, so each attack method sees its tick number starting
            // at 1.
            angriffTicks++;
            fuehreAngriffAus(sl);
        }
    }

    /** Intro: die Königin erhebt das Wort und lässt niemanden entkommen. */
    private void haltAnsprache(ServerLevel sl) {
        // The speech does not start until the first tick a listener is in range. Until then she
        // behaves as an untriggered monster.
        if (redeTicks < 0) {
            if (naheSpieler(sl).isEmpty()) return;
            redeTicks = 0;
            this.playSound(ModSounds.KOENIGIN_RUF, 8.0F, 1.0F);
        }
        // The first counted tick is 1, so the line scheduled at 5 comes four ticks after the
        // opening call.
        redeTicks++;

        for (ServerPlayer sp : naheSpieler(sl)) {
            // A 20-tick slowness is reapplied every speech tick, so it never runs out while she
            // talks. It lapses within a second after she finishes.
            sp.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 20, 250, false, false, false));
            // Only horizontal motion is zeroed, so listeners can still fall or land.
            sp.setDeltaMovement(0.0, sp.getDeltaMovement().y, 0.0);
            // Makes the server send the zeroed motion to the player's client.
            sp.hurtMarked = true;
        }

        for (int i = 0; i < REDE_ZEITPUNKTE.length; i++) {
            if (redeTicks == REDE_ZEITPUNKTE[i]) {
                // The brood call is detected by position as the last line, not by its text.
                boolean brutruf = i == REDE_ZEILEN.length - 1;
                for (ServerPlayer sp : naheSpieler(sl)) {
                    sp.sendSystemMessage(Component.literal(REDE_ZEILEN[i]));
                    if (brutruf) {
                        // Repeats the final line as an overlay on top of the chat message.
                        sp.sendOverlayMessage(Component.literal("§2§lBREATHE DEEP, LITTLE ONE."));
                    }
                }
                this.playSound(brutruf ? ModSounds.KOENIGIN_SCHREI : ModSounds.KOENIGIN_RUF, 8.0F, 1.0F);
                sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 3.0, this.getZ(),
                        40, 2.0, 1.5, 2.0, 0.0);
            }
        }

        // From the next tick on, tick skips this method and the fight logic runs.
        if (redeTicks >= REDE_ENDE) {
            redeFertig = true;
            bossleiste.setVisible(true);
        }
    }

    private void pruefePhase(ServerLevel sl) {
        // neu starts at the current phase and only lower thresholds can replace it, so healing
        // never lowers the phase. Example: at 1150 health while in phase 1, neu becomes 3,
        // skipping phase 2.
        int neu = phase;
        if (this.getHealth() <= GRENZE_PHASE_4) neu = 4;
        else if (this.getHealth() <= GRENZE_PHASE_3) neu = 3;
        else if (this.getHealth() <= GRENZE_PHASE_2) neu = 2;
        if (neu == phase) return;

        phase = neu;
        // Gives a short pause before the next attack if she is idle.
        abklingzeit = 30;

        // Reached only once, because a later call returns early while phase stays 4.
        if (phase == 4) {
            bossleiste.setName(Component.literal("§2§lSPORE QUEEN – BLOOM"));
            bossleiste.setColor(BossEvent.BossBarColor.PURPLE);
            setzeWert(Attributes.SCALE, 1.6); // Wutform: aufgeblüht
            setzeWert(Attributes.ATTACK_DAMAGE, 20.0);
            this.playSound(ModSounds.KOENIGIN_VERWANDLUNG, 10.0F, 1.0F);
            starteAnimation(ANIM_VERWANDLUNG);
        } else {
            this.playSound(ModSounds.KOENIGIN_SCHREI, 8.0F, 1.0F);
            // Borrows the scream attack's animation id for the transition effect. It does not
            // start the scream attack itself.
            starteAnimation(A_KOENIGINNENSCHREI);
        }
        sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 2.0, this.getZ(),
                120, 3.0, 2.0, 3.0, 0.0);
    }

    /**
     * Changes the base value only when the attribute exists on this entity. Otherwise the call
     * does nothing.
     */
    private void setzeWert(Holder<Attribute> attr, double wert) {
        AttributeInstance instanz = this.getAttribute(attr);
        if (instanz != null) instanz.setBaseValue(wert);
    }

    public int getPhase() {
        return phase;
    }

    // --- Angriffsauswahl ----------------------------------------------------

    private void starteAngriff(ServerLevel sl, LivingEntity ziel) {
        // Real distance, not squared, because the pool ranges below are written in blocks.
        double distanz = this.distanceTo(ziel);
        List<Integer> pool = new ArrayList<>();

        // Diese Angriffe gehen immer.
        pool.add(A_PILZHAGEL);
        // These six distinct entries are always present. With only three remembered picks, the
        // filtered list below can never be empty.
        pool.add(A_GIFTNEBEL);
        pool.add(A_BLUETENEXPLOSION);
        pool.add(A_SPORENSCHAUER);
        pool.add(A_KOENIGINNENSCHREI);
        pool.add(A_MYZELNETZ);
        // The near and far ranges overlap. At a distance of 8, both the close and the ranged
        // attacks join the pool.
        if (distanz < 9.0) {
            pool.add(A_SPORENSTOSS);
            pool.add(A_SUMPFSTAMPFER);
            pool.add(A_TODESKAPPE);
            pool.add(A_ERDBEBEN);
        }
        if (distanz >= 7.0) {
            pool.add(A_RANKTENTAKEL);
            pool.add(A_WURZELPEITSCHE);
            pool.add(A_SPORENWIRBEL);
            pool.add(A_SCHLEUDERRANKE);
        }
        if (phase >= 2) {
            pool.add(A_BRUT);
            pool.add(A_KLEBEFALLE);
        }
        // With the shown limits, phase 3 begins at 1200, below 0.6 × 2400 = 1440. This check only
        // bites if healing lifts her above 1440 while the phase stays 3 or 4.
        if (phase >= 3 && this.getHealth() < this.getMaxHealth() * 0.6F) {
            pool.add(A_HEILSPOREN);
        }
        if (phase >= 4) {
            pool.add(A_SPORENNOVA);
            pool.add(A_SPORENNOVA); // in der Wutform bricht die Nova öfter hervor
        }

        // Dasselbe Muster nicht mehrfach hintereinander.
        List<Integer> frei = new ArrayList<>();
        for (int kandidat : pool) {
            // Removes every copy of a recent pick, so both Sporennova entries drop out together.
            if (kandidat != zuletzt[0] && kandidat != zuletzt[1] && kandidat != zuletzt[2]) {
                frei.add(kandidat);
            }
        }
        // Falls back to the full pool if filtering ever leaves nothing.
        List<Integer> auswahlListe = frei.isEmpty() ? pool : frei;
        // Uniform over the list, so duplicate entries raise an attack's odds.
        aktuellerAngriff = auswahlListe.get(random.nextInt(auswahlListe.size()));
        // The pick is recorded even when it came from the fallback list.
        zuletzt[zuletztZeiger] = aktuellerAngriff;
        zuletztZeiger = (zuletztZeiger + 1) % zuletzt.length;

        angriffTicks = 0;
        // Clears the previous attack's marks before new ones are added, so mark counts stay 6 or
        // 10.
        marken.clear();
        // The attack id itself is used as the animation type.
        starteAnimation(aktuellerAngriff);

        if (aktuellerAngriff == A_BLUETENEXPLOSION || aktuellerAngriff == A_PILZHAGEL) {
            // Marks are placed around the target's position at this moment and do not follow it
            // later.
            merkeStellen(ziel, 6);
        }
        if (aktuellerAngriff == A_MYZELNETZ) {
            merkeStellen(ziel, 10);
        }
    }

    private void beendeAngriff() {
        aktuellerAngriff = KEIN_ANGRIFF;
        angriffTicks = 0;
        // Example: in phase 1, max(20, 59) gives 59, plus 0 to 19, for 59 to 78 ticks. In phase 4,
        // max(20, 26) gives 26, for 26 to 45 ticks.
        abklingzeit = Math.max(20, 70 - phase * 11) + random.nextInt(20);
        marken.clear();
    }

    // --- Angriffsausführung -------------------------------------------------

    private void fuehreAngriffAus(ServerLevel sl) {
        // Each method gets the queen's level and ends itself through beendeAngriff. Any id not
        // listed ends at once through the default branch.
        switch (aktuellerAngriff) {
            case A_SPORENSTOSS -> sporenstoss(sl);
            case A_RANKTENTAKEL -> ranktentakel(sl);
            case A_PILZHAGEL -> pilzhagel(sl);
            case A_GIFTNEBEL -> giftnebel(sl);
            case A_BRUT -> brut(sl);
            case A_WURZELPEITSCHE -> wurzelpeitsche(sl);
            case A_SUMPFSTAMPFER -> sumpfstampfer(sl);
            case A_KLEBEFALLE -> klebefalle(sl);
            case A_BLUETENEXPLOSION -> bluetenexplosion(sl);
            case A_SPORENWIRBEL -> sporenwirbel(sl);
            case A_TODESKAPPE -> todeskappe(sl);
            case A_HEILSPOREN -> heilsporen(sl);
            case A_MYZELNETZ -> myzelnetz(sl);
            case A_SCHLEUDERRANKE -> schleuderranke(sl);
            case A_SPORENSCHAUER -> sporenschauer(sl);
            case A_KOENIGINNENSCHREI -> koeniginnenschrei(sl);
            case A_ERDBEBEN -> erdbeben(sl);
            case A_SPORENNOVA -> sporennova(sl);
            default -> beendeAngriff();
        }
    }

    /**
     * Adds 3 per phase above the first, so a base of 9 deals 9, 12, 15 and 18 across phases 1 to
     * 4. Myzelnetz and Sporennova pass fixed values and skip this.
     */
    private float schaden(float basis) {
        return basis + 3.0F * (phase - 1);
    }

    /** Kegelstoß: Sporen schießen nach vorn, Getroffene werden vergiftet. */
    private void sporenstoss(ServerLevel sl) {
        if (angriffTicks < 16) {
            // The cone grows by a quarter block per tick. It stays empty for the first three
            // ticks, since zeichneKegel starts at length 1.
            zeichneKegel(sl, ParticleTypes.SPORE_BLOSSOM_AIR, 4.0 * angriffTicks / 16.0);
            return;
        }
        if (angriffTicks == 16) {
            this.playSound(ModSounds.KOENIGIN_SPOREN, 4.0F, 1.1F);
            zeichneKegel(sl, ParticleTypes.EXPLOSION, 5.0);
            // Hits once at tick 16. A minDot of 0.55 allows about 57 degrees off her look
            // direction within 6 blocks.
            for (LivingEntity opfer : opferImKegel(sl, 6.0, 0.55)) {
                opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(9.0F));
                opfer.addEffect(new MobEffectInstance(ModEffekte.GIFT, 100, 0));
            }
        }
        if (angriffTicks >= 26) beendeAngriff();
    }

    /** Ranktentakel: Eine Peitschenlinie wandert auf das Ziel zu. */
    private void ranktentakel(ServerLevel sl) {
        // Aborts without damage if the target was lost mid-attack.
        LivingEntity ziel = this.getTarget();
        if (ziel == null) { beendeAngriff(); return; }

        // Fires at ticks 4, 8, …, 32, which is segments 1 to 8. The tip moves from 4 to 18 blocks
        // out.
        if (angriffTicks % 4 == 0 && angriffTicks <= 32) {
            int segment = angriffTicks / 4;
            // The direction is taken fresh for each segment, so the whip bends after a moving
            // target.
            Vec3 richtung = ziel.position().subtract(this.position()).normalize();
            Vec3 spitze = this.position().add(richtung.scale(2.0 + segment * 2.0));
            sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, spitze.x, spitze.y + 1.0, spitze.z,
                    30, 0.5, 1.2, 0.5, 0.0);
            this.playSound(SoundEvents.CAVE_VINES_PICK_BERRIES, 1.2F, 0.6F);
            // The search box is large and the real test is the distance from feet to tip. One
            // entity can be hit by several segments as the tip passes.
            for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(40.0), this::istGueltigesOpfer)) {
                if (opfer.position().distanceToSqr(spitze) < 2.6 * 2.6) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(7.0F));
                    opfer.push(0.0, 0.55, 0.0);
                }
            }
        }
        if (angriffTicks > 40) beendeAngriff();
    }

    /** Pilzhagel: Bomben schlagen verzögert an markierten Stellen ein. */
    private void pilzhagel(ServerLevel sl) {
        // Only telegraphs until tick 24. All marks then burst on the same tick.
        if (angriffTicks < 24) {
            for (Vec3 v : marken) {
                sl.sendParticles(ParticleTypes.COMPOSTER, v.x, v.y + 0.2, v.z, 3, 0.6, 0.0, 0.6, 0.0);
            }
            return;
        }
        if (angriffTicks == 24) {
            this.playSound(ModSounds.KOENIGIN_SPOREN, 4.0F, 0.9F);
            for (Vec3 v : marken) {
                sl.sendParticles(ParticleTypes.EXPLOSION, v.x, v.y + 0.5, v.z, 6, 0.8, 0.3, 0.8, 0.0);
                // Each mark runs its own check, so an entity standing where marks overlap is
                // checked once per mark.
                for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, new AABB(v, v).inflate(2.8), this::istGueltigesOpfer)) {
                    if (opfer.position().distanceToSqr(v) < 2.8 * 2.8) {
                        opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(6.0F));
                    }
                }
            }
        }
        if (angriffTicks >= 34) beendeAngriff();
    }

    /** Giftnebel: sich langsam ausbreitende Wolke um die Königin. */
    private void giftnebel(ServerLevel sl) {
        // Example: radius 0.4 at tick 1, capped at 9 from tick 23. Poison checks at ticks 10, 20,
        // 30 and 40 use radii 4, 8, 9 and 9.
        double radius = Math.min(9.0, angriffTicks * 0.4);
        zeichneRing(sl, radius, ParticleTypes.SNEEZE);
        if (angriffTicks % 10 == 0) {
            for (LivingEntity opfer : opferImUmkreis(sl, radius)) {
                // Amplifier 1 from phase 3 on, otherwise 0.
                opfer.addEffect(new MobEffectInstance(ModEffekte.GIFT, 140, phase >= 3 ? 1 : 0));
            }
        }
        if (angriffTicks >= 40) beendeAngriff();
    }

    /** Brut rufen: beschwört kleine Sporlinge rund um die Königin. */
    private void brut(ServerLevel sl) {
        if (angriffTicks == 18) {
            this.playSound(ModSounds.KOENIGIN_RUF, 5.0F, 1.2F);
            // Gives 3 to 5 sporlings.
            int anzahl = 3 + random.nextInt(3);
            for (int i = 0; i < anzahl; i++) {
                SporlingEntity sporling = ModEntities.SPORLING.create(sl, EntitySpawnReason.MOB_SUMMONED);
                // A failed create skips that sporling instead of ending the attack.
                if (sporling == null) continue;
                double winkel = random.nextDouble() * Math.PI * 2.0;
                // Each one is placed on a 3-block ring at the queen's own height.
                sporling.setPos(this.getX() + Math.cos(winkel) * 3.0, this.getY(), this.getZ() + Math.sin(winkel) * 3.0);
                // Takes the queen's current target, which may be null.
                sporling.setTarget(this.getTarget());
                sl.addFreshEntity(sporling);
                sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, sporling.getX(), sporling.getY() + 0.5, sporling.getZ(),
                        20, 0.4, 0.4, 0.4, 0.0);
            }
        }
        if (angriffTicks >= 30) beendeAngriff();
    }

    /** Wurzelpeitsche: mächtiger Sweep mit großer Reichweite und Rückstoß. */
    private void wurzelpeitsche(ServerLevel sl) {
        LivingEntity ziel = this.getTarget();
        if (ziel == null) { beendeAngriff(); return; }

        if (angriffTicks < 18) {
            // Draws a 14-block line toward the target, recomputed every tick during the wind-up.
            Vec3 richtung = ziel.position().subtract(this.position()).normalize();
            for (int i = 1; i <= 14; i++) {
                Vec3 punkt = this.position().add(richtung.scale(i)).add(0.0, 1.4, 0.0);
                sl.sendParticles(ParticleTypes.COMPOSTER, punkt.x, punkt.y, punkt.z, 1, 0.0, 0.0, 0.0, 0.0);
            }
            return;
        }
        if (angriffTicks == 18) {
            this.playSound(SoundEvents.CAVE_VINES_BREAK, 3.0F, 0.5F);
            // The hit uses her look direction through opferImKegel, not the line drawn toward the
            // target. A minDot of 0.9 allows about 26 degrees within 16 blocks.
            for (LivingEntity opfer : opferImKegel(sl, 16.0, 0.9)) {
                opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(12.0F));
                Vec3 dir = opfer.position().subtract(this.position()).normalize();
                opfer.push(dir.x * 1.2, 0.4, dir.z * 1.2);
            }
        }
        if (angriffTicks >= 28) beendeAngriff();
    }

    /** Sumpfstampfer: Bodenbeben-Welle, die explosionsartig nach außen brandet. */
    private void sumpfstampfer(ServerLevel sl) {
        if (angriffTicks < 20) {
            // The ring grows to 7 blocks over 20 ticks. The hit radius of 7.5 reaches slightly
            // past it.
            zeichneRing(sl, 7.0 * angriffTicks / 20.0, ParticleTypes.SPLASH);
            return;
        }
        if (angriffTicks == 20) {
            this.playSound(ModSounds.KOENIGIN_STAMPFEN, 5.0F, 1.0F);
            zeichneRing(sl, 7.0, ParticleTypes.EXPLOSION);
            for (LivingEntity opfer : opferImUmkreis(sl, 7.5)) {
                opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(11.0F));
                Vec3 dir = opfer.position().subtract(this.position()).normalize();
                opfer.push(dir.x * 0.9, 0.75, dir.z * 0.9);
            }
        }
        if (angriffTicks >= 30) beendeAngriff();
    }

    /** Klebefalle: massive Verlangsamung aller in Reichweite. */
    private void klebefalle(ServerLevel sl) {
        if (angriffTicks == 16) {
            this.playSound(SoundEvents.HONEY_BLOCK_SLIDE, 4.0F, 0.6F);
            for (LivingEntity opfer : opferImUmkreis(sl, 12.0)) {
                // Zeroing horizontal motion together with hurtMarked stops victims at once, the
                // same way the speech does.
                opfer.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 60, 6));
                opfer.setDeltaMovement(0.0, opfer.getDeltaMovement().y, 0.0);
                opfer.hurtMarked = true;
                sl.sendParticles(ParticleTypes.ITEM_SLIME, opfer.getX(), opfer.getY() + 0.6, opfer.getZ(),
                        24, 0.4, 0.7, 0.4, 0.0);
            }
        }
        if (angriffTicks >= 26) beendeAngriff();
    }

    /** Blütenexplosion: markierte Stellen und alles, was dort steht, explodieren. */
    private void bluetenexplosion(ServerLevel sl) {
        if (angriffTicks < 30) {
            for (Vec3 v : marken) {
                sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, v.x, v.y + 0.3, v.z, 4, 0.5, 0.2, 0.5, 0.0);
            }
            return;
        }
        // Marks burst one by one, every 4 ticks. With 6 marks, the bursts come at ticks 30, 34, …,
        // 50, and the attack ends at 30 + 24 + 8 = 62.
        int index = (angriffTicks - 30) / 4;
        if (index < marken.size() && (angriffTicks - 30) % 4 == 0) {
            Vec3 v = marken.get(index);
            sl.sendParticles(ParticleTypes.EXPLOSION, v.x, v.y + 0.6, v.z, 10, 0.7, 0.4, 0.7, 0.0);
            this.playSound(SoundEvents.SNIFFER_EGG_CRACK, 2.5F, 1.4F);
            for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, new AABB(v, v).inflate(3.0), this::istGueltigesOpfer)) {
                if (opfer.position().distanceToSqr(v) < 3.0 * 3.0) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(8.0F));
                    opfer.push(0.0, 0.5, 0.0);
                }
            }
        }
        if (angriffTicks >= 30 + marken.size() * 4 + 8) beendeAngriff();
    }

    /** Sporenwirbel: zieht alles Nahe ein, dann folgt ein Explosionsstoß. */
    private void sporenwirbel(ServerLevel sl) {
        if (angriffTicks < 36) {
            // The ring shrinks by 0.25 per tick from 12 to 3 at tick 36. The floor of 1 is never
            // reached within these 36 ticks.
            zeichneRing(sl, Math.max(1.0, 12.0 - angriffTicks * 0.25), ParticleTypes.SPORE_BLOSSOM_AIR);
            if (angriffTicks % 4 == 0) {
                // Every fourth tick, anything within 14 blocks is pulled 0.45 toward her. This
                // sets up the 5-block hit at tick 36.
                for (LivingEntity opfer : opferImUmkreis(sl, 14.0)) {
                    Vec3 sog = this.position().subtract(opfer.position()).normalize().scale(0.45);
                    opfer.push(sog.x, 0.05, sog.z);
                    opfer.hurtMarked = true;
                }
            }
            return;
        }
        if (angriffTicks == 36) {
            this.playSound(ModSounds.KOENIGIN_SPOREN, 4.0F, 0.8F);
            for (LivingEntity opfer : opferImUmkreis(sl, 5.0)) {
                opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(7.0F));
            }
        }
        if (angriffTicks >= 46) beendeAngriff();
    }

    /** Todeskappe: lädt langsam über dem Ziel und explodiert dort. */
    private void todeskappe(ServerLevel sl) {
        // Reads the target every tick, so the charge and the burst follow it as it moves.
        LivingEntity ziel = this.getTarget();
        if (ziel == null) { beendeAngriff(); return; }
        if (angriffTicks < 26) {
            sl.sendParticles(ParticleTypes.SMOKE, ziel.getX(), ziel.getY() + 2.6, ziel.getZ(),
                    6, 0.4, 0.2, 0.4, 0.0);
            return;
        }
        if (angriffTicks == 26) {
            this.playSound(ModSounds.KOENIGIN_STAMPFEN, 5.0F, 0.7F);
            sl.sendParticles(ParticleTypes.EXPLOSION, ziel.getX(), ziel.getY() + 1.0, ziel.getZ(),
                    12, 0.6, 0.6, 0.6, 0.0);
            // Uses distance to the target, so the target and anyone within 2.2 blocks of it take
            // the 18-base damage.
            for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, ziel.getBoundingBox().inflate(2.2), this::istGueltigesOpfer)) {
                if (opfer.distanceToSqr(ziel) < 2.2 * 2.2) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(18.0F));
                }
            }
        }
        if (angriffTicks >= 36) beendeAngriff();
    }

    /** Heilsporen: regeneriert die Königin über einige Sekunden. */
    private void heilsporen(ServerLevel sl) {
        // Heals at ticks 5, 10, …, 40, eight times 6, for 48 health in total.
        if (angriffTicks % 5 == 0 && angriffTicks <= 40) {
            this.heal(6.0F);
            sl.sendParticles(ParticleTypes.HEART, this.getX(), this.getY() + 3.5, this.getZ(),
                    3, 1.0, 0.6, 1.0, 0.0);
            sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 2.0, this.getZ(),
                    12, 1.4, 1.0, 1.4, 0.0);
        }
        if (angriffTicks >= 44) beendeAngriff();
    }

    /** Myzelnetz: markierte Bodenstellen verlangsamen und verletzen wiederholt. */
    private void myzelnetz(ServerLevel sl) {
        if (angriffTicks < 20) {
            for (Vec3 v : marken) {
                sl.sendParticles(ParticleTypes.WHITE_ASH, v.x, v.y + 0.1, v.z, 2, 0.3, 0.0, 0.3, 0.0);
            }
            return;
        }
        // Pulses at ticks 20, 25, …, 60, nine pulses in all. Each pulse slows and deals a flat 2
        // damage to anyone within 2 blocks of any mark.
        if (angriffTicks % 5 == 0 && angriffTicks <= 60) {
            for (Vec3 v : marken) {
                sl.sendParticles(ParticleTypes.ITEM_SLIME, v.x, v.y + 0.3, v.z, 3, 0.4, 0.2, 0.4, 0.0);
                for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, new AABB(v, v).inflate(2.0), this::istGueltigesOpfer)) {
                    if (opfer.position().distanceToSqr(v) < 2.0 * 2.0) {
                        opfer.addEffect(new MobEffectInstance(ModEffekte.LANGSAMKEIT, 40, 3));
                        opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), 2.0F);
                    }
                }
            }
        }
        if (angriffTicks >= 64) beendeAngriff();
    }

    /** Schleuderranke: Wurzeln werfen Gegner in die Höhe. */
    private void schleuderranke(ServerLevel sl) {
        if (angriffTicks < 22) {
            // The telegraph ring is only 3 blocks wide, but the launch at tick 22 reaches 14
            // blocks.
            zeichneRing(sl, 3.0, ParticleTypes.COMPOSTER);
            return;
        }
        if (angriffTicks == 22) {
            this.playSound(SoundEvents.CAVE_VINES_PICK_BERRIES, 3.0F, 0.5F);
            for (LivingEntity opfer : opferImUmkreis(sl, 14.0)) {
                opfer.push(0.0, 1.35, 0.0);
                opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(5.0F));
                sl.sendParticles(ParticleTypes.COMPOSTER, opfer.getX(), opfer.getY(), opfer.getZ(),
                        20, 0.4, 0.8, 0.4, 0.0);
            }
        }
        if (angriffTicks >= 32) beendeAngriff();
    }

    /** Sporenschauer: kurzer Sporenregen von oben; trifft nur unter freiem Himmel. */
    private void sporenschauer(ServerLevel sl) {
        // Spreads spores over a 22-block square, 7 blocks above her, every third tick.
        if (angriffTicks <= 50 && angriffTicks % 3 == 0) {
            for (int i = 0; i < 12; i++) {
                double dx = (random.nextDouble() - 0.5) * 22.0;
                double dz = (random.nextDouble() - 0.5) * 22.0;
                sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX() + dx, this.getY() + 7.0,
                        this.getZ() + dz, 2, 0.2, 0.4, 0.2, 0.0);
            }
        }
        // Strikes at ticks 12, 24, 36 and 48. Victims whose block has no open sky above are
        // spared.
        if (angriffTicks % 12 == 0 && angriffTicks <= 50) {
            for (LivingEntity opfer : opferImUmkreis(sl, 12.0)) {
                if (sl.canSeeSky(opfer.blockPosition())) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(3.0F));
                    opfer.addEffect(new MobEffectInstance(ModEffekte.GIFT, 80, 0));
                }
            }
        }
        if (angriffTicks >= 56) beendeAngriff();
    }

    /** Königinnenschrei: Übelkeit und Schwäche für alle in Reichweite, ab Phase 3 auch Blindheit. */
    private void koeniginnenschrei(ServerLevel sl) {
        if (angriffTicks == 14) {
            this.playSound(ModSounds.KOENIGIN_SCHREI, 8.0F, 1.0F);
            // The shout reaches 16 blocks, farther than the 10-block ring shown.
            zeichneRing(sl, 10.0, ParticleTypes.SONIC_BOOM);
            for (LivingEntity opfer : opferImUmkreis(sl, 16.0)) {
                opfer.addEffect(new MobEffectInstance(ModEffekte.UEBELKEIT, 120, 0));
                opfer.addEffect(new MobEffectInstance(ModEffekte.SCHWAECHE, 160, 0));
                if (phase >= 3) {
                    opfer.addEffect(new MobEffectInstance(ModEffekte.BLINDHEIT, 60, 0));
                }
            }
        }
        if (angriffTicks >= 30) beendeAngriff();
    }

    /** Erdbeben: wiederholte Stampfwellen, die nur Gegner am Boden treffen. */
    private void erdbeben(ServerLevel sl) {
        if (angriffTicks < 24) {
            zeichneRing(sl, 2.0 + angriffTicks * 0.25, ParticleTypes.CRIT);
            return;
        }
        // Stomps at ticks 25, 30, 35 and 40. Tick 45 is past the 44 limit.
        if (angriffTicks >= 24 && angriffTicks <= 44 && (angriffTicks % 5) == 0) {
            this.playSound(ModSounds.KOENIGIN_STAMPFEN, 4.0F, 1.3F);
            for (LivingEntity opfer : opferImUmkreis(sl, 11.0)) {
                // Jumping or airborne entities miss that stomp.
                if (opfer.onGround()) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), schaden(4.0F));
                    opfer.push(0.0, 0.3, 0.0);
                }
            }
        }
        if (angriffTicks >= 50) beendeAngriff();
    }

    /** Sporen-Nova: ein wachsender Ringimpuls trifft alle auf der Ringkante. */
    private void sporennova(ServerLevel sl) {
        // The charge holds a small ring for 30 ticks before the wave starts.
        if (angriffTicks < 30) {
            zeichneRing(sl, 1.5, ParticleTypes.SPORE_BLOSSOM_AIR);
            return;
        }

        int t = angriffTicks - 30;
        if (t <= 20) {
            // The radius grows 0.9 per tick, from 0 to 18 over t = 0 to 20.
            double radius = t * 0.9;
            zeichneRing(sl, radius, ParticleTypes.EXPLOSION);
            for (LivingEntity opfer : opferImUmkreis(sl, radius + 1.5)) {
                // The band is 3.2 blocks wide while the ring moves 0.9 per tick. A standing entity
                // sits inside it on about three or four consecutive ticks.
                if (Math.abs(this.distanceTo(opfer) - radius) < 1.6) {
                    opfer.hurtServer(sl, this.level().damageSources().mobAttack(this), 22.0F);
                    Vec3 dir = opfer.position().subtract(this.position()).normalize();
                    opfer.push(dir.x * 1.1, 0.5, dir.z * 1.1);
                }
            }
        }
        if (angriffTicks >= 58) beendeAngriff();
    }

    // --- Hilfsfunktionen ----------------------------------------------------

    private void merkeStellen(LivingEntity ziel, int anzahl) {
        // Angles are uniform, and distances run from 1.5 to 7.5 blocks around the target at the
        // target's height.
        for (int i = 0; i < anzahl; i++) {
            double winkel = random.nextDouble() * Math.PI * 2.0;
            double abstand = 1.5 + random.nextDouble() * 6.0;
            marken.add(new Vec3(ziel.getX() + Math.cos(winkel) * abstand,
                    ziel.getY(), ziel.getZ() + Math.sin(winkel) * abstand));
        }
    }

    private boolean istGueltigesOpfer(LivingEntity e) {
        // Spares every queen and every sporling, so her brood never takes her damage. Other living
        // entities, not just players, can be hit.
        return e != this && e.isAlive() && !(e instanceof SporenkoeniginEntity)
                && !(e instanceof SporlingEntity);
    }

    private List<LivingEntity> opferImUmkreis(ServerLevel sl, double radius) {
        List<LivingEntity> liste = new ArrayList<>();
        for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().inflate(radius + 2.0), this::istGueltigesOpfer)) {
            if (this.distanceToSqr(e) <= radius * radius) {
                liste.add(e);
            }
        }
        return liste;
    }

    private List<LivingEntity> opferImKegel(ServerLevel sl, double reichweite, double minDot) {
        List<LivingEntity> liste = new ArrayList<>();
        // getLookAngle includes pitch, so looking up or down lowers the dot product for targets on
        // level ground.
        Vec3 blick = this.getLookAngle().normalize();
        for (LivingEntity e : opferImUmkreis(sl, reichweite)) {
            Vec3 richtung = e.position().subtract(this.position()).normalize();
            // Both vectors have length 1, so the dot product is the cosine of the angle between
            // them. For example, 0.9 allows about 26 degrees.
            if (blick.dot(richtung) >= minDot) {
                liste.add(e);
            }
        }
        return liste;
    }

    private void zeichneRing(ServerLevel sl, double radius, ParticleOptions partikel) {
        if (radius <= 0.1) return;
        // At least 16 points, otherwise 8 per block of radius; radius 7 gives 56 points.
        int punkte = Math.max(16, (int) (radius * 8.0));
        for (int i = 0; i < punkte; i++) {
            double winkel = Math.PI * 2.0 * i / punkte;
            sl.sendParticles(partikel, this.getX() + Math.cos(winkel) * radius, this.getY() + 0.3,
                    this.getZ() + Math.sin(winkel) * radius, 1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private void zeichneKegel(ServerLevel sl, ParticleOptions partikel, double laenge) {
        Vec3 blick = this.getLookAngle().normalize();
        // Example: length 5 gives steps at 1, 1.7, …, 4.5. That is six rows of 4 particles, each
        // row wider the farther out it is.
        for (double t = 1.0; t <= laenge; t += 0.7) {
            double breite = t * 0.35;
            for (int i = 0; i < 4; i++) {
                double quer = (random.nextDouble() - 0.5) * breite * 2.0;
                // Perpendicular to her look direction in the horizontal plane, used to scatter
                // particles sideways.
                Vec3 richtungQuer = new Vec3(-blick.z, 0.0, blick.x);
                Vec3 punkt = this.position().add(blick.scale(t))
                        .add(richtungQuer.scale(quer))
                        .add(0.0, 1.6 + random.nextDouble() * 0.6, 0.0);
                sl.sendParticles(partikel, punkt.x, punkt.y, punkt.z, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    private List<ServerPlayer> naheSpieler(ServerLevel sl) {
        List<ServerPlayer> liste = new ArrayList<>();
        for (ServerPlayer sp : sl.players()) {
            // Spectators and dead players are left out, so they neither trigger nor receive the
            // speech.
            if (!sp.isSpectator() && sp.isAlive() && this.distanceToSqr(sp) < REDE_REICHWEITE * REDE_REICHWEITE) {
                liste.add(sp);
            }
        }
        return liste;
    }

    // --- Öffentliche Abfragen für die Client-Seite --------------------------

    public int getAnimationTicks() {
        return animationTicks;
    }

    public int getAnimationTyp() {
        return animationTyp;
    }

    @Override
    public void die(DamageSource damageSource) {
        // The animation is started after super.die so it is synced to clients while she plays her
        // death animation.
        super.die(damageSource);
        bossleiste.removeAllPlayers();
        if (this.level() instanceof ServerLevel sl) {
            starteAnimation(ANIM_TOD);
            this.playSound(ModSounds.KOENIGIN_TOD, 10.0F, 1.0F);
            for (int i = 0; i < 10; i++) {
                sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + i * 0.7,
                        this.getZ(), 40, 2.2, 0.5, 2.2, 0.0);
            }
            zeichneRing(sl, 7.0, ParticleTypes.EXPLOSION);
            // The farewell line uses the same speech range as the intro.
            for (ServerPlayer sp : naheSpieler(sl)) {
                sp.sendSystemMessage(Component.literal("§a§lSpore Queen:§r §f...the swamp will grow again. It always does."));
            }
        }
    }

    // The dying queen stays for her whole death animation, not the usual 20 ticks.
    @Override
    protected void tickDeath() {
        // deathTime rises on both sides, but only the server removes the entity once it reaches
        // TOD_DAUER.
        if (++this.deathTime >= TOD_DAUER && this.level() instanceof ServerLevel sl && !this.isRemoved()) {
            sl.broadcastEntityEvent(this, (byte) 60);
            this.remove(RemovalReason.KILLED);
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // A vanilla melee swing only reuses the Sporenstoss animation. It does not start that
        // attack, and the animation plays even if the hit fails.
        starteAnimation(A_SPORENSTOSS);
        return super.doHurtTarget(level, target);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.KOENIGIN_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return ModSounds.KOENIGIN_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.KOENIGIN_TOD;
    }

    @Override
    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.MOSS_STEP, 1.4F, 0.5F);
    }
}
