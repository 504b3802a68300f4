/*
 * Tests the handbook screen through the player's own actions: the item use opens the screen, and a
 * rendered frame is read back as text. Titles come out of that text by position, and buttons are
 * found by label and clicked just inside their corner. Two tests swap the thread's context class
 * loader so that reading handbuch.json returns a given JSON text. HandbuchDaten.vergiss() runs
 * before each open and again after the loader is put back. Every test uses the single Minecraft
 * instance, and its level, player and screen stay set between tests unless a finally block clears
 * the screen.
 */
package de.telmetra.moosgrund.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telmetra.moosgrund.client.handbuch.HandbuchDaten;
import de.telmetra.moosgrund.client.handbuch.HandbuchScreen;
import de.telmetra.moosgrund.registry.ModItems;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

import standin.Host;

/** F3 Handbuch: öffnen, blättern, Kapitel wählen, schließen; Notfallseite bei kaputter Datei. */
class HandbuchTest {

    /**
     * The one shared client instance: each test writes level, player and screen into it, so
     * anything one test leaves behind is seen by the next.
     */
    private final Minecraft mc = Minecraft.getInstance();

    /** The player uses the Handbuch on the client; the screen opens on the next client tick. */
    private HandbuchScreen oeffne() {
        // The level and player are set before the item use because the callback receives both and
        // the screen opens against this player.
        Host.start();
        mc.level = new ClientLevel(Level.OVERWORLD);
        mc.player = new LocalPlayer(mc.level);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HANDBUCH));
        // The callback must answer SUCCESS, yet mc.screen only changes on the tick that follows.
        assertEquals(InteractionResult.SUCCESS,
                UseItemCallback.EVENT.invoker().interact(mc.player, mc.level, InteractionHand.MAIN_HAND));
        mc.tickStandin();
        // assertInstanceOf also returns the screen already cast, so callers get a HandbuchScreen.
        return assertInstanceOf(HandbuchScreen.class, mc.screen);
    }

    /** Every text of one frame: the button labels first, then the page title, lines and footer. */
    private static List<String> texte(HandbuchScreen screen) {
        // The frame is as large as the screen, and the mouse sits at 0,0 with partial tick 0, so
        // no button is hovered.
        GuiGraphicsExtractor bild = new GuiGraphicsExtractor(screen.width, screen.height);
        screen.extractRenderState(bild, 0, 0, 0.0F);
        return bild.texts.stream().map(GuiGraphicsExtractor.Text::text).toList();
    }

    private static String titel(HandbuchScreen screen) {
        // One label is drawn per widget before the page, so with 4 widgets the title is text
        // number 4. A widget that drew no label, or two, would shift this index.
        return texte(screen).get(screen.widgetsStandin().size());
    }

    private static Button knopf(HandbuchScreen screen, String beschriftung) {
        // Only an exact label match counts; a label not found fails the test through orElseThrow
        // instead of returning null.
        return screen.widgetsStandin().stream()
                .filter(b -> b.getMessage().getString().equals(beschriftung)).findFirst().orElseThrow();
    }

    private static boolean klicke(HandbuchScreen screen, String beschriftung) {
        Button b = knopf(screen, beschriftung);
        // Clicks one pixel inside the button's top-left corner so the point lies within its
        // bounds. Returns whether the screen handled the click.
        return screen.clickStandin(b.getX() + 1, b.getY() + 1);
    }

    @Test
    void handbuchOeffnetBlaettertUndSchliesst() {
        HandbuchDaten.vergiss();
        HandbuchScreen screen = oeffne();
        // The first page of the bundled file comes up after opening.
        assertEquals("Willkommen im Moosgrund", titel(screen));
        assertTrue(texte(screen).contains("Erste Schritte"));
        // Zurück is disabled on the very first page.
        assertFalse(knopf(screen, "< Zurück").active);
        // Weiter pages through wrapped parts, pages and on into the next chapter.
        List<String> seiten = new ArrayList<>(List.of(titel(screen)));
        // A page with wrapped text takes several Weiter clicks under the same title, so a title is
        // added only when it differs from the last one. Every click must be accepted.
        while (seiten.size() < 5) {
            assertTrue(klicke(screen, "Weiter >"));
            if (!titel(screen).equals(seiten.getLast())) seiten.add(titel(screen));
        }
        assertEquals(List.of("Willkommen im Moosgrund", "Das Portal", "Der Befehl /moosgrund", "Ansehen",
                "Ereignisse"), seiten);
        // The footer reads chapter, then page number over page count; its position on the page is
        // not checked here.
        assertTrue(texte(screen).stream().anyMatch(t -> t.startsWith("Die Welt  ·  1 / ")));
        // From the first page of the next chapter, one Zurück leads back across the chapter border
        // to the Ansehen page.
        klicke(screen, "< Zurück");
        assertEquals("Ansehen", titel(screen));
        // A chapter button jumps straight to the first page of that chapter.
        klicke(screen, "Bosse");
        assertEquals("Axolotl-König", titel(screen));
        klicke(screen, "Schließen");
        // Schließen clears the client's screen entirely.
        assertNull(mc.screen);
    }

    /** A resource pack replaces handbuch.json with the given text; returns the loader to put back. */
    private static ClassLoader ersetzeHandbuch(String json) {
        // Kept so the caller's finally block can put the old loader back; otherwise the replaced
        // file would stay for every later test on this thread.
        ClassLoader vorher = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new ClassLoader(vorher) {
            @Override
            public InputStream getResourceAsStream(String name) {
                // Only this one path is answered from the string, and anything else goes to the
                // previous loader. A fresh stream is made per request, so every read gets the
                // whole text.
                return name.equals("assets/moosgrund/handbuch.json")
                        ? new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8))
                        : super.getResourceAsStream(name);
            }
        });
        return vorher;
    }

    @Test
    void seitenbildUndLeeresKapitel() {
        // A page with a picture, then a last chapter without pages.
        ClassLoader vorher = ersetzeHandbuch("{\"kapitel\": [{\"titel\": \"Eins\", \"seiten\": [{\"titel\": \"Bild\","
                + " \"zeilen\": [], \"bild\": \"moosgrund:textures/gui/boss_koenig.png\"}]},"
                + " {\"titel\": \"Leer\", \"seiten\": []}]}");
        try {
            // The book is built from the replaced file only if vergiss runs after the loader swap
            // and before opening.
            HandbuchDaten.vergiss();
            HandbuchScreen screen = oeffne();
            GuiGraphicsExtractor bild = new GuiGraphicsExtractor(screen.width, screen.height);
            screen.extractRenderState(bild, 0, 0, 0.0F);
            // The frame holds exactly one image, the page picture, drawn at 24 by 24.
            assertEquals(List.of("24x24"), bild.images.stream().map(b -> b.width() + "x" + b.height()).toList());
            // Weiter pages into the empty chapter, the book's end; Zurück leads back out of it.
            assertTrue(klicke(screen, "Weiter >"));
            // The empty chapter is the last one, so Weiter is disabled there.
            assertFalse(knopf(screen, "Weiter >").active);
            assertTrue(klicke(screen, "< Zurück"));
            // Going back out of the pageless chapter lands on the last page of the chapter before
            // it.
            assertEquals("Bild", titel(screen));
        } finally {
            Thread.currentThread().setContextClassLoader(vorher);
            HandbuchDaten.vergiss();
            // Closing the screen here keeps this test's HandbuchScreen out of the shared client
            // for later tests.
            mc.setScreenAndShow(null);
        }
    }

    @Test
    void kaputteDateiGibtNotfallseite() {
        // A resource pack replaces handbuch.json with a broken file.
        ClassLoader vorher = ersetzeHandbuch("{\"kapitel\": [{\"titel\": 3}]");
        try {
            HandbuchDaten.vergiss();
            HandbuchScreen screen = oeffne();
            assertEquals("Kein Inhalt", titel(screen));
            // One chapter "Handbuch" with one page: a single chapter button beside the three others.
            assertTrue(texte(screen).getLast().startsWith("Handbuch  ·  1 / 1"));
            assertEquals(4, screen.widgetsStandin().size());
        } finally {
            Thread.currentThread().setContextClassLoader(vorher);
            HandbuchDaten.vergiss();
            mc.setScreenAndShow(null);
        }
    }
}
