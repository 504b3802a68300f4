// Stand-in of the host: Minecraft's LivingEntity, with health, attributes, effects, equipment and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private @Nullable LivingEntity lastHurtByMob;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    /** The arm swing; the stand-in swings no arms, so both stay 0. */
    public float attackAnim;
    public float oAttackAnim;
    protected boolean jumping;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier vorgaben = type.defaultAttributes;
        this.attributes = new AttributeMap(vorgaben != null ? vorgaben : createLivingAttributes().build());
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.SCALE)
                .add(Attributes.STEP_HEIGHT);
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    /* ---------- attributes and health ---------- */

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public boolean isBaby() {
        return false;
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    public void setNoActionTime(int ticks) {
    }

    /* ---------- effects ---------- */

    /**
     * Adds an effect. An effect already running is replaced by a stronger one, or by an equally
     * strong one that lasts longer; otherwise it stays.
     */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance alt = activeEffects.get(effect.getEffect());
        if (alt != null && (alt.getAmplifier() > effect.getAmplifier()
                || alt.getAmplifier() == effect.getAmplifier() && alt.getDuration() >= effect.getDuration())) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    /**
     * Every running effect loses a tick; run-out ones end. Regeneration first heals one point
     * when its remaining time is a multiple of 50 >> amplifier.
     */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance effekt = it.next();
            int takt = 50 >> effekt.getAmplifier();
            if (effekt.getEffect() == MobEffects.REGENERATION && (takt == 0 || effekt.getDuration() % takt == 0)) {
                heal(1.0F);
            }
            if (!effekt.tickDown()) {
                it.remove();
            }
        }
    }

    /* ---------- equipment and hands ---------- */

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** Starts using (eating, blocking with) the item in the hand. */
    public void startUsingItem(InteractionHand hand) {
        this.useItem = getItemInHand(hand);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** Blocking: using an item that blocks attacks, such as a shield. */
    public boolean isBlocking() {
        return isUsingItem() && useItem.get(DataComponents.BLOCKS_ATTACKS) != null;
    }

    /* ---------- fighting, hurting and dying ---------- */

    public @Nullable LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
    }

    public boolean canAttack(LivingEntity target) {
        return target.isAlive() && !(target instanceof Player spieler && spieler.isSpectator());
    }

    /**
     * Damage on the server: a blocking entity takes none; otherwise health drops by the amount
     * (armour is not modelled), the causing living entity is remembered, and at zero health the
     * entity dies unless an ALLOW_DEATH listener cancels that; a listener that does not heal it
     * leaves it dying at zero health, as on the host.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || dead || isDeadOrDying()) {
            return false;
        }
        boolean blockiert = amount > 0.0F && isBlocking();
        float genommen = blockiert ? 0.0F : amount;
        if (source.getEntity() instanceof LivingEntity verursacher && verursacher != this) {
            setLastHurtByMob(verursacher);
        }
        if (genommen > 0.0F) {
            setHealth(getHealth() - genommen);
            this.hurtTime = 10;
            this.hurtMarked = true;
        }
        if (isDeadOrDying()) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, genommen)) {
                die(source);
            }
        }
        if (genommen > 0.0F || blockiert) {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, genommen, blockiert);
        }
        return genommen > 0.0F;
    }

    /** Death: drops the entity's own loot and tells the AFTER_DEATH listeners. */
    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        this.dead = true;
        if (level() instanceof ServerLevel level) {
            dropCustomDeathLoot(level, source, source.getEntity() instanceof Player);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }

    /** A dead entity lies for 20 ticks, then it is removed. */
    protected void tickDeath() {
        this.deathTime++;
        if (deathTime >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) {
            return;
        }
        tickEffects();
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    /** Nothing but air between the two pairs of eyes. */
    public boolean hasLineOfSight(Entity other) {
        return other.level() == level()
                && traceBlocks(level(), getEyePosition(), other.getEyePosition()).getType() == HitResult.Type.MISS;
    }

    /* ---------- sounds ---------- */

    protected @Nullable SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected @Nullable SoundEvent getDeathSound() {
        return null;
    }

    protected float getSoundVolume() {
        return 1.0F;
    }

    public float getVoicePitch() {
        return 1.0F;
    }
}
