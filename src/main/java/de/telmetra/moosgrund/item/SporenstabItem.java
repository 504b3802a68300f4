/*
 * Fires a spore projectile when the staff is used, but only if the player carries a Myzelfaser or
 * is in creative mode. The fibre check runs on both logical sides, so a player without fibre gets
 * the message and FAIL before anything spawns. Only the server spawns the projectile and, outside
 * creative mode, charges one fibre and one durability point. The sound and cooldown are applied on
 * both sides.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.entity.SporenkugelEntity;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Sporenstab – feuert Sporenkugeln als Projektile. Verbraucht eine Myzelfaser
 * und Haltbarkeit (außer im Kreativmodus).
 */
public class SporenstabItem extends Item {

    /**
     * Cooldown in ticks: at 20 ticks per second, 10 ticks is half a second.
     */
    private static final int ABKUEHLUNG = 10; // ~0,5 s

    public SporenstabItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stab = player.getItemInHand(hand);
        boolean kreativ = player.getAbilities().instabuild;

        // Creative players skip this requirement, and the same flag later skips all consumption.
        if (!kreativ && !player.getInventory().contains(stack -> stack.is(ModItems.MYZELFASER))) {
            player.sendSystemMessage(Component.literal(
                    "\u00a77Der Sporenstab braucht Myzelfasern."));
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel) {
            // The projectile gets a fresh one-item fibre stack, not a stack from the inventory, so
            // spawning itself leaves the player's items untouched.
            Projectile.spawnProjectileFromRotation(SporenkugelEntity::new, serverLevel,
                    new ItemStack(ModItems.MYZELFASER), player, 0.0f, 1.15f, 1.0f);
            if (!kreativ) {
                // Consumption follows the spawn; the contains check above guarantees
                // verbraucheFaser finds a slot to shrink.
                verbraucheFaser(player);
                stab.hurtAndBreak(1, player, hand.asEquipmentSlot());
            }
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNIFFER_EGG_CRACK, SoundSource.PLAYERS, 0.7f, 1.4f);
        player.getCooldowns().addCooldown(stab, ABKUEHLUNG);
        return InteractionResult.SUCCESS;
    }

    /** Entfernt die erste gefundene Myzelfaser aus dem Inventar. */
    private static void verbraucheFaser(Player player) {
        // Slots are scanned in index order and only the first matching stack loses one item, so a
        // split supply drains from the lowest slot first; with no match nothing changes.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.MYZELFASER)) {
                stack.shrink(1);
                return;
            }
        }
    }
}
