package de.telmetra.moosgrund.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.junit.jupiter.api.Test;

import standin.Host;

/** C4 Kristallkompass nennt das nächste Bauwerk dieser Dimension. */
class KristallkompassTest {

    /** Places a structure and binds it to its tag and, if given, to one more (the host's data pack). */
    static void baue(ServerLevel welt, String name, BlockPos pos, String... tags) {
        ResourceKey<Structure> schluessel = ResourceKey.create(Registries.STRUCTURE, Moosgrund.id(name));
        welt.placeStructureStandin(schluessel, pos);
        Registry<Structure> register = welt.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        for (String tag : tags) {
            register.bindTag(TagKey.create(Registries.STRUCTURE, Moosgrund.id(tag)), register.getValue(Moosgrund.id(name)));
        }
    }

    @Test
    void kompassNenntDasNaechsteBauwerk() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Forscherin");
        ServerLevel welt = spieler.level();
        baue(welt, "moosruine", new BlockPos(100, 64, 0), "moosruine");
        baue(welt, "moostempel", new BlockPos(30, 64, 40), "moostempel");
        // An entry of the Moosgrund is skipped in the overworld, however near.
        baue(welt, "axolotl_schloss", new BlockPos(3, 64, 3), "axolotl_schloss");
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KRISTALLKOMPASS));

        host.use(spieler, InteractionHand.MAIN_HAND);
        assertEquals("§bmoostempel §7liegt bei §f30, 40 §7– rund 50 Blöcke.", spieler.messages.getLast().getString());
        host.tick(119);
        assertTrue(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }

    @Test
    void ohneBauwerkBleibtDerKompassStill() {
        Host host = Host.start();
        ServerPlayer spieler = host.join("Forscherin");
        // Placed, but without its tag the search finds nothing.
        baue(spieler.level(), "moosbau", new BlockPos(10, 64, 0));
        spieler.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.KRISTALLKOMPASS));
        host.use(spieler, InteractionHand.MAIN_HAND);
        assertTrue(spieler.messages.getLast().getString().startsWith("§7Der Kompass bleibt still."));
        host.tick(60);
        assertFalse(spieler.getCooldowns().isOnCooldown(spieler.getMainHandItem()));
    }
}
