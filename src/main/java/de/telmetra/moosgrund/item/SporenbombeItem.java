package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.entity.SporenbombeEntity;
import de.telmetra.moosgrund.registry.ModItems;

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
 * Sporenbombe – wird geworfen und setzt beim Aufprall eine Sporenwolke frei.
 * Verbraucht eine Bombe (außer im Kreativmodus).
 */
public class SporenbombeItem extends Item {

    public SporenbombeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack bombe = player.getItemInHand(hand);

        // Only the server spawns the projectile; its impact is SporenbombeEntity's own.
        if (level instanceof ServerLevel serverLevel) {
            // The arguments are roll 0, speed 1.5 and inaccuracy 1.0.
            Projectile.spawnProjectileFromRotation(SporenbombeEntity::new, serverLevel,
                    new ItemStack(ModItems.SPORENBOMBE), player, 0.0f, 1.5f, 1.0f);
        }

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SNOWBALL_THROW, SoundSource.PLAYERS, 0.5f, 0.4f);
        // Creative players keep theirs.
        if (!player.getAbilities().instabuild) {
            bombe.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
