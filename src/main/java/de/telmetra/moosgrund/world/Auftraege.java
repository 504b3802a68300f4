/*
 * Gives each player one delivery order at a time and settles it. gibNeuen draws a random entry
 * from the fixed ALLE list and stores its index in a persistent attachment that is copied on
 * death. gibAb checks the inventory, removes the goods, pays emeralds, clears the index and grants
 * reputation through Ansehen.gib. The stored index is the only link between the two calls, so
 * reordering entries in ALLE changes which order a saved index points to.
 */
package de.telmetra.moosgrund.world;

import com.mojang.serialization.Codec;

import de.telmetra.moosgrund.Moosgrund;
import de.telmetra.moosgrund.registry.ModBlocks;
import de.telmetra.moosgrund.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Aufträge der Feste. Lohn sind Smaragde plus Ansehen. Jeder Spieler hat
 * einen eigenen offenen Auftrag; ein neuer Auftrag ersetzt den offenen.
 */
public final class Auftraege {

    private Auftraege() {
    }

    /**
     * menge items of gesucht are taken, smaragde emeralds are paid and ansehen points are granted;
     * text is the flavour line shown when the order is handed out.
     */
    public record Auftrag(Item gesucht, int menge, int smaragde, int ansehen, String text) {
    }

    /** Offener Auftrag des Spielers: Index in ALLE, -1 keiner. */
    public static final AttachmentType<Integer> OFFEN = AttachmentRegistry.builder()
            .persistent(Codec.INT)
            .initializer(() -> -1)
            .copyOnDeath()
            .buildAndRegister(Moosgrund.id("auftrag"));

    public static final List<Auftrag> ALLE = List.of(
            new Auftrag(ModItems.MYZELFASER, 12, 4, 5,
                    "Zwölf Myzelfasern für unsere Netze."),
            new Auftrag(ModItems.AXOLOTL_SCHUPPE, 8, 5, 6,
                    "Acht Schuppen – die Rüstkammer ist leer."),
            new Auftrag(ModItems.SCHNECKENSCHLEIM, 10, 3, 4,
                    "Zehn Schneckenschleim, für die Dichtungen."),
            new Auftrag(ModItems.MOOSKERN, 3, 6, 8,
                    "Drei Mooskerne. Frag nicht, wofür."),
            new Auftrag(Items.GLOW_BERRIES, 24, 3, 3,
                    "Vierundzwanzig Leuchtbeeren für die Küche."),
            new Auftrag(ModItems.MOOSGEWEIH, 4, 5, 6,
                    "Vier Moosgeweihe, für den Thronsaal."),
            new Auftrag(Items.AMETHYST_SHARD, 16, 6, 7,
                    "Sechzehn Amethystsplitter – der Kristallgrund gibt her."),
            new Auftrag(ModBlocks.MOOSBEERE.asItem(), 20, 4, 5,
                    "Zwanzig Moosbeeren. Der Koch bittet darum."));

    public static int offen(ServerPlayer spieler) {
        Integer gespeichert = ModAnhaenge.ziel(spieler).getAttached(OFFEN);
        return gespeichert == null ? -1 : gespeichert;
    }

    /** Neuen Auftrag verkünden. */
    public static void gibNeuen(ServerPlayer spieler) {
        // Uniform over all eight entries and may repeat the previous order; any order still open
        // is overwritten without payout.
        int index = spieler.getRandom().nextInt(ALLE.size());
        ModAnhaenge.ziel(spieler).setAttached(OFFEN, index);
        Auftrag auftrag = ALLE.get(index);
        spieler.sendSystemMessage(Component.literal("§2§lNeuer Auftrag"));
        spieler.sendSystemMessage(Component.literal("§7" + auftrag.text()));
        spieler.sendSystemMessage(Component.literal("§7Gesucht: §f" + auftrag.menge() + "× "
                + new ItemStack(auftrag.gesucht()).getHoverName().getString()
                + " §7– Lohn: " + auftrag.smaragde() + " Smaragde."));
    }

    /** Abgeben – zieht die Ware ein, wenn vorhanden. */
    public static boolean gibAb(ServerPlayer spieler) {
        int index = offen(spieler);
        // Rejects both -1, meaning no order, and a stored index that lies outside ALLE.
        if (index < 0 || index >= ALLE.size()) {
            return false;
        }
        Auftrag auftrag = ALLE.get(index);
        int zaehle = zaehle(spieler, auftrag.gesucht());
        if (zaehle < auftrag.menge()) {
            spieler.sendSystemMessage(Component.literal("§7Noch nicht genug: "
                    + zaehle + " von " + auftrag.menge() + "."));
            return false;
        }
        // Runs only after the full count was confirmed over the same slots, so exactly menge items
        // are removed.
        nimm(spieler, auftrag.gesucht(), auftrag.menge());
        spieler.getInventory().placeItemBackInInventory(
                new ItemStack(Items.EMERALD, auftrag.smaragde()));
        // Reset to -1 before reputation is granted, so a repeated call finds no open order and
        // returns false.
        ModAnhaenge.ziel(spieler).setAttached(OFFEN, -1);
        spieler.sendSystemMessage(Component.literal("§2Auftrag erfüllt. §7Danke dir."));
        Ansehen.gib(spieler, auftrag.ansehen(), "Auftrag erfüllt");
        return true;
    }

    private static int zaehle(ServerPlayer spieler, Item gesucht) {
        int summe = 0;
        // Sums the matching stacks over every slot of the inventory container; for example, stacks
        // of 7 and 9 Myzelfasern give 16, enough for the order of 12.
        for (int i = 0; i < spieler.getInventory().getContainerSize(); i++) {
            ItemStack stapel = spieler.getInventory().getItem(i);
            if (stapel.is(gesucht)) {
                summe += stapel.getCount();
            }
        }
        return summe;
    }

    private static void nimm(ServerPlayer spieler, Item gesucht, int menge) {
        // Walks the slots in order and stops once menge reaches zero: for 12 wanted from stacks of
        // 7 and 9, the first stack is emptied and the second shrinks to 4.
        for (int i = 0; i < spieler.getInventory().getContainerSize() && menge > 0; i++) {
            ItemStack stapel = spieler.getInventory().getItem(i);
            if (stapel.is(gesucht)) {
                int entnommen = Math.min(menge, stapel.getCount());
                stapel.shrink(entnommen);
                menge -= entnommen;
            }
        }
    }

    /**
     * Empty; calling it loads the class, so the OFFEN attachment type gets registered.
     */
    public static void initialize() {
    }
}
