package de.telmetra.moosgrund.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Siebenmeilenstiefel: an den Füßen getragen machen sie schnell. */
public class SiebenmeilenstiefelItem extends Item {

	/** Jede Sekunde aufgefrischt – wer die Stiefel auszieht, wird wieder normal. */
	private static final int TAKT = 20;

	public SiebenmeilenstiefelItem(Properties properties) {
		super(properties);
	}

	@Override
	public void inventoryTick(ItemStack stack, ServerLevel level, Entity halter, EquipmentSlot slot) {
		// The effect lasts 60 ticks and is renewed every 20 while the boots are worn on the feet.
		// It ends at most 3 seconds after they come off.
		if (slot != EquipmentSlot.FEET || !(halter instanceof LivingEntity traeger)
				|| traeger.tickCount % TAKT != 0) {
			// Amplifier 1 means Speed II. It is ambient, with no particles and no icon.
			return;
		}
		// kurze Effekte, die sich selbst verlängern
		traeger.addEffect(new MobEffectInstance(MobEffects.SPEED, 3 * TAKT, 1, true, false, false));
	}
}
