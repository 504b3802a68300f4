/*
 * Exercises the divining rod. Used with a structure of its tag in range, it reports direction,
 * rough distance and coordinates, costs one durability and starts a cooldown. With nothing in
 * range it reports that it stays still and costs no durability, but still cools down. Structures
 * are placed with the helper from KristallkompassTest.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C5 Wünschelrute weist zum nächsten Bauwerk ihres Tags. */
class WuenschelruteTest {

    @Test
    void ruteZeigtRichtungUndEntfernung() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Rutengaenger");
        // The offset X 300, Z -400 gives sqrt(300² + 400²) = 500 from the origin, matching the
        // "etwa 500" in the message. Positive X with negative Z reads as northeast.
        KristallkompassTest.baue(spieler.level(), "moosbau", new BlockPos(300, 64, -400));
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WUENSCHELRUTE));

        host.use(spieler, InteractionHand.MAIN_HAND);
        // The whole message is compared, so direction wording, rounding of the distance and
        // coordinate format must all match exactly.
        assertEquals("§2Die Rute zieht nach Nordosten §7– etwa 500 Blöcke, bei X 300 / Z -400.",
                spieler.messages.getLast().getString());
        assertEquals(1, spieler.getMainHandItem().getDamageValue());
        // A successful search both damages the rod and locks it.
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }

    @Test
    void ohneBauwerkImUmkreisBleibtDieRuteStill() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Rutengaenger");
        // 100 chunks are 1600 blocks: this one lies beyond.
        KristallkompassTest.baue(spieler.level(), "moosbau", new BlockPos(1700, 64, 0));
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WUENSCHELRUTE));
        host.use(spieler, InteractionHand.MAIN_HAND);
        assertTrue(spieler.messages.getLast().getString().startsWith("§7Die Rute bleibt still."));
        // Finding nothing costs no durability, yet the cooldown still applies, so the rod cannot
        // be spammed to probe.
        assertEquals(0, spieler.getMainHandItem().getDamageValue());
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }
}
