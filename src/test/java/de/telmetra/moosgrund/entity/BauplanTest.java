/*
 * Tests the creatures built from Bauplan records, and the special powers of several moss animals.
 * Each test starts a fresh server, places a player and summons creatures near them, then checks
 * attributes, items, particles, sounds or effects after a set number of ticks. Hostile plans
 * become MoosunholdEntity and the others MoostierEntity, and every plan's size and attribute
 * values must match the entity exactly.
 */
package de.telmetra.moosgrund.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.telmetra.moosgrund.entity.basis.Bauplaene;
import de.telmetra.moosgrund.entity.basis.Bauplan;
import de.telmetra.moosgrund.entity.basis.HatFarbschlag;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModEntities;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.Test;

import standin.Host;

/** E11 Bauplan-Wesen: Maße, Werte und Farbschlag aus dem Plan; die Sonderkräfte der Moostiere. */
class BauplanTest {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    @Test
    void jedesWesenFolgtSeinemPlan() {
        Host host = Host.start();
        ServerPlayer p = host.join("Forscher");
        Set<Integer> farben = new HashSet<>();
        int i = 0;
        for (Bauplan plan : Bauplaene.alle()) {
            // The first offset grows by 4 per plan.
            Mob wesen = Wesen.ruf(host, p, plan, 4 * i++, 9);
            // assertSame on the class rules out subclasses: the entity must be exactly the one
            // class.
            assertSame(plan.feindlich() ? MoosunholdEntity.class : MoostierEntity.class, wesen.getClass());
            assertEquals(plan.breite(), wesen.getBbWidth());
            assertEquals(plan.hoehe(), wesen.getBbHeight());
            assertEquals(plan.leben(), wesen.getMaxHealth(), 1.0E-6);
            assertEquals(plan.tempo(), wesen.getAttributeValue(Attributes.MOVEMENT_SPEED), 1.0E-9);
            assertEquals(plan.folgeweite(), wesen.getAttributeValue(Attributes.FOLLOW_RANGE), 1.0E-9);
            if (plan.feindlich()) {
                // Only hostile plans are checked for attack damage.
                assertEquals(plan.schaden(), wesen.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-9);
            }
            farben.add(((HatFarbschlag) wesen).farbschlag());
        }
        assertEquals(34, i);
        // All 34 plans together must give more than one color, each between 0 and 2.
        assertTrue(farben.size() > 1 && farben.stream().allMatch(f -> f >= 0 && f <= 2));
    }

    @Test
    void zaehmbareTiereZaehmtNurIhrFutterUndSieSitzenAufBefehl() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schaefer");
        MooslingTest.zaehme(p, ModEntities.WURZELHUND, ModItems.SCHNECKENSCHLEIM);
        MoostierEntity schaf = (MoostierEntity) Wesen.ruf(host, p, Bauplaene.MOOSSCHAF, 2, 0);
        p.setItemInHand(HAND, new ItemStack(Items.MOSS_CARPET, 5));
        p.interactOn(schaf, HAND);
        assertFalse(schaf.isTame(), "das Moosschaf ist nicht zähmbar");
        // Moss carpet does nothing to the sheep, and all 5 stay in the hand.
        assertEquals(5, p.getMainHandItem().getCount());

