package de.telmetra.moosgrund.entity;

import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.sound.ModSounds;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/**
 * Moosschnecke: kriecht gemächlich durch den Wald und zieht sich in ihr Haus
 * zurück, sobald sie verletzt wird.
 */
public class MoosschneckeEntity extends Animal {

    /** Wie lange sie im Haus bleibt, in Ticks; MoosschneckeRenderer rechnet mit denselben 60. */
    public static final int HAUS_DAUER = 60;

    /** Event-Byte, mit dem die Clients vom Einziehen erfahren. */
    public static final byte EVENT_HAUS = 99;

    // > 0 while it hides in its house; counts down on both sides
    private int hausTicks;

    public MoosschneckeEntity(EntityType<? extends MoosschneckeEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.1D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.MOSS_CARPET);
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel stufe, AgeableMob partner) {
        return ModEntities.MOOSSCHNECKE.create(stufe, EntitySpawnReason.BREEDING);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource quelle, float menge) {
        boolean verletzt = super.hurtServer(level, quelle, menge);
        // Every hit that lands sends her back into the house for the full time.
        if (verletzt && this.isAlive()) {
            this.hausTicks = HAUS_DAUER;
            level.broadcastEntityEvent(this, EVENT_HAUS);
        }
        return verletzt;
    }

    @Override
    public void tick() {
        super.tick();
        // Counted down on both sides, so the client's shell pose runs out on its own.
        if (this.hausTicks > 0) {
            this.hausTicks--;
            // She does not crawl inside the house; vertical motion is kept so she still falls.
            if (!this.level().isClientSide()) {
                this.getNavigation().stop();
                this.setDeltaMovement(0.0D, this.getDeltaMovement().y, 0.0D);
            }
        }
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        if (ereignis == EVENT_HAUS) {
            this.hausTicks = HAUS_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    /** Verbleibende Ticks im Haus (0 = kriecht frei). */
    public int getHausTicks() {
        return this.hausTicks;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.SCHNECKE_AMBIENT;
    }
}
