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
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Moosbock: ein bemooster Bock, der beim Laufen ab und zu einen Satz nach vorn
 * macht – und erst recht, wenn man ihn verletzt.
 */
public class MoosbockEntity extends Animal {

    /** Dauer eines Satzes in Ticks; MoosbockRenderer rechnet mit denselben 20. */
    public static final int SATZ_DAUER = 20;

    /** Event-Byte, mit dem die Clients vom Satz erfahren. */
    public static final byte EVENT_SATZ = 91;

    // > 0 while the leap plays; counts down on both sides
    private int satzTicks;

    public MoosbockEntity(EntityType<? extends MoosbockEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 14.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new PanicGoal(this, 1.6D));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.is(Items.MOSS_CARPET);
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(ServerLevel stufe, AgeableMob partner) {
        return ModEntities.MOOSBOCK.create(stufe, EntitySpawnReason.BREEDING);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource quelle, float menge) {
        boolean verletzt = super.hurtServer(level, quelle, menge);
        // A hit that lands makes him leap, even in the middle of another leap.
        if (verletzt && this.isAlive()) {
            springe(level);
        }
        return verletzt;
    }

    @Override
    public void tick() {
        super.tick();
        // Counted down on both sides, so the client's leap pose runs out on its own.
        if (this.satzTicks > 0) {
            this.satzTicks--;
        }
        // While walking, i.e. with a path ahead, now and then a leap: about once in 5 seconds.
        if (this.level() instanceof ServerLevel level && this.satzTicks == 0 && this.onGround()
                && !this.getNavigation().isDone() && this.random.nextInt(100) == 0) {
            springe(level);
        }
    }

    /** Ein Satz nach vorn und nach oben. */
    private void springe(ServerLevel level) {
        this.satzTicks = SATZ_DAUER;
        level.broadcastEntityEvent(this, EVENT_SATZ);
        Vec3 blick = this.getLookAngle();
        this.push(blick.x * 0.6D, 0.45D, blick.z * 0.6D);
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        if (ereignis == EVENT_SATZ) {
            this.satzTicks = SATZ_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    /** Verbleibende Ticks des Satzes (0 = kein Satz). */
    public int getSatzTicks() {
        return this.satzTicks;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return ModSounds.BOCK_AMBIENT;
    }
}