        MoostierEntity kauz = (MoostierEntity) Wesen.ruf(host, p, Bauplaene.STEINKAUZ, 3, 0);
        kauz.tame(p);
        // Once the owl is tamed, an interaction by its owner makes it sit, even with moss carpet
        // in hand.
        p.interactOn(kauz, HAND);
        assertTrue(kauz.isOrderedToSit());
    }

    @Test
    void bieneLaesstEinGewaechsWachsen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Imker");
        ServerLevel welt = p.level();
        for (BlockPos ort : BlockPos.betweenClosed(new BlockPos(-2, 63, 6), new BlockPos(6, 65, 14))) {
            // Flag 3 updates neighbours and clients. The box is 9 by 3 by 9, all young moss
            // berries.
            welt.setBlock(ort, ModBlocks.MOOSBEERE.defaultBlockState(), 3);
        }
        Wesen.ruf(host, p, Bauplaene.MOOSBIENE, 2, 10);
        host.tick(1);
        int gewachsen = 0;
        for (BlockPos ort : BlockPos.betweenClosed(new BlockPos(-2, 63, 6), new BlockPos(6, 65, 14))) {
            gewachsen += ((CropBlock) ModBlocks.MOOSBEERE).getAge(welt.getBlockState(ort)) >= 2 ? 1 : 0;
        }
        // Exactly one plant reaches age 2 or more after one tick.
        assertEquals(1, gewachsen, "Knochenmehl-Wuchs: zwei bis fünf Stufen an einer Pflanze");
    }

    @Test
    void leuchtkaeferWandertInDieFlasche() {
        Host host = Host.start();
        ServerPlayer p = host.join("Faenger");
        Mob kaefer = Wesen.ruf(host, p, Bauplaene.LEUCHTKAEFER, 2, 0);
        p.setItemInHand(HAND, new ItemStack(Items.GLASS_BOTTLE, 2));
        p.interactOn(kaefer, HAND);
        assertTrue(kaefer.isRemoved());
        // One of the two bottles is used, and the beetle is removed.
        assertEquals(1, p.getMainHandItem().getCount());
        assertTrue(p.getInventory().contains(s -> s.is(ModItems.LEUCHTGLAS)));
    }

    @Test
    void zahmeSchneckeWarntVorMonstern() {
        Host host = Host.start();
        ServerPlayer p = host.join("Wache");
        MoostierEntity schnecke = (MoostierEntity) Wesen.ruf(host, p, Bauplaene.SCHLEIMSCHNECKE, 2, 0);
        host.tick(1);
        // No particles appear while the snail is wild.
        assertTrue(p.level().particles.isEmpty(), "wild warnt sie nicht");
        schnecke.tame(p);
        host.tick(40);
        assertEquals("minecraft:happy_villager", p.level().particles.getLast());
        Wesen.ruf(host, p, ModItems.SPORLING_SPAWN_EGG, SporlingEntity.class, 12, 0);
        host.tick(40);
        // The last particle switches from happy to angry once a sporling is near.
        assertEquals("minecraft:angry_villager", p.level().particles.getLast());
    }

    @Test
    void zahmerHundErschnuppertTruhen() {
        Host host = Host.start();
        ServerPlayer p = host.join("Schatzsucher");
        MoostierEntity hund = (MoostierEntity) Wesen.ruf(host, p, Bauplaene.WURZELHUND, 2, 0);
        p.level().setBlock(new BlockPos(8, 62, -4), Blocks.CHEST.defaultBlockState(), 3);
        hund.tame(p);
        host.tick(1);
        // A chest in range makes the tamed dog sniff within one tick.
        assertTrue(p.level().sounds.contains("minecraft:fox_sniff"));
    }

    @Test
    void geistSchwindetAmTagUndBlicktNachtsDerKroneNach() {
        Host host = Host.start();
        ServerPlayer p = host.join("Nachtwandler");
        Mob geist = Wesen.ruf(host, p, Bauplaene.VERLORENER_KOENIG, 3, 0);
        host.tick(1);
        // At the default time of day the ghost is gone after one tick.
        assertTrue(geist.isRemoved());
        // 13000 is night, and the crown on the head is also required here.
        p.level().setDayTime(13000);
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.SMARAGDKRONE));
        geist = Wesen.ruf(host, p, Bauplaene.VERLORENER_KOENIG, 3, 0);
        host.tick(1);
        assertTrue(geist.isAlive());
        // A yaw of 90 degrees is the ghost's turn toward the crowned player.
        assertEquals(90.0F, geist.getYRot(), 1.0E-3);
        assertTrue(p.level().sounds.contains("minecraft:amethyst_block_chime"));
    }

    @Test
    void falterMachtNahenSpielerUnsichtbar() {
        Host host = Host.start();
        ServerPlayer p = host.join("Blumenkind");
        Wesen.ruf(host, p, Bauplaene.KRISTALLFALTER, 2, 0);
        host.tick(1);
        // A nearby player gets invisibility lasting 120 ticks within one tick.
        assertEquals(120, p.getEffect(MobEffects.INVISIBILITY).getDuration());
    }
}
