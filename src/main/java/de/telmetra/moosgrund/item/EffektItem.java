package de.telmetra.moosgrund.item;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Gegenstand mit Wirkungen: Sprungfeder und Haftschleim wirken beim Benutzen,
 *  der gebratene Moosfisch nach dem Essen. */
public class EffektItem extends Item {

	/** Eine Wirkung: Effekt, Dauer in Spieltakten und Stufe (0 ist Stufe I). */
	public record Wirkung(Holder<MobEffect> effekt, int dauer, int stufe) {
	}

	private final List<Wirkung> wirkungen;

	public EffektItem(Properties properties, List<Wirkung> wirkungen) {
		super(properties);
		this.wirkungen = wirkungen;
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		ItemStack stack = spieler.getItemInHand(hand);
		// Food is eaten the normal way; its effects follow in finishUsingItem.
		if (stack.has(DataComponents.FOOD)) {
			return super.use(level, spieler, hand);
		}
		// The client only reports success. Effects and the used-up item are handled on the server.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}
		gibWirkungen(spieler);
		// Creative players keep theirs.
		if (!spieler.getAbilities().instabuild) {
			stack.shrink(1);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity benutzer) {
		// The parent call runs first, so the food is eaten before its effects are given.
		ItemStack ergebnis = super.finishUsingItem(stack, level, benutzer);
		if (!level.isClientSide()) {
			gibWirkungen(benutzer);
		}
		return ergebnis;
	}

	/** Gibt dem Wesen alle Wirkungen dieses Gegenstands. */
	private void gibWirkungen(LivingEntity ziel) {
		for (Wirkung wirkung : wirkungen) {
			ziel.addEffect(new MobEffectInstance(wirkung.effekt(), wirkung.dauer(), wirkung.stufe()));
		}
	}
}
