package de.telmetra.moosgrund.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

/** Rucksack: ein Klick öffnet eine persönliche 27-Felder-Kiste in der Hand. */
public class RucksackItem extends Item {

	public static final int FELDER = 27;

	public RucksackItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level level, Player spieler, InteractionHand hand) {
		ItemStack rucksack = spieler.getItemInHand(hand);
		// The menu is opened only on the server. The client just returns success.
		if (level.isClientSide()) {
			return InteractionResult.SUCCESS;
		}

		// die Kiste bleibt direkt am Stack hängen – der Inhalt überlebt das Schließen
		SimpleContainer inhalt = new SimpleContainer(FELDER) {
			// Blocks placement through the container itself; the menu's slots ask
			// canFitInsideContainerItems below.
			@Override
			public boolean canPlaceItem(int slot, ItemStack stack) {
				// keine Rucksäcke in Rucksäcke
				return !(stack.getItem() instanceof RucksackItem);
			}

			// Every change rewrites the whole contents into the stack's component, so nothing is
			// lost if the menu closes without saving.
			@Override
			public void setChanged() {
				super.setChanged();
				schreibeZurueck(rucksack, this);
			}
		};
		// The contents must load before openMenu. SimpleContainer.setItem triggers setChanged, so
		// loading already writes the same contents back.
		lade(rucksack, inhalt);

		spieler.openMenu(new SimpleMenuProvider(
				(syncId, eigenesInventar, anderer) -> new ShulkerBoxMenu(syncId, eigenesInventar, inhalt),
				Component.translatable("item.moosgrund.rucksack")));
		level.playSound(null, spieler.getX(), spieler.getY(), spieler.getZ(),
				SoundEvents.BUNDLE_INSERT, SoundSource.PLAYERS, 0.8F, 1.0F);
		return InteractionResult.SUCCESS;
	}

	/** Kein Rucksack passt in einen Rucksack. */
	@Override
	public boolean canFitInsideContainerItems() {
		return false;
	}

	/** Lädt den gespeicherten Inhalt in die Kiste. */
	private static void lade(ItemStack stack, SimpleContainer kiste) {
		ItemContainerContents gespeichert = stack.getOrDefault(
				DataComponents.CONTAINER, ItemContainerContents.EMPTY);
		// The list is padded to 27 empty entries so copyInto can fill fewer stored items and the
		// loop below never goes out of range.
		NonNullList<ItemStack> eintraege = NonNullList.withSize(FELDER, ItemStack.EMPTY);
		gespeichert.copyInto(eintraege);
		for (int i = 0; i < FELDER; i++) {
			kiste.setItem(i, eintraege.get(i));
		}
	}

	/** Schreibt den Kisteninhalt zurück in die Komponente des Rucksacks. */
	private static void schreibeZurueck(ItemStack stack, SimpleContainer kiste) {
		// All 27 slots are written, empty ones included, so slot positions survive a reload.
		List<ItemStack> inhalt = new ArrayList<>(FELDER);
		for (int i = 0; i < FELDER; i++) {
			inhalt.add(kiste.getItem(i));
		}
		stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(inhalt));
	}
}
