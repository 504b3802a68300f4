package de.telmetra.moosgrund.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Kletterhaken: schleudert den Spieler zum angepeilten Block. Je weiter der Block
 * entfernt ist, desto stärker der Zug; danach folgt eine Abklingzeit von 30 Ticks.
 */
public class KletterhakenItem extends Item {

    private static final double REICHWEITE = 20;
    private static final int ABKUEHLUNG = 30;

    public KletterhakenItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Casts a 20-block ray from the eyes with fluids ignored, so water surfaces are not hit.
        HitResult treffer = player.pick(REICHWEITE, 1.0F, false);
        if (treffer.getType() != HitResult.Type.BLOCK) {
            // Kein Block im Visier
            return InteractionResult.FAIL;
        }
        // Measured from the feet to the hit point, so aiming upward gives an upward pull.
        Vec3 richtung = treffer.getLocation().subtract(player.position());
        double distanz = richtung.length();
        // Below 1.5 blocks nothing happens, and no cooldown or durability is spent.
        if (distanz < 1.5) {
            // Zu nah für einen Zug
            return InteractionResult.FAIL;
        }
        // Zugstärke wächst mit der Entfernung (gedeckelt), dazu ein kleiner Auftrieb
        double staerke = Math.min(0.28 + distanz * 0.045, 1.5);
        // Example: 10 blocks gives 0.28 + 0.45 = 0.73 along the aim, plus 0.28 upward.
        player.setDeltaMovement(richtung.normalize().scale(staerke).add(0, 0.28, 0));
        // Makes the server send the new motion to the client.
        player.hurtMarked = true;
        // Cleared so that a launch in mid-fall does not carry over the old fall damage.
        player.resetFallDistance();
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_LOADING_END.value(), SoundSource.PLAYERS, 0.8F, 1.2F);
        // Durability is spent only on the server and never in creative mode.
        if (!level.isClientSide() && !player.getAbilities().instabuild) {
            player.getItemInHand(hand).hurtAndBreak(1, player, hand.asEquipmentSlot());
        }
        player.getCooldowns().addCooldown(player.getItemInHand(hand), ABKUEHLUNG);
        return InteractionResult.SUCCESS;
    }
}
