/*
 * Eating this cake on the server permanently raises the eater's maximum health by 2.0, up to
 * HOECHSTZAHL times. Each cake adds its own modifier to the MAX_HEALTH attribute, with an
 * identifier that carries a number. gegessen counts which of these modifiers exist, so the number
 * of cakes eaten is read from the attribute itself and no separate counter is stored.
 * finishUsingItem uses that count to choose the next number, then heals the player, shows hearts,
 * plays a sound and sends the new tally.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.Moosgrund;

import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/** Moosbeerkuchen: 5-mal dauerhaft ein zusätzliches Herz. */
public class MoosbeerkuchenItem extends Item {

	/**
	 * Cap on bonus modifiers; it also bounds the lookup loop in gegessen and appears in the
	 * tooltip text.
	 */
	public static final int HOECHSTZAHL = 5;

	public MoosbeerkuchenItem(Properties properties) {
		super(properties);
	}

	/**
	 * The identifier for the cake with number 3 is built from "moosbeerkuchen_3" through
	 * Moosgrund.id, so each cake number maps to exactly one modifier.
	 */
	private static Identifier kennung(int nummer) {
		return Moosgrund.id("moosbeerkuchen_" + nummer);
	}

	/** Wie viele Herzen der Spieler durch diese Kuchen bekommen hat (0–5). */
	public static int gegessen(Player spieler) {
		AttributeInstance leiste = spieler.getAttribute(Attributes.MAX_HEALTH);
		// Without a max-health attribute the player is reported as already at the cap, so
		// finishUsingItem never tries to add a modifier.
		if (leiste == null) {
			return HOECHSTZAHL;
		}
		int anzahl = 0;
		// Checks the numbers 1 to HOECHSTZAHL one by one and counts each modifier that is present.
		for (int nummer = 1; nummer <= HOECHSTZAHL; nummer++) {
			if (leiste.hasModifier(kennung(nummer))) {
				anzahl++;
			}
		}
		return anzahl;
	}

	@Override
	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity benutzer) {
		// The super call runs first, on every path, so the stack is consumed the same way on the
		// client, at the cap, and when a bonus is granted; its result is what every path returns.
		ItemStack ergebnis = super.finishUsingItem(stack, level, benutzer);
		if (benutzer instanceof Player spieler && level instanceof ServerLevel server) {
			AttributeInstance leiste = spieler.getAttribute(Attributes.MAX_HEALTH);
			if (leiste == null) {
				return ergebnis;
			}
			int vorher = gegessen(spieler);
			// At the cap the cake is still eaten by the super call, but it only produces this
			// message.
			if (vorher >= HOECHSTZAHL) {
				spieler.sendSystemMessage(Component.literal("§7Er schmeckt gut – aber mehr Herzen verträgt niemand."));
				return ergebnis;
			}
			// permanenter Bonus, eindeutig pro Kuchen
			leiste.addOrReplacePermanentModifier(new AttributeModifier(
					kennung(vorher + 1), 2.0, AttributeModifier.Operation.ADD_VALUE));
			// The new heart is healed at once. For example, after two cakes vorher is 2, so
			// moosbeerkuchen_3 adds 2.0 health and these 2.0 points fill the new heart.
			spieler.heal(2.0F);
			server.sendParticles(ParticleTypes.HEART,
					spieler.getX(), spieler.getY() + 1.2, spieler.getZ(), 12, 0.4, 0.4, 0.4, 0.0);
			// With a null player the sound goes to everyone nearby, including the eater.
			level.playSound(null, spieler.getX(), spieler.getY(), spieler.getZ(),
					SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 0.7F, 1.6F);
			// Shows the new tally; the third cake prints "(3 von 5)".
			spieler.sendSystemMessage(Component.literal(
					"§2Ein Herz mehr, für immer. §7(" + (vorher + 1) + " von " + HOECHSTZAHL + ")"));
		}
		return ergebnis;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext kontext, TooltipDisplay display,
			Consumer<Component> zeilen, TooltipFlag flag) {
		super.appendHoverText(stack, kontext, display, zeilen, flag);
		// These two lines come after whatever the super call added to the tooltip.
		zeilen.accept(Component.literal("§aGibt dauerhaft ein Herz mehr."));
		zeilen.accept(Component.literal("§8Wirkt " + HOECHSTZAHL + "-mal."));
	}
}
