package de.telmetra.moosgrund.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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

/**
 * Moosgolem: ein langsamer, schwerer Wächter aus Moos und Stein. Trifft sein
 * Schlag, holt er mit beiden Armen aus.
 */
public class MoosgolemEntity extends Monster {

    /** Dauer des Armschlags in Ticks; MoosgolemRenderer rechnet mit denselben 12. */
    public static final int SCHLAG_DAUER = 12;

    /** Event-Byte, mit dem die Clients vom Schlag erfahren. */
    public static final byte EVENT_SCHLAG = 96;

    // > 0 while the swing plays; counts down on both sides
    private int schlagTicks;

    public MoosgolemEntity(EntityType<? extends MoosgolemEntity> type, Level level) {
        super(type, level);
        this.xpReward = 12;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.18D)
                .add(Attributes.ATTACK_DAMAGE, 9.0D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.8D)
                .add(Attributes.FOLLOW_RANGE, 20.0D);
    }

    @Override
    protected void registerGoals() {
        // The same goals as the Sporling's: swim, chase, wander, look around; revenge first, then
        // the nearest player in sight.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity ziel) {
        boolean getroffen = super.doHurtTarget(level, ziel);
        // Only a hit that lands starts the swing. The server keeps its own counter, since the
        // event only reaches clients.
        if (getroffen) {
            this.schlagTicks = SCHLAG_DAUER;
            level.broadcastEntityEvent(this, EVENT_SCHLAG);
        }
        return getroffen;
    }

    @Override
    public void tick() {
        super.tick();
        // Counted down on both sides, so the client's swing runs out on its own.
        if (this.schlagTicks > 0) {
            this.schlagTicks--;
        }
    }

    @Override
    public void handleEntityEvent(byte ereignis) {
        // Client side of EVENT_SCHLAG; all other ids keep their default handling.
        if (ereignis == EVENT_SCHLAG) {
            this.schlagTicks = SCHLAG_DAUER;
        } else {
            super.handleEntityEvent(ereignis);
        }
    }

    /** Verbleibende Ticks des Armschlags (0 = kein Schlag). */
    public int getSchlagTicks() {
        return this.schlagTicks;
    }
}
