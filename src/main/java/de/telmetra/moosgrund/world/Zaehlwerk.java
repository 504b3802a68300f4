/*
 * Hooks two server events to reward players. When one of the three boss kinds dies and the death
 * source's entity is a server player, that player gets the BOSSE_BESIEGT statistic, 15 Ansehen, a
 * crown level if the Smaragdkrone is worn, and a firework. When a player uses a block whose
 * container carries the loot table moosgrund:chests/versteck, the find is counted and earns 2
 * Ansehen. Both listeners only observe, and the use-block listener always passes.
 */
package de.telmetra.moosgrund.world;

import de.telmetra.moosgrund.entity.AxolotlKoenigEntity;
import de.telmetra.moosgrund.entity.MoosbossEntity;
import de.telmetra.moosgrund.entity.SporenkoeniginEntity;
import de.telmetra.moosgrund.item.ModKomponenten;
import de.telmetra.moosgrund.registry.ModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Belohnungen für besiegte Bosse und gefundene Verstecke.
 *
 * - Besiegt man einen Boss, <b>wächst die Smaragdkrone</b> um eine Stufe, wenn man sie trägt.
 * - Ein Versteck zu finden wird gezählt.
 *
 * Das Ansehen, das beides bringt, vergibt die {@link Ansehen}.
 */
public final class Zaehlwerk {

    private Zaehlwerk() {
    }

    /**
     * This is compared with the container's loot table key. Containers whose loot table is null
     * are skipped.
     */
    private static final Identifier VERSTECK = Identifier.fromNamespaceAndPath("moosgrund", "chests/versteck");

    /** Die Krone wachsen lassen - wenn der Spieler sie denn trägt. */
    private static void staerkeKrone(ServerPlayer spieler) {
        ItemStack kopf = spieler.getItemBySlot(EquipmentSlot.HEAD);
        if (!kopf.is(ModItems.SMARAGDKRONE)) {
            return;
        }
        // A crown without the level component counts as level 0. At HOECHSTE_STUFE nothing changes
        // and no message is sent.
        int stufe = kopf.getOrDefault(ModKomponenten.KRONENSTUFE, 0);
        if (stufe >= ModKomponenten.HOECHSTE_STUFE) {
            return;
        }

        // The component is set on the very stack in the head slot, so the worn crown changes in
        // place. For example, level 2 becomes 3 and the message reads Stufe 3 von 5.
        kopf.set(ModKomponenten.KRONENSTUFE, stufe + 1);
        spieler.sendSystemMessage(Component.literal(
                "§6§lDie Krone wächst. §r§7Stufe " + (stufe + 1) + " von 5."));
    }

    /**
     * Feuerwerk, wenn ein Boss fällt: ein Knall und drei Partikelwellen über dem Spieler.
     */
    private static void feiere(ServerPlayer spieler) {
        // Sound and particles are sent through the ServerLevel, so on any other level nothing
        // happens.
        if (!(spieler.level() instanceof ServerLevel level)) {
            return;
        }
        // With null as the player argument, the blast is sent to every nearby player, the winner
        // included.
        level.playSound(null, spieler.blockPosition(), SoundEvents.FIREWORK_ROCKET_LARGE_BLAST,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        // Three bursts are stacked at 2, 3 and 4 blocks above the player's feet. Each has 60
        // firework particles, spread 1.4 horizontally and 0.8 vertically, at speed 0.16.
        for (int i = 0; i < 3; i++) {
            level.sendParticles(ParticleTypes.FIREWORK, spieler.getX(), spieler.getY() + 2 + i, spieler.getZ(),
                    60, 1.4, 0.8, 1.4, 0.16);
        }
    }

    public static void initialize() {
        // Boss besiegt -> Statistik, Ansehen, Krone wächst, Feuerwerk.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            boolean boss = entity instanceof MoosbossEntity
                    || entity instanceof AxolotlKoenigEntity
                    || entity instanceof SporenkoeniginEntity;
            if (!boss) {
                return;
            }
            // getEntity is the responsible entity, such as the shooter of an arrow. A boss dying
            // from a fall, lava or a mob gives no reward.
            if (source.getEntity() instanceof ServerPlayer spieler) {
                ModStatistik.zaehle(spieler, ModStatistik.BOSSE_BESIEGT);
                Ansehen.gib(spieler, 15, "Boss besiegt");
                staerkeKrone(spieler);
                feiere(spieler);
            }
        });

        // Versteck gefunden -> Statistik zählen + Ansehen. Erkennen wir am Beutetabellen-Kennzeichen.
        UseBlockCallback.EVENT.register((spieler, welt, hand, ort) -> {
            // The callback also fires on the client. Only the server side with a ServerPlayer
            // counts, so each use is counted once.
            if (welt.isClientSide() || !(spieler instanceof ServerPlayer serverSpieler)) {
                return InteractionResult.PASS;
            }
            if (welt.getBlockEntity(ort.getBlockPos()) instanceof RandomizableContainer behaelter
                    && behaelter.getLootTable() != null
                    && behaelter.getLootTable().identifier().equals(VERSTECK)) {
                ModStatistik.zaehle(serverSpieler, ModStatistik.VERSTECKE_GEFUNDEN);
                Ansehen.gib(serverSpieler, 2, "Versteck gefunden");
                serverSpieler.sendSystemMessage(Component.literal("§2Ein Versteck gefunden. §7Gut geschaut."));
            }
            // PASS lets the normal block interaction go on, so the container still opens.
            return InteractionResult.PASS;
        });
    }

}
