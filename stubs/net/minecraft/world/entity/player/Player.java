// Stand-in of the host: Minecraft's Player, with inventory, abilities, item cooldowns, awarded statistics and an open menu.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** Stand-in only: the statistics awarded to this player, with their totals. */
    public final Map<Stat<?>, Integer> awardedStats = new LinkedHashMap<>();
    public @Nullable AbstractContainerMenu containerMenu;
    private int containerCounter;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    public void awardStat(Stat<?> stat, int amount) {
        awardedStats.merge(stat, amount, Integer::sum);
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    /** The main hand is the selected inventory slot; every other slot is kept by the living entity. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setSelectedItem(stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (level() instanceof ServerLevel level) {
            // The inventory tick: each carried stack hears of it, held and worn ones with their slot.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = getItemBySlot(slot);
                stack.getItem().inventoryTick(stack, level, this, slot);
            }
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
                ItemStack stack = inventory.getItem(i);
                if (stack != inventory.getSelectedItem()) {
                    stack.getItem().inventoryTick(stack, level, this, null);
                }
            }
        }
    }

    /** A player's body stays in the level after death. */
    @Override
    protected void tickDeath() {
        this.deathTime++;
    }

    /** What the player looks at within the distance: the first non-air block, or a miss. */
    public HitResult pick(double distance, float partialTick, boolean includeFluids) {
        Vec3 augen = getEyePosition();
        return traceBlocks(level(), augen, augen.add(getViewVector(partialTick).scale(distance)));
    }

    /** Drops the stack at the player as an item entity; null for an empty stack. */
    public @Nullable ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    /** The host's use of an entity: the entity answers first. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    /**
     * The host's melee hit: the attack damage attribute through a player attack, then the held
     * item hears of the hit on a living target.
     */
    public void attack(Entity target) {
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        float schaden = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        boolean getroffen = target.hurtServer(level, damageSources().playerAttack(this), schaden);
        ItemStack waffe = getMainHandItem();
        if (getroffen && target instanceof LivingEntity lebend && !waffe.isEmpty()) {
            waffe.getItem().postHurtEnemy(waffe, lebend, this);
        }
    }

    /** Opens the provider's menu as this player's container menu. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        closeContainer();
        int id = ++containerCounter;
        this.containerMenu = provider.createMenu(id, inventory, this);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(id);
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        this.containerMenu = null;
    }
}
