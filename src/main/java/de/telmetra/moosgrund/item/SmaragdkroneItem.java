package de.telmetra.moosgrund.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Smaragdkrone: mit einem Edelstein in der zweiten Hand setzt man ihn in die Fassung der Krone.
 * Ein Klick mit leerer zweiter Hand nimmt den Edelstein wieder heraus.
 */
public class SmaragdkroneItem extends Item {

	/** Die fünf Edelsteine und ihre Schlüssel. */
	public static final Map<Item, String> EDELSTEINE = new LinkedHashMap<>();

	static {
		// The values must stay unique because gibZurueck finds the item by its key string. Each
		// one also needs a BESCHREIBUNG entry, or the description prints as empty.
		EDELSTEINE.put(Items.EMERALD, "smaragd");
		EDELSTEINE.put(Items.AMETHYST_SHARD, "amethyst");
		EDELSTEINE.put(Items.DIAMOND, "diamant");
		EDELSTEINE.put(Items.LAPIS_LAZULI, "lapis");
		EDELSTEINE.put(Items.REDSTONE, "redstone");
	}

	/** Beschreibung der Wirkung je Edelstein. */
	private static final Map<String, String> BESCHREIBUNG = Map.of(
			"smaragd", "Stärke",
			"amethyst", "Nachtsicht",
			"diamant", "Widerstandskraft",
			"lapis", "Eile",
			"redstone", "Tempo");

	public SmaragdkroneItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		ItemStack krone = spieler.getItemInHand(hand);
		// die andere Hand entscheidet: Edelstein rein, Klick ins Leere raus
		ItemStack gegenstand = spieler.getItemInHand(hand == InteractionHand.MAIN_HAND
				? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
		// Null means the setting is empty. The value is a key from EDELSTEINE.
		String aktuell = krone.get(ModKomponenten.EDELSTEIN);

		if (gegenstand.isEmpty()) {
			if (aktuell == null) {
				return InteractionResult.PASS; // leere Krone, leere Hand: nichts zu tun
			}
			// The component is removed on both sides so the client's view matches. The stone is
			// handed back only on the server, so it is created once.
			krone.remove(ModKomponenten.EDELSTEIN);
			if (!level.isClientSide()) {
				gibZurueck(spieler, aktuell);
				spieler.sendSystemMessage(Component.literal("§7Der Stein ist wieder heraußen."));
			}
			klick(level, spieler, 0.8F);
			return InteractionResult.SUCCESS;
		}

		String neuer = EDELSTEINE.get(gegenstand.getItem());
		if (neuer == null) {
			return InteractionResult.PASS; // kein Edelstein, keine Wirkung
		}
		// Clicking with the stone already set uses nothing and changes nothing.
		if (neuer.equals(aktuell)) {
			return InteractionResult.PASS; // der steckt schon drin
		}

		if (!level.isClientSide()) {
			// The old stone is returned before the new key is stored. That way a swap never loses
			// a stone.
			if (aktuell != null) {
				gibZurueck(spieler, aktuell); // der alte Stein fällt zurück, er geht nie verloren
			}
			krone.set(ModKomponenten.EDELSTEIN, neuer);
			// One stone is taken from the other hand, creative mode included.
			gegenstand.shrink(1);
			spieler.sendSystemMessage(Component.literal("§2Die Krone trägt jetzt einen "
					+ grossAmAnfang(neuer) + " §7– " + BESCHREIBUNG.getOrDefault(neuer, "") + "."));
		}
		klick(level, spieler, 1.4F);
		return InteractionResult.SUCCESS;
	}

	@Override
	public void appendHoverText(ItemStack krone, TooltipContext kontext, TooltipDisplay display,
			Consumer<Component> zeilen, TooltipFlag flag) {
		super.appendHoverText(krone, kontext, display, zeilen, flag);
		// Without the component the level is 0 and the line is skipped. The "von 5" is fixed text.
		int stufe = krone.getOrDefault(ModKomponenten.KRONENSTUFE, 0);
		if (stufe > 0) {
			zeilen.accept(Component.literal("§6Stufe " + stufe + " von 5 §7– gewachsen an besiegten Bossen."));
		}
		String edelstein = krone.get(ModKomponenten.EDELSTEIN);
		if (edelstein == null) {
			zeilen.accept(Component.literal("§8Fassung leer – halte einen Edelstein in die zweite Hand."));
		} else {
			zeilen.accept(Component.literal("§a" + grossAmAnfang(edelstein) + ": "
					+ BESCHREIBUNG.getOrDefault(edelstein, "")));
		}
	}

	/** Gibt einen eingelegten Edelstein ans Inventar, fällt er bei vollem Inventar zu Boden. */
	private static void gibZurueck(Player spieler, String keyword) {
		// A key with no matching item returns nothing and gives no message.
		for (var eintrag : EDELSTEINE.entrySet()) {
			if (eintrag.getValue().equals(keyword)) {
				ItemStack stack = new ItemStack(eintrag.getKey());
				// If the inventory can't take the stone, it drops at the player's position.
				if (!spieler.getInventory().add(stack)) {
					spieler.drop(stack, false);
				}
				return;
			}
		}
	}

	private static void klick(Level level, Player spieler, float tonhoehe) {
		level.playSound(null, spieler.getX(), spieler.getY(), spieler.getZ(),
				SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8F, tonhoehe);
	}

	private static String grossAmAnfang(String wort) {
		// For example, "lapis" becomes "Lapis". An empty string would throw here.
		return wort.substring(0, 1).toUpperCase() + wort.substring(1);
	}
}
