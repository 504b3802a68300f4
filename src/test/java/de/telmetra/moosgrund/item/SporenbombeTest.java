/*
 * Throws a spore bomb at a slight downward pitch toward three snails. The hit snail must be
 * poisoned, a nearby one slowed and damaged, the far one untouched, and the thrower spared.
 */
package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.effect.ModEffekte;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C8 Sporenbombe: geworfen, trifft ihr Aufprall die Wesen im Umkreis. */
class SporenbombeTest {

    @Test
    void bombeTrifftWesenImUmkreis() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Werfer");
        // The snails stand at z 5.5, at (3.5, 7.5) about 3.6 blocks from the first, and at z 14.5
        // well beyond.
        Mob getroffen = Schnecke.setze(spieler, 0.5, 5.5);
        Mob nah = Schnecke.setze(spieler, 3.5, 7.5);
        Mob fern = Schnecke.setze(spieler, 0.5, 14.5);
        float leben = nah.getHealth();
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SPORENBOMBE, 3));

        // A pitch of 12 degrees aims the throw slightly downward.
        spieler.setXRot(12);
        host.use(spieler, InteractionHand.MAIN_HAND);
        // One of the three bombs is used up by the throw.
        assertEquals(2, spieler.getMainHandItem().getCount());
        host.tick(10);
        assertTrue(getroffen.hasEffect(ModEffekte.GIFT));
        assertEquals(6, nah.getEffect(ModEffekte.LANGSAMKEIT).getAmplifier());
        // The nearby snail loses exactly 2 health without being the one hit directly.
        assertEquals(leben - 2, nah.getHealth());
        assertFalse(fern.hasEffect(ModEffekte.GIFT));
        // The thrower is spared, though in the cloud.
        assertFalse(spieler.hasEffect(ModEffekte.GIFT));
    }
}
