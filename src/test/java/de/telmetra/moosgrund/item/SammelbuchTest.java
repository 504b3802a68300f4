/*
 * Grants one advancement fully and another only in part, then uses the book and checks its chat
 * lines: a header, one line per advancement marked done or open, and a closing count.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C10 Sammelbuch listet die zehn Abenteuer, erledigt oder nicht. */
class SammelbuchTest {

    @Test
    void buchZaehltErledigteAbenteuer() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Sammlerin");
        spieler.getAdvancements().award(host.server.getAdvancements().get(Moosgrund.id("mooskern")), "mooskern");
        // One creature of nine seen: the zoo is not done yet.
        spieler.getAdvancements().award(host.server.getAdvancements().get(Moosgrund.id("zoo")), "moosling");
        // Clearing the messages leaves only the book's output, so the line indexes below start at
        // its header.
        spieler.messages.clear();
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SAMMELBUCH));

        host.use(spieler, InteractionHand.MAIN_HAND);
        List<String> zeilen = spieler.messages.stream().map(Component::getString).toList();
        // 12 lines: one header, ten advancement lines and one summary.
        assertEquals(12, zeilen.size());
        assertEquals("§2§lSammelbuch des Moosgrunds", zeilen.get(0));
        assertEquals("§a✔ §7Einen Mooskern erbeutet", zeilen.get(1));
        assertEquals("§8✘ Moossporen hergestellt", zeilen.get(2));
        assertEquals("§8✘ Alle neun Kreaturen gesehen", zeilen.get(8));
        // Only mooskern is complete, so the summary reads 1 of 10.
        assertEquals("§71 von 10 geschafft.", zeilen.get(11));
    }
}
