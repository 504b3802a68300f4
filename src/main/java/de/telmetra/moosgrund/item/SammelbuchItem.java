/*
 * A right-click on the server prints a checklist to the player: a heading, then one line per entry
 * of EINTRAEGE marked done or not done according to the player's advancement progress, then a
 * total. After that a page-turn sound plays. The entries are printed in the order they were added,
 * because the map is a LinkedHashMap.
 */
package de.telmetra.moosgrund.item;

import de.telmetra.moosgrund.Moosgrund;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Sammelbuch des Moosgrunds: zeigt mit Rechtsklick alle Abenteuer als Checkliste. */
public class SammelbuchItem extends Item {

	/** Einträge in Reihenfolge ihrer Ausgabe: Advancement-ID → Beschreibung. */
	private static final Map<String, String> EINTRAEGE = new LinkedHashMap<>();

	static {
		// Each key is an id path that hat turns into an advancement id through Moosgrund.id; the
		// value is the text shown in the list.
		EINTRAEGE.put("mooskern", "Einen Mooskern erbeutet");
		EINTRAEGE.put("begruenung", "Moossporen hergestellt");
		EINTRAEGE.put("moosbeacon", "Einen Moosbeacon gebaut");
		EINTRAEGE.put("moosboss", "Den Moosboss besiegt");
		EINTRAEGE.put("moosdimension", "Ein Portal in den Moosgrund gebaut");
		EINTRAEGE.put("axolotl_koenig", "Den Axolotl-König besiegt");
		EINTRAEGE.put("sporenkoenigin", "Die Sporenkönigin besiegt");
		EINTRAEGE.put("zoo", "Alle neun Kreaturen gesehen");
		EINTRAEGE.put("schuppenset", "Schuppenrüstung samt Krone gesammelt");
		EINTRAEGE.put("moosgrund_herz", "Das Herz des Moosgrunds hergestellt");
	}

	public SammelbuchItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		// The client, and any player that is not a ServerPlayer, get success with no output, so
		// the list is only built where advancement data exists.
		if (level.isClientSide() || !(spieler instanceof ServerPlayer serverPlayer)) {
			return InteractionResult.SUCCESS;
		}
		serverPlayer.sendSystemMessage(Component.literal("§2§lSammelbuch des Moosgrunds"));
		int geschafft = 0;
		for (Map.Entry<String, String> eintrag : EINTRAEGE.entrySet()) {
			boolean erledigt = hat(serverPlayer, eintrag.getKey());
			if (erledigt) {
				geschafft++;
			}
			serverPlayer.sendSystemMessage(Component.literal(
					(erledigt ? "§a✔ §7" : "§8✘ ") + eintrag.getValue()));
		}
		// With 7 of 10 entries done this prints "7 von 10 geschafft."; " §aAlles!" is added only
		// when the count equals the number of entries.
		serverPlayer.sendSystemMessage(Component.literal("§7" + geschafft + " von "
				+ EINTRAEGE.size() + " geschafft." + (geschafft == EINTRAEGE.size() ? " §aAlles!" : "")));
		level.playSound(null, spieler.getX(), spieler.getY(), spieler.getZ(),
				SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 0.9F, 1.0F);
		return InteractionResult.SUCCESS;
	}

	/** Prüft eine Moosgrund-Erfolgs-ID gegen den Fortschritt des Spielers. */
	private static boolean hat(ServerPlayer spieler, String id) {
		// The advancement is looked up in the server's advancement registry.
		AdvancementHolder erfolg = spieler.level().getServer().getAdvancements()
				.get(Moosgrund.id(id));
		// An id that does not resolve counts as not done instead of causing an error.
		return erfolg != null && spieler.getAdvancements().getOrStartProgress(erfolg).isDone();
	}
}
