// Stand-in of the host: Minecraft's Item, one kind of item with the data its properties give it.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jspecify.annotations.Nullable;

public class Item implements ItemLike {
    /** The item of each block that has one; filled by BlockItem. */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;
    private final String descriptionId;

    public Item(Properties properties) {
        if (properties.id == null) {
            throw new NullPointerException("Item id not set");
        }
        this.components = new LinkedHashMap<>(properties.components);
        this.descriptionId = (properties.blockDescriptionPrefix ? "block." : "item.")
                + properties.id.identifier().getNamespace() + "."
                + properties.id.identifier().getPath().replace('/', '.');
    }

    /** The item of a block, or air when the block has none. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.AIR);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    /** The data every new stack of this item starts with. */
    Map<DataComponentType<?>, Object> components() {
        return components;
    }

    /**
     * Using a wearable item puts it on (swapped with what that slot held); using an item that
     * blocks attacks (a shield) raises it; other items do nothing of their own.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Unlike Minecraft, food never starts being eaten here, and an equippable is swapped
        // whether or not it is marked swappable.
        Equippable tragbar = stack.get(DataComponents.EQUIPPABLE);
        if (tragbar != null) {
            player.setItemInHand(hand, player.getItemBySlot(tragbar.slot()));
            player.setItemSlot(tragbar.slot(), stack);
            return InteractionResult.SUCCESS;
        }
        if (stack.has(DataComponents.BLOCKS_ATTACKS)) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Eating an item with food uses one up. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Only the count drops here; Minecraft's consumable also feeds the eater and applies its
        // effects.
        if (stack.has(DataComponents.FOOD)) {
            stack.consume(1, entity);
        }
        return stack;
    }

    /** Whether the item may go into a container item's slots (a shulker box's). */
    public boolean canFitInsideContainerItems() {
        return true;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    }

    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, @Nullable EquipmentSlot slot) {
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        return descriptionId;
    }

    /** What a tooltip is built in; the stand-in has nothing to offer here. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }

    public static class Properties {
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        private @Nullable ResourceKey<Item> id;
        private boolean blockDescriptionPrefix;

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
            components.put(DataComponents.RARITY, Rarity.COMMON);
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            this.blockDescriptionPrefix = true;
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties stacksTo(int size) {
            return component(DataComponents.MAX_STACK_SIZE, size);
        }

        /** A damageable item stacks to one. */
        public Properties durability(int maxDamage) {
            // Minecraft also sets a damage of zero here; this stub does not.
            component(DataComponents.MAX_DAMAGE, maxDamage);
            return stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties food(FoodProperties food) {
            return component(DataComponents.FOOD, food);
        }

        public Properties enchantable(int value) {
            // These four setters ignore their argument and add nothing; Minecraft stores an
            // enchantable, repairable, jukebox or damage resistant component.
            return this;
        }

        public Properties repairable(TagKey<Item> items) {
            return this;
        }

        public Properties jukeboxPlayable(ResourceKey<JukeboxSong> song) {
            return this;
        }

        public Properties fireResistant() {
            return this;
        }

        /** Armour: durability from the material, worn in the piece's slot with the material's look. */
        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            durability(type.getDurability(material.durability()));
            // Minecraft also gives armour attribute modifiers, enchantability and repair items
            // here; this stub does not.
            return component(DataComponents.EQUIPPABLE, Equippable.builder(type.getSlot())
                    .setEquipSound(material.equipSound()).setAsset(material.assetId()).build());
        }

        /** A tool or weapon of the material: its durability. */
        private Properties tool(ToolMaterial material) {
            // The tool setters ignore their other numbers; Minecraft also adds attack attributes,
            // enchantability and repair items.
            return durability(material.durability());
        }

        public Properties pickaxe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material);
        }

        public Properties axe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material);
        }

        public Properties shovel(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material);
        }

        public Properties hoe(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material);
        }

        public Properties sword(ToolMaterial material, float attackDamage, float attackSpeed) {
            return tool(material);
        }

        public Properties spear(ToolMaterial material, float swingAttackDuration, float damageMultiplier,
                float delay, float dismountTime, float dismountThreshold, float knockbackTime,
                float knockbackThreshold, float damageTime, float damageThreshold) {
            return tool(material);
        }
    }
}
