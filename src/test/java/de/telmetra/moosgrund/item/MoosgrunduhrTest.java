/*
 * Uses the clock at a set day time and checks the two chat lines it sends: day and hour first,
 * then the day's event. A loop then jumps from day to day until the clock reports a running event,
 * and compares that line with the name Ereignisse gives for the current event.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.world.Ereignisse;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** C13 Moosgrunduhr: "Tag n, Stunde h" und das Ereignis des Tages. */
class MoosgrunduhrTest {
    @Test
    void zeigtTagStundeUndEreignis() {
        Host host = Host.start();
        ServerPlayer p = host.join("Uhrmacher");
        // 50500 ticks is two whole days of 24000 with 2500 left over, which the expected text
        // shows as day 2, hour 2.
        host.server.overworld().setDayTime(50500L);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOOSGRUNDUHR));
        host.use(p, InteractionHand.MAIN_HAND);
        assertEquals("§2§lMoosgrund-Uhr §r§7– Tag 2, Stunde 2.", p.messages.get(p.messages.size() - 2).getString());
        assertEquals("§7Heute ist ein ganz gewöhnlicher Tag.", p.messages.getLast().getString());
        // Each pass moves to the start of the next day, ticks, and uses the clock again until the
        // last line starts with the running-event prefix. The assertion caps the search, so a
        // world with no event fails instead of looping forever.
        for (int tag = 3; !p.messages.getLast().getString().startsWith("§7Heute läuft: "); tag++) {
            assertTrue(tag < 60, "in 57 Tagen kein Ereignis");
            host.server.overworld().setDayTime(tag * 24000L);
            host.tick(20);
            host.use(p, InteractionHand.MAIN_HAND);
        }
        assertEquals("§7Heute läuft: " + Ereignisse.name(Ereignisse.laufend(host.server.overworld())) + ".", p.messages.getLast().getString());
    }
}
