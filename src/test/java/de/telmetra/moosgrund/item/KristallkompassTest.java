/*
 * Checks that the Kristallkompass names the nearest structure of the current dimension in a chat
 * line and then goes on cooldown. With no structure placed it reports that it stays still, and no
 * cooldown remains 60 ticks later. The helper baue places a structure by its id in the mod's
 * namespace, built through Moosgrund.id.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C4 Kristallkompass nennt das nächste Bauwerk dieser Dimension. */
class KristallkompassTest {

    /** Places a structure (the host's world generation); its tags are the mod's data. */
    static void baue(ServerLevel welt, String name, BlockPos pos) {
        welt.placeStructureStandin(ResourceKey.create(Registries.STRUCTURE, Moosgrund.id(name)), pos);
    }

    @Test
    void kompassNenntDasNaechsteBauwerk() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Forscherin");
        ServerLevel welt = spieler.level();
        // The ruin at (100, 0) is farther away than the temple at (30, 40), which is 50 blocks
        // from the origin since 30 squared plus 40 squared is 2500.
        baue(welt, "moosruine", new BlockPos(100, 64, 0));
        baue(welt, "moostempel", new BlockPos(30, 64, 40));
        // An entry of the Moosgrund is skipped in the overworld, however near.
        baue(welt, "axolotl_schloss", new BlockPos(3, 64, 3));
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KRISTALLKOMPASS));

        host.use(spieler, InteractionHand.MAIN_HAND);
        // The message gives the temple's x and z and its distance rounded to 50.
        assertEquals("§bmoostempel §7liegt bei §f30, 40 §7– rund 50 Blöcke.", spieler.messages.getLast().getString());
        // Once 119 ticks have passed, the cooldown is still running.
        host.tick(119);
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }

    @Test
    void ohneBauwerkBleibtDerKompassStill() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Forscherin");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KRISTALLKOMPASS));
        host.use(spieler, InteractionHand.MAIN_HAND);
        assertTrue(spieler.messages.getLast().getString().startsWith("§7Der Kompass bleibt still."));
        // Sixty ticks after a use that found nothing, the compass has no cooldown.
        host.tick(60);
        assertFalse(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }
}
