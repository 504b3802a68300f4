/*
 * Defines one mob class whose behaviour is chosen by the Sonderart of its Bauplan. On each server
 * tick, after the vanilla update, tick() hands off to collecting, guarding, lurking or boss
 * attacks, while the Bauplan also feeds attributes, experience, voice and loudness. Collectors
 * keep picked-up stacks in beute, which is saved, loaded and dropped on death; a Fürst owns a boss
 * bar that follows its health and the players who can see it. A single cooldown counter,
 * abklingzeit, serves both collector scans and boss strikes, and a synced colour variant from 0 to
 * 2 is rolled at spawn and saved with the entity.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.entity.basis.HatFarbschlag;
import de.telmetra.moosgrund.sound.ModSounds;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class MoosunholdEntity extends Monster implements HatFarbschlag {

    /** Reichweite (Blöcke), innerhalb derer ein Spieler den Wächter erstarren lässt. */
    public static final double WAECHTER_REICHWEITE = 20.0;

    /**
     * Light level above which the Tiefenschreck gives up: raw brightness 6 still lets it hunt,
     * while 7 makes it drop its target and refuse attacks.
     */
    private static final int TIEFENSCHRECK_LICHT = 6;

    /**
     * Bauplan dieses Mobs; fehlt er, wird er in bauplan() über den
     * EntityType nachgeschlagen.
     */
    private Bauplan bauplanSpeicher;

    /** Gesammelte Fundstücke der Sammlerart, fallen beim Tod. */
    private final List<ItemStack> beute = new ArrayList<>();

    /** Allgemeiner Abklingzähler für Sammler und Fürstenschläge. */
    private int abklingzeit;

    /**
     * Only a Fürst gets a boss bar; for every other kind this stays null, so each use below checks
     * for null first.
     */
    @Nullable
    private final ServerBossEvent bossleiste;
    /**
     * Counts boss strikes and decides which of the three attacks comes next.
     */
    private int angriffsZaehler;

    public MoosunholdEntity(EntityType<? extends MoosunholdEntity> typ, Level level, Bauplan bauplan) {
        super(typ, level);
        this.bauplanSpeicher = bauplan;
        this.xpReward = bauplan.erfahrung();
        // Only the Fürst branch builds a boss bar with screen darkening; the persistence set here
        // goes together with removeWhenFarAway() returning false for the same kind.
        if (bauplan.sonderart() == Bauplan.Sonderart.FUERST) {
            this.bossleiste = new ServerBossEvent(UUID.randomUUID(), Component.literal("§2§lWurzelfürst"),
                    BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.NOTCHED_10);
            this.bossleiste.setDarkenScreen(true);
            this.setPersistenceRequired(); // besondere Art: verschwindet nie
        } else {
            this.bossleiste = null;
        }
    }

    /**
     * Returns the cached Bauplan, looking it up by entity type when the field is null and keeping
     * the result for later calls.
     */
    public Bauplan bauplan() {
        if (bauplanSpeicher == null) {
            bauplanSpeicher = Bauplaene.nachTyp(this.getType());
        }
        return bauplanSpeicher;
    }

    /** Attribut-Vorgaben, gespeist aus dem gemeinsamen Bauplan. */
    public static AttributeSupplier.Builder attribute(Bauplan bauplan) {
        // Each kind's stats come straight from its Bauplan; only the Wächter gets armour (8
        // points), and every other kind gets 0.
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, bauplan.leben())
                .add(Attributes.MOVEMENT_SPEED, bauplan.tempo())
                .add(Attributes.ATTACK_DAMAGE, bauplan.schaden())
                .add(Attributes.FOLLOW_RANGE, bauplan.folgeweite())
                .add(Attributes.ARMOR, bauplan.sonderart() == Bauplan.Sonderart.WAECHTER ? 8.0 : 0.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: floating in water comes before melee, and retaliating against an
        // attacker (target priority 1) comes before hunting the nearest player (2).
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void tick() {
        super.tick();
        // The cooldown counts down on client and server alike, before the server-only work below
        // reads it.
        if (abklingzeit > 0) abklingzeit--;
        if (!(level() instanceof ServerLevel sl)) return;
        // A dying Unhold neither collects nor strikes; an item taken now would never drop.
        if (isDeadOrDying()) return;

        // Kinds without a case here get only the vanilla goals.
        switch (bauplan().sonderart()) {
            case SAMMLER -> sammle(sl);
            case WAECHTER -> bewache(sl);
            case TIEFENSCHRECK -> lauere(sl);
            case FUERST -> herrsche(sl);
            default -> { }
        }
    }

    // --- Sammlerart: greift fallende Items auf und flieht vor Spielern --------

    private void sammle(ServerLevel sl) {
        // Scans once every 20 ticks: the cooldown is reset even when nothing lies near, and tick()
        // brings it from 20 back to 0 before the next scan.
        if (abklingzeit > 0) return;
        abklingzeit = 20;

        for (ItemEntity item : sl.getEntitiesOfClass(ItemEntity.class, this.getBoundingBox().inflate(2.0))) {
            // At most 12 stacks are held, and items still under pickup delay are left lying.
            if (item.hasPickUpDelay() || beute.size() >= 12) continue;
            // The stack is copied into beute and the world item removed, so the loot exists only
            // in this list until death.
            beute.add(item.getItem().copy());
            item.discard();
            this.playSound(SoundEvents.ITEM_PICKUP, 0.8F, 0.7F);
            sl.sendParticles(ParticleTypes.ANGRY_VILLAGER, this.getX(), this.getY() + 1.6, this.getZ(),
                    4, 0.3, 0.3, 0.3, 0.0);
            // nach einem Fund sofort Reißaus: meiden statt beißen
            this.setTarget(null);
            flieheVorSpieler(sl);
            // One item per scan: the first match ends the loop and sets off the flight.
            return;
        }
    }

    /**
     * Läuft vom nächsten Spieler (bis 16 Blöcke entfernt) zehn Blöcke weit weg.
     */
    private void flieheVorSpieler(ServerLevel sl) {
        // Example: collector at x=5 and player at x=0 at the same height gives an offset of
        // (5,0,0), normalised to (1,0,0) and scaled to 10, so it runs toward x=15 at speed factor
        // 1.4. With no player within 16 blocks it stays put.
        Player beobachter = sl.getNearestPlayer(this, 16.0);
        if (beobachter == null) return;
        Vec3 fluchtweg = this.position()
                .subtract(beobachter.position())
                .normalize()
                .scale(10.0);
        Vec3 ziel = this.position().add(fluchtweg);
        this.getNavigation().moveTo(ziel.x, ziel.y, ziel.z, 1.4);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel sl, DamageSource quelle, boolean vomSpieler) {
        // Collected stacks drop after the regular loot, and the list is emptied so they cannot
        // drop a second time.
        super.dropCustomDeathLoot(sl, quelle, vomSpieler);
        for (ItemStack stueck : beute) {
            spawnAtLocation(sl, stueck);
        }
        beute.clear();
    }

    // --- Wächterart: erstarrt, solange ein Spieler hinsieht -------------------

    private void bewache(ServerLevel sl) {
        boolean beobachtet = false;
        for (Player spieler : sl.players()) {
            if (spieler.isSpectator() || !spieler.isAlive()) continue;
            // Comparing squared distances avoids a square root: more than 400 means farther than
            // 20 blocks.
            if (this.distanceToSqr(spieler) > WAECHTER_REICHWEITE * WAECHTER_REICHWEITE) continue;

            Vec3 blick = spieler.getViewVector(1.0F).normalize();
            Vec3 zurZiel = this.position().add(0.0, this.getBbHeight() / 2.0, 0.0)
                    .subtract(spieler.getEyePosition()).normalize();
            // A dot product above 0.6 means the player looks within about 53 degrees of the line
            // to the mob's mid-height, and the sight-line check then rules out walls. One watching
            // player is enough.
            if (blick.dot(zurZiel) > 0.6 && spieler.hasLineOfSight(this)) {
                beobachtet = true;
                break;
            }
        }
        if (!beobachtet) return;

        // Versteinerung: Navigation und Bewegung einfrieren, mitten im Schritt.
        this.getNavigation().stop();
        this.setDeltaMovement(Vec3.ZERO);
        this.setNoActionTime(0);
        this.setYRot(this.yRotO);
        this.setTarget(null);
    }

    /**
     * Any other kind always reports false; the state is read from navigation and target rather
     * than stored in a field.
     */
    public boolean istErstarrt() {
        if (bauplan().sonderart() != Bauplan.Sonderart.WAECHTER) return false;
        // erstarrt bedeutet: Navigation steht still UND kein Ziel
        return this.getNavigation().isDone() && this.getTarget() == null;
    }

    // --- Tiefenschreck: nur im Dunkeln --------------------------------------

    private void lauere(ServerLevel sl) {
        // Checked on every server tick, so in light the mob keeps dropping whatever target its
        // targeting goals pick up.
        if (sl.getMaxLocalRawBrightness(this.blockPosition()) > TIEFENSCHRECK_LICHT) {
            // Im Licht lässt er vom Ziel ab und bleibt stehen.
            this.setTarget(null);
            this.getNavigation().stop();
        }
    }

    @Override
    public boolean canAttack(LivingEntity ziel) {
        // A Tiefenschreck in light (brightness above 6) is refused before the vanilla check;
        // otherwise the vanilla rule decides.
        boolean darf = true;
        if (bauplan().sonderart() == Bauplan.Sonderart.TIEFENSCHRECK
                && level().getMaxLocalRawBrightness(this.blockPosition()) > TIEFENSCHRECK_LICHT) {
            darf = false;
        }
        if (darf) darf = super.canAttack(ziel);
        return darf;
    }

    // --- Fürstenart: Boss-Phänomene -----------------------------------------

    private void herrsche(ServerLevel sl) {
        if (bossleiste != null) {
            // The bar follows health on every tick, even during cooldown; for example, 150 of 300
            // health shows it half full.
            bossleiste.setProgress(this.getHealth() / this.getMaxHealth());
        }
        if (abklingzeit > 0) return;
        LivingEntity ziel = this.getTarget();
        if (ziel == null) return;
        // One strike every 80 ticks, and only while a target exists; without a target the cooldown
        // stays at 0, so a strike follows as soon as one appears.
        abklingzeit = 80;
        angriffsZaehler++;

        // The counter rises before the modulo, so the order is stampfen (1), sporenwelle (2),
        // wurzelgriff (3), then it repeats.
        switch (angriffsZaehler % 3) {
            case 0 -> wurzelgriff(sl, ziel);
            case 1 -> stampfen(sl);
            default -> sporenwelle(sl);
        }
    }

    private void wurzelgriff(ServerLevel sl, LivingEntity ziel) {
        // Slowness for 40 ticks at amplifier 5, which is level VI.
        ziel.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 5));
        sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, ziel.getX(), ziel.getY() + 0.2, ziel.getZ(),
                40, 0.5, 0.2, 0.5, 0.0);
        this.playSound(SoundEvents.ROOTED_DIRT_BREAK, 1.4F, 0.6F);
    }

    private void stampfen(ServerLevel sl) {
        sl.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY() + 0.2, this.getZ(),
                10, 3.0, 0.2, 3.0, 0.0);
        this.playSound(SoundEvents.GENERIC_EXPLODE.value(), 1.2F, 0.5F);
        // The area is a box reaching 6 blocks beyond the Fürst's hitbox, not a sphere, and it hits
        // every living entity, including other mobs, but never the Fürst itself. The push grows
        // with horizontal distance: a victim 4 blocks east is pushed 1.4 east and 0.5 up.
        for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(6.0))) {
            if (opfer == this) continue;
            opfer.hurtServer(sl, this.damageSources().mobAttack(this), 8.0F);
            opfer.push((opfer.getX() - this.getX()) * 0.35, 0.5, (opfer.getZ() - this.getZ()) * 0.35);
        }
    }

    private void sporenwelle(ServerLevel sl) {
        sl.sendParticles(ParticleTypes.SPORE_BLOSSOM_AIR, this.getX(), this.getY() + 1.5, this.getZ(),
                160, 5.0, 2.0, 5.0, 0.0);
        this.playSound(SoundEvents.SNIFFER_EGG_CRACK, 1.4F, 0.7F);
        // A wider 10-block box: poison at amplifier 1 (level II) for 120 ticks, plus nausea for
        // 100 ticks.
        for (LivingEntity opfer : sl.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(10.0))) {
            if (opfer == this) continue;
            opfer.addEffect(new MobEffectInstance(MobEffects.POISON, 120, 1));
            opfer.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 100, 0));
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer spieler) {
        super.startSeenByPlayer(spieler);
        // Boss bar viewers follow entity tracking: a player is added when their client starts
        // seeing the mob and removed in stopSeenByPlayer when it stops.
        if (bossleiste != null) bossleiste.addPlayer(spieler);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer spieler) {
        super.stopSeenByPlayer(spieler);
        if (bossleiste != null) bossleiste.removePlayer(spieler);
    }

    @Override
    public boolean removeWhenFarAway(double entfernung) {
        // besondere Art verschwindet nie
        if (bauplan().sonderart() == Bauplan.Sonderart.FUERST) return false;
        return super.removeWhenFarAway(entfernung);
    }

    // --- Sichern und Laden ---------------------------------------------------

    @Override
    protected void addAdditionalSaveData(ValueOutput daten) {
        super.addAdditionalSaveData(daten);
        // The count is written beside the list, but loading reads only the list.
        daten.putInt("BeuteAnzahl", beute.size());
        daten.store("Beute", ItemStack.CODEC.listOf(), beute);
        daten.putInt("Farbschlag", this.farbschlag());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput daten) {
        super.readAdditionalSaveData(daten);
        // Cleared first so that loading replaces the loot instead of adding to it; a missing
        // variant falls back to 0.
        beute.clear();
        this.setzeFarbschlag(daten.getIntOr("Farbschlag", 0));
        daten.read("Beute", ItemStack.CODEC.listOf()).ifPresent(beute::addAll);
    }

    // --- Farbschlag-Variante (0 bis 2) ---------------------------------------

    private static final EntityDataAccessor<Integer> VARIANTE =
            SynchedEntityData.defineId(MoosunholdEntity.class, EntityDataSerializers.INT);

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANTE, 0);
    }

    @Override
    public int farbschlag() {
        // Clamped on read as well as on write, so the value handed out always lies between 0 and
        // 2.
        return Math.clamp(this.entityData.get(VARIANTE), 0, 2);
    }

    public void setzeFarbschlag(int variante) {
        this.entityData.set(VARIANTE, Math.clamp(variante, 0, 2));
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor welt,
            DifficultyInstance schwierigkeit,
            EntitySpawnReason grund,
            @Nullable SpawnGroupData gruppe) {
        // nextInt(SCHLAEGE) yields 0, 1 or 2, exactly the clamped range.
        this.setzeFarbschlag(this.random.nextInt(SCHLAEGE));
        return super.finalizeSpawn(welt, schwierigkeit, grund, gruppe);
    }

    // --- Stimmeninstrument ---------------------------------------------------

    @Override
    protected SoundEvent getAmbientSound() {
        // Indices 0, 1 and 2 pick the ambient, hurt and death voice for this Bauplan's name.
        return ModSounds.stimme(bauplan().name(), 0);
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource quelle) {
        return ModSounds.stimme(bauplan().name(), 1);
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModSounds.stimme(bauplan().name(), 2);
    }

    /**
     * Example: height 1 gives 0.45 + 0.35 = 0.8, and from about height 2.15 upward the result is
     * held at 1.2.
     */
    @Override
    protected float getSoundVolume() {
        // je höher der Bauplan, desto lauter, höchstens 1.2
        return Math.min(1.2F, 0.45F + bauplan().hoehe() * 0.35F);
    }

    /**
     * Taller plans sound deeper: height 2 gives 1.25 − 0.32 = 0.93, and a baby 1.4 × 0.93 ≈ 1.30.
     * The base never drops below 0.75, and a random ±0.06 is added on top.
     */
    @Override
    public float getVoicePitch() {
        float grundton = isBaby() ? 1.4F : 1.0F;
        return grundton * (1.25F - Math.min(0.5F, bauplan().hoehe() * 0.16F))
                + (getRandom().nextFloat() - 0.5F) * 0.12F;
    }

    @Override
    public int getAmbientSoundInterval() {
        // An ambient sound roughly every 200 ticks, i.e. about ten seconds.
        return 200;
    }
}
