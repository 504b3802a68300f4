package de.telmetra.moosgrund.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Königsspeer: ein Treffer verlangsamt das Ziel und heilt den Angreifer um ein halbes Herz. */
public class KoenigsspeerItem extends Item {

    public KoenigsspeerItem(Properties properties) {
        super(properties);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity ziel, LivingEntity angreifer) {
        // Keeps the base item's behaviour after a hit.
        super.postHurtEnemy(stack, ziel, angreifer);
        // Slowness and healing are applied only on the server.
        if (!(angreifer.level() instanceof ServerLevel)) {
            return;
        }
        // Stufe zwei: drei Sekunden Langsamkeit
        ziel.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 1));
        // Heals only a hurt wielder. 1.0 is half a heart.
        if (angreifer.getHealth() < angreifer.getMaxHealth()) {
            angreifer.heal(1.0F);
        }
    }
}
