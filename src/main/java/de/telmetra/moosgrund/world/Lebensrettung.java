package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/**
 * Das Lebenstotem: Wer es in der Hand hält, stirbt nicht, sondern steht
 * mit wenig Leben wieder auf. Das Totem ist danach verbraucht.
 */
public final class Lebensrettung {

    private Lebensrettung() {
    }

    public static void initialize() {
        // Returning false cancels the death; true lets it happen.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, quelle, schaden) -> {
            if (!(entity instanceof ServerPlayer spieler)) {
                return true;
            }
            // The main hand is checked before the off hand; only one totem is used.
            for (InteractionHand hand : InteractionHand.values()) {
                ItemStack stapel = spieler.getItemInHand(hand);
                if (stapel.is(ModItems.LEBENSTOTEM)) {
                    stapel.shrink(1);
                    rette(spieler);
                    return false;
                }
            }
            return true;
        });
    }

    /** Vier Herzen, Regeneration und Feuerschutz, dazu Meldung und Klang. */
    private static void rette(ServerPlayer spieler) {
        spieler.setHealth(8.0F);
        // 10 s of Regeneration II and 20 s of fire resistance.
        spieler.addEffect(new MobEffectInstance(ModEffekte.REGENERATION, 200, 1));
        spieler.addEffect(new MobEffectInstance(ModEffekte.FEUERSCHUTZ, 400, 0));
        spieler.sendSystemMessage(Component.literal("§6§lDas Lebenstotem rettet dich. §r§7Es ist zerfallen."));
        spieler.level().playSound(null, spieler.blockPosition(), SoundEvents.TOTEM_USE,
                SoundSource.PLAYERS, 1.0F, 1.0F);
    }
}
