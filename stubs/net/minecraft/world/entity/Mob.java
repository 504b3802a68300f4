// Stand-in of the host: Minecraft's Mob, with target, goal selectors (stored, never run), navigation and persistence.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;

import org.jspecify.annotations.Nullable;

/**
 * Target, navigation and persistence are plain fields here; nothing in this class acts on them.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    protected MoveControl moveControl;
    protected int xpReward;
    public int ambientSoundTime;
    private @Nullable LivingEntity target;
    private boolean persistenceRequired;
    private final Map<PathType, Float> pathfindingMalus = new HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public void setPathfindingMalus(PathType type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    public @Nullable LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public boolean removeWhenFarAway(double distanceSqr) {
        return true;
    }

    public boolean canBeLeashed() {
        return false;
    }

    /**
     * Returns the group data untouched, unlike Minecraft, which also adds a random follow-range
     * bonus and may make the mob left-handed.
     */
    public @Nullable SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                                  EntitySpawnReason reason, @Nullable SpawnGroupData groupData) {
        return groupData;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A melee hit with the attack damage attribute. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Unlike Minecraft, there is no weapon bonus and no knockback, and a mob without attack
        // damage hits for 0.
        float schaden = getAttribute(Attributes.ATTACK_DAMAGE) != null
                ? (float) getAttributeValue(Attributes.ATTACK_DAMAGE) : 0.0F;
        return target.hurtServer(level, damageSources().mobAttack(this), schaden);
    }

    /** One tick; a living mob makes its ambient sound once every ambient sound interval. */
    @Override
    public void tick() {
        super.tick();
        // The sound comes at a fixed interval, unlike Minecraft, which plays it at random.
        if (isAlive() && ++ambientSoundTime >= getAmbientSoundInterval()) {
            ambientSoundTime = 0;
            SoundEvent laut = getAmbientSound();
            if (laut != null) {
                playSound(laut, getSoundVolume(), getVoicePitch());
            }
        }
    }

    protected @Nullable SoundEvent getAmbientSound() {
        return null;
    }

    public int getAmbientSoundInterval() {
        return 80;
    }
}
