/*
 * Gives each player the mod's handbook once, on their first join, and remembers this in a
 * persistent per-player flag. The JOIN listener reads the flag, sets it, then hands over the book
 * and sends a two-line greeting.
 */
package de.telmetra.moosgrund.world;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Wer Moosgrund zum ersten Mal betritt, bekommt das Handbuch in die Hand.
 */
public final class Willkommen {

    private Willkommen() {
    }

    /** Dauerhafter Anhang: ob der Spieler das Handbuch schon bekommen hat. */
    public static final AttachmentType<Boolean> HAT_HANDBUCH = AttachmentRegistry.<Boolean>builder()
            .persistent(Codec.BOOL)
            .copyOnDeath()
            .initializer(() -> false)
            .buildAndRegister(Moosgrund.id("hat_handbuch"));

    public static void initialize() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer spieler = handler.player;
            if (spieler == null) {
                return;
            }
            // The attachment may be absent, hence Boolean.TRUE.equals instead of unboxing. Only a
            // stored true skips the rest.
            Boolean bekannt = ModAnhaenge.ziel(spieler).getAttached(HAT_HANDBUCH);
            if (Boolean.TRUE.equals(bekannt)) {
                return;
            }

            // The flag is set before the book is handed out, so any later join returns early and
            // never gives a second copy.
            ModAnhaenge.ziel(spieler).setAttached(HAT_HANDBUCH, true);

            // Handbuch geben; ist das Inventar voll, wird es fallen gelassen.
            ItemStack buch = new ItemStack(ModItems.HANDBUCH);
            // add returns false when the stack could not be stored in full, and the remainder is
            // then dropped into the world near the player.
            if (!spieler.getInventory().add(buch)) {
                spieler.drop(buch, false);
            }

            spieler.sendSystemMessage(Component.literal(
                    "§2§lWillkommen im Moosgrund. §r§7Das Handbuch liegt in deinem Rucksack –"));
            spieler.sendSystemMessage(Component.literal(
                    "§7ein Rechtsklick damit, und du weißt alles, was es hier gibt."));
        });
    }

}
