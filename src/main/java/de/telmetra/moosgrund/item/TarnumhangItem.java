package de.telmetra.moosgrund.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Tarnumhang: macht den Spieler 30 Sekunden lang unsichtbar; danach folgt eine
 * ebenso lange Abklingzeit.
 */
public class TarnumhangItem extends Item {

    /** 30 Sekunden Unsichtbarkeit und ebenso lange Abklingzeit. */
    private static final int DAUER = 600;

    public TarnumhangItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack umhang = player.getItemInHand(hand);
        // The effect and durability are handled only on the server, durability never in creative
        // mode.
        if (!level.isClientSide()) {
            player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, DAUER, 0));
            if (!player.getAbilities().instabuild) {
                umhang.hurtAndBreak(1, player, hand.asEquipmentSlot());
            }
        }
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.PLAYERS, 0.8F, 1.0F);
        // The cooldown also applies in creative, so the cloak cannot be renewed while it works.
        player.getCooldowns().addCooldown(umhang, DAUER);
        return InteractionResult.SUCCESS;
    }
}
