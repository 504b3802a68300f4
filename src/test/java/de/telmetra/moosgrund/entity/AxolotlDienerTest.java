/*
 * Tests recruiting the axolotl servant and how it behaves afterwards, on a fresh server per test.
 * Recruiting needs the crown on the head and a scale in the hand. It consumes one scale, clears
 * the servant's target, awards a statistic and adds Ansehen points. Without the crown nothing is
 * taken, the target stays, and the servant bows and answers in chat.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.registry.ModItems;
import de.telmetra.moosgrund.world.Ansehen;
import de.telmetra.moosgrund.world.ModStatistik;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E2 Axolotl-Diener: anwerben mit Krone und Schuppe, folgen, springen, verteidigen. */
class AxolotlDienerTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @Test
    void mitKroneAngeworbenFolgtSpringtUndVerteidigt() {
        Host host = Host.start();
        ServerPlayer p = host.join("Herrin");
        AxolotlDienerEntity diener = Wesen.ruf(host, p, ModItems.AXOLOTL_DIENER_SPAWN_EGG, AxolotlDienerEntity.class, 2, 0);
        // Given a target first, so the test can show that recruiting clears it.
        diener.setTarget(p);
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SMARAGDKRONE));
        p.setItemInHand(HAND, new ItemStack(ModItems.AXOLOTL_SCHUPPE, 2));
        p.interactOn(diener, HAND);
        assertTrue(diener.istAngeworben());
        assertNull(diener.getTarget());
        assertFalse(diener.canAttack(p), "seine Ziel-Goals übergehen den Herrn");
        // One of the two scales is used up.
        assertEquals(1, p.getMainHandItem().getCount());
        assertEquals(1, p.awardedStats.get(Stats.CUSTOM.get(ModStatistik.DIENER_ANGEWORBEN, StatFormatter.DEFAULT)));
        // Recruiting adds 3 Ansehen points.
        assertEquals(3, Ansehen.punkte(p));

        // Beyond 5 blocks it walks to its master, beyond 26 it jumps straight there.
        p.setPos(10.5, 64.0, 0.5);
        diener.setTarget(p);
        host.tick(1);
        assertNull(diener.getTarget(), "dem Herrn nie feind");
        // At 10 blocks, between 5 and 26, the servant only sets a path to the master's x of 10.5.
        assertEquals(10.5, diener.getNavigation().getTargetPosStandin().x);
        p.setPos(40.5, 64.0, 0.5);
        host.tick(1);
        // At 40 blocks it moves to exactly the master's position within one tick.
        assertEquals(p.position(), diener.position());

        // It attacks whoever hurt its master.
        MoosgolemEntity golem = Wesen.ruf(host, p, ModItems.MOOSGOLEM_SPAWN_EGG, MoosgolemEntity.class, 44, 0);
        golem.doHurtTarget(p.level(), p);
        // After 20 ticks the servant targets the golem that hit its master.
        host.tick(20);
        assertSame(golem, diener.getTarget());
    }

    @Test
    void ohneKroneVerbeugtErSichNur() {
        Host host = Host.start();
        ServerPlayer p = host.join("Barhaupt");
        AxolotlDienerEntity diener = Wesen.ruf(host, p, ModItems.AXOLOTL_DIENER_SPAWN_EGG, AxolotlDienerEntity.class, 2, 0);
        diener.setTarget(p);
        p.setItemInHand(HAND, new ItemStack(ModItems.AXOLOTL_SCHUPPE, 2));
        p.interactOn(diener, HAND);
        assertFalse(diener.istAngeworben());
        assertSame(p, diener.getTarget());
        assertEquals(2, p.getMainHandItem().getCount());
        // The bow timer starts at its full length.
        assertEquals(AxolotlDienerEntity.VERBEUGUNG_DAUER, diener.getVerbeugungTicks());
        assertTrue(p.messages.getLast().getString().contains("gehorcht nur der Krone"));
    }
}
