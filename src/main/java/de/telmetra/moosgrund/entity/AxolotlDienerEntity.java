/*
 * Hostile melee mob that can be recruited. A player wearing the emerald crown right-clicks it with
 * an axolotl scale, and from then on it follows that player and fights whatever hurt him. The
 * recruited flag is synced entity data, while the master's UUID exists only on the server; both
 * are saved with the entity. mobInteract sets this state, and canAttack and tick keep the master
 * out of the targeting that the hostile goals still do. A bow timer runs on both server and client
 * and is kept in step by the EVENT_VERBEUGUNG entity event.
 */
package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.sound.ModSounds;
import de.telmetra.moosgrund.world.Ansehen;
import de.telmetra.moosgrund.world.ModStatistik;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Axolotl-Diener: feindselig, bis ein Spieler mit Smaragdkrone ihn mit einer Axolotl-Schuppe anwirbt. */
public class AxolotlDienerEntity extends Monster {

    /** Client-Event: spielt die Verbeugungs-Animation ab. */
    public static final byte EVENT_VERBEUGUNG = 95;
    /**
     * Length of a bow, counted down in tick on both sides.
     */
    public static final int VERBEUGUNG_DAUER = 30; // Ticks

    /**
     * Synced so the client also knows whether the mob is recruited. It must be defined in
     * defineSynchedData before any get or set.
     */
    private static final EntityDataAccessor<Boolean> ANGEWORBEN =
            SynchedEntityData.defineId(AxolotlDienerEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * When the master is farther than 5 blocks the mob walks toward him. Beyond 26 blocks, the
     * same value as its FOLLOW_RANGE, it is placed at his position instead.
     */
    private static final double FOLGE_ABSTAND = 5.0;
    private static final double FOLGE_HOECHSTABSTAND = 26.0;

    /**
     * Not saved, so a reloaded mob starts without a running bow.
     */
    private int verbeugungTicks;
    /**
     * UUID of the recruiting player. It is null before recruitment, and also after loading a saved
     * value that cannot be parsed.
     */
    private UUID herrschaft;

    public AxolotlDienerEntity(EntityType<? extends AxolotlDienerEntity> art, Level welt) {
        super(art, welt);
        this.xpReward = 8;
    }

    public AxolotlDienerEntity(Level welt) {
        this(ModEntities.AXOLOTL_DIENER, welt);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 4.0)
                .add(Attributes.ARMOR, 2.0)
                .add(Attributes.FOLLOW_RANGE, 26.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder daten) {
        super.defineSynchedData(daten);
        daten.define(ANGEWORBEN, false);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.15 speed. The true flag keeps it pursuing a target it can no longer see.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.9));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Schlägt zurück
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Still active after recruiting; canAttack keeps it off the master, or off every player
        // when no master is known.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean istAngeworben() {
        return this.entityData.get(ANGEWORBEN);
    }

    private void setzeAngeworben(boolean wert) {
        this.entityData.set(ANGEWORBEN, wert);
    }

    /**
     * A recruited mob refuses its master, and it refuses every player while herrschaft is null.
     * Example: recruited with herrschaft = A gives false for player A but true for player B, as
     * far as super allows.
     */
    @Override
    public boolean canAttack(LivingEntity ziel) {
        // The target goals skip the master, so no melee swing reaches him before tick() runs.
        return !(this.istAngeworben() && ziel instanceof Player herr
                && (this.herrschaft == null || herr.getUUID().equals(this.herrschaft)))
                && super.canAttack(ziel);
    }

    /**
     * Without the crown, the player gets smoke, a message and a bow, but no scale is used and the
     * mob stays hostile. With the crown, on the server, one scale is consumed and the player
     * becomes master. Mobs already recruited, or other items in hand, fall through to super.
     */
    @Override
    public InteractionResult mobInteract(Player spieler, InteractionHand hand) {
        ItemStack gegenstand = spieler.getItemInHand(hand);
        if (!this.istAngeworben() && gegenstand.is(ModItems.AXOLOTL_SCHUPPE)) {
            if (!spieler.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.SMARAGDKRONE)) {
                if (this.level() instanceof ServerLevel serverwelt) {
                    serverwelt.sendParticles(ParticleTypes.SMOKE,
                            this.getX(), this.getY() + 1.6, this.getZ(), 8, 0.3, 0.3, 0.3, 0.0);
                    spieler.sendSystemMessage(Component.literal("§7Der Diener verbeugt sich – aber er gehorcht nur der Krone."));
                    this.verbeugungTicks = VERBEUGUNG_DAUER;
                    serverwelt.broadcastEntityEvent(this, EVENT_VERBEUGUNG);
                }
                return InteractionResult.SUCCESS;
            }
            if (this.level() instanceof ServerLevel serverwelt) {
                gegenstand.consume(1, spieler);
                setzeAngeworben(true);
                this.herrschaft = spieler.getUUID();
                if (spieler instanceof ServerPlayer serverSpieler) {
                    ModStatistik.zaehle(serverSpieler, ModStatistik.DIENER_ANGEWORBEN);
                    Ansehen.gib(serverSpieler, 3, "Diener angeworben");
                }
                // Dropping the target stops an attack on the new master at once. Persistence keeps
                // the mob from despawning.
                this.setTarget(null);
                this.setPersistenceRequired();
                serverwelt.sendParticles(ParticleTypes.HEART,
                        this.getX(), this.getY() + 1.8, this.getZ(), 10, 0.4, 0.5, 0.4, 0.0);
                this.playSound(SoundEvents.AXOLOTL_IDLE_AIR, 1.0F, 1.3F);
                this.verbeugungTicks = VERBEUGUNG_DAUER;
                // The event makes the clients start the same 30-tick bow timer that the server
                // just set.
                serverwelt.broadcastEntityEvent(this, EVENT_VERBEUGUNG);
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(spieler, hand);
    }

    /** Folgt dem Herrn in derselben Welt und greift an, wer ihn verletzt hat. */
    private void dieneDemHerrn(ServerLevel serverwelt) {
        if (this.herrschaft == null) {
            return;
        }
        // Only players in this level are found, so a master in another dimension counts as absent
        // and the mob stands still.
        Player herr = serverwelt.getPlayerByUUID(this.herrschaft);
        if (herr == null || !herr.isAlive()) {
            return; // Herr nicht in dieser Welt oder tot: Diener wartet
        }
        double abstand = this.distanceTo(herr);
        // Zu weit entfernt: Diener springt direkt zum Herrn
        if (abstand > FOLGE_HOECHSTABSTAND) {
            // After the jump, the old path is stopped so it cannot pull the mob back to where it
            // was.
            this.setPos(herr.getX(), herr.getY(), herr.getZ());
            this.getNavigation().stop();
            return;
        }
        // Walks after the master only while it has no target, so following never breaks off a
        // fight.
        if (abstand > FOLGE_ABSTAND && this.getTarget() == null) {
            this.getNavigation().moveTo(herr, 1.1);
        }
        // Hilft: greift an, was den Herrn angegriffen hat
        if (this.getTarget() == null && this.tickCount % 20 == 0) {
            LivingEntity angreifer = herr.getLastHurtByMob();
            if (angreifer != null && angreifer.isAlive() && angreifer != this
                    && this.distanceTo(angreifer) < 20.0) {
                this.setTarget(angreifer);
            }
        }
    }

    @Override
    public void tick() {
        // The bow countdown also runs on the client, where it drives the timer that
        // getVerbeugungTicks reports. Everything below this point is server-only.
        super.tick();
        if (this.verbeugungTicks > 0) {
            this.verbeugungTicks--;
        }
        if (!(this.level() instanceof ServerLevel serverwelt)) {
            return;
        }
        if (this.istAngeworben()) {
            // Dem Herrn nie feind; andere jagt er
            if (this.getTarget() instanceof Player ziel
                    && (this.herrschaft == null || ziel.getUUID().equals(this.herrschaft))) {
                // HurtByTargetGoal can still pick the master if he hits the mob, so that target is
                // cleared here every tick.
                this.setTarget(null);
            }
            dieneDemHerrn(serverwelt);
            if (this.tickCount % 40 == 0) {
                serverwelt.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        this.getX(), this.getY() + 2.0, this.getZ(), 1, 0.3, 0.2, 0.3, 0.0);
            }
        }
        // Gelegentlich eine Verbeugung, solange ein Ziel besteht
        if (this.verbeugungTicks == 0 && this.getTarget() != null && this.random.nextInt(200) == 0) {
            this.verbeugungTicks = VERBEUGUNG_DAUER;
            serverwelt.broadcastEntityEvent(this, EVENT_VERBEUGUNG);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput ausgabe) {
        super.addAdditionalSaveData(ausgabe);
        ausgabe.putBoolean("Angeworben", this.istAngeworben());
        if (this.herrschaft != null) {
            ausgabe.putString("Herrschaft", this.herrschaft.toString());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput eingabe) {
        super.readAdditionalSaveData(eingabe);
        // A missing key means not recruited. An empty master string leaves herrschaft unchanged,
        // and an invalid one sets it to null, which makes canAttack spare all players.
        this.setzeAngeworben(eingabe.getBooleanOr("Angeworben", false));
        String herrText = eingabe.getStringOr("Herrschaft", "");
        if (!herrText.isEmpty()) {
            try {
                this.herrschaft = UUID.fromString(herrText);
            } catch (IllegalArgumentException ignoriert) {
                this.herrschaft = null;
            }
        }
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        // Runs on the client when the server broadcasts the event. It restarts the bow timer, and
        // any other event code goes to super.
        if (ereignis == EVENT_VERBEUGUNG) {
            this.verbeugungTicks = VERBEUGUNG_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    /**
     * Remaining bow ticks, counting from 30 down to 0.
     */
    public int getVerbeugungTicks() {
        return this.verbeugungTicks;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.DIENER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.AXOLOTL_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.AXOLOTL_DEATH;
    }

    @Override
    protected void playStepSound(BlockPos position, BlockState zustand) {
        this.playSound(SoundEvents.SLIME_SQUISH_SMALL, 0.5F, 1.2F);
    }
}
