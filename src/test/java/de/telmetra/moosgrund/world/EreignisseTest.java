/*
 * Exercises the daily events in the moss dimension. An event is rolled once in a short window at
 * the start of each overworld day, the rolled day is recorded on the overworld, and Blütezeit,
 * Sporensturm and Kristallnacht must each show their effect. The first test advances whole days
 * until all three have occurred. It checks crop growth, poison only for the unprotected player,
 * and night vision for both players checked. The second test pins the timing of the roll and shows
 * that an event set during the day is not replaced.
 */
package de.telmetra.moosgrund.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.dimension.ModDimensionen;
import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import standin.Host;

/** D4 Ereignisse: einmal je Morgen gewürfelt; Blütezeit, Sporensturm und Kristallnacht wirken. */
class EreignisseTest {

    /**
     * Joins a player and moves them into the moss dimension at y 64, z 0.5. The x value keeps each
     * player in a separate spot.
     */
    private static ServerPlayer imMoosgrund(Host host, String name, double x) {
        ServerPlayer spieler = host.join(name);
        spieler.teleport(new TeleportTransition(host.server.getLevel(ModDimensionen.MOOSDIMENSION),
                new Vec3(x, 64.0, 0.5), Vec3.ZERO, 0F, 0F, TeleportTransition.DO_NOTHING));
        return spieler;
    }

    @Test
    void jedesEreignisWirkt() {
        Host host = Host.start();
        ServerLevel md = host.server.getLevel(ModDimensionen.MOOSDIMENSION);
        ServerPlayer offen = imMoosgrund(host, "Offen", 0.5);
        // The mask wearer and the player under a roof are the two cases the spore storm must
        // spare.
        ServerPlayer maske = imMoosgrund(host, "Maske", 100.5);
        maske.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SPORENMASKE));
        ServerPlayer drinnen = imMoosgrund(host, "Drinnen", 200.5);
        // A single moss brick six blocks above the third player serves as the roof.
        md.setBlockAndUpdate(new BlockPos(200, 70, 0), ModBlocks.MOOSBRICK.defaultBlockState());
        // A 17 × 17 field of berry crops at their default age under the first player; Blütezeit
        // must grow at least one of them.
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                md.setBlockAndUpdate(new BlockPos(x, 63, z), ModBlocks.MOOSBEERE.defaultBlockState());
            }
        }
        Set<Integer> gesehen = new HashSet<>();
        // At most 299 days are tried, and the loop ends once all three events have been seen, so a
        // rare event can still be reached.
        for (int tag = 1; tag < 300 && gesehen.size() < 3; tag++) {
            // Day n begins at n × 24000 ticks; the following 200 ticks let the morning roll happen
            // and the event act.
            host.server.overworld().setDayTime(tag * 24000L);
            host.tick(200);
            int ereignis = Ereignisse.laufend(md);
            // gesehen.add returns false for a repeat, so each event's checks run only on its first
            // occurrence.
            if (ereignis == Ereignisse.BLUETEZEIT && gesehen.add(ereignis)) {
                int gewachsen = 0;
                for (int x = -8; x <= 8; x++) {
                    for (int z = -8; z <= 8; z++) {
                        // Sums the age of all 289 crops; any total above zero means Blütezeit made
                        // something grow.
                        gewachsen += md.getBlockState(new BlockPos(x, 63, z)).getValue(CropBlock.AGE);
                    }
                }
                assertTrue(gewachsen > 0);
            } else if (ereignis == Ereignisse.SPORENSTURM && gesehen.add(ereignis)) {
                assertTrue(offen.hasEffect(ModEffekte.GIFT));
                assertFalse(maske.hasEffect(ModEffekte.GIFT) || drinnen.hasEffect(ModEffekte.GIFT));
            } else if (ereignis == Ereignisse.KRISTALLNACHT && gesehen.add(ereignis)) {
                assertTrue(offen.hasEffect(ModEffekte.NACHTSICHT) && drinnen.hasEffect(ModEffekte.NACHTSICHT));
            }
        }
        assertEquals(3, gesehen.size());
        // The storm is also announced in the chat of the exposed player.
        assertTrue(offen.messages.stream().anyMatch(m -> m.getString().startsWith("§5Sporensturm!")));
    }

    @Test
    void gewuerfeltNurImMorgenfensterUndEinmal() {
        Host host = Host.start();
        ServerLevel oberwelt = host.server.overworld();
        // 250 ticks into day 5 lies past the rolling window, so after 40 more ticks no day is
        // recorded.
        oberwelt.setDayTime(5 * 24000L + 250);
        host.tick(40);
        assertNull(ModAnhaenge.ziel(oberwelt).getAttached(Ereignisse.LETZTER_TAG));
        oberwelt.setDayTime(6 * 24000L);
        host.tick(20);
        // Twenty ticks into day 6 the roll has happened and 6 is stored as the last rolled day.
        assertEquals(6, ModAnhaenge.ziel(oberwelt).getAttached(Ereignisse.LETZTER_TAG));
        // An event set by hand must survive the remaining ticks of the morning, proving the day is
        // not rolled a second time.
        ModAnhaenge.ziel(oberwelt).setAttached(Ereignisse.LAUFEND, Ereignisse.KRISTALLNACHT);
        host.tick(160);
        assertEquals(Ereignisse.KRISTALLNACHT, Ereignisse.laufend(oberwelt));
    }
}
