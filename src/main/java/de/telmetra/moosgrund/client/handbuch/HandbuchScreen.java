/*
 * Shows the chapters from HandbuchDaten as a two-pane book whose layout is derived in init from
 * the window size and recomputed whenever init runs again. The reading position is three indices:
 * chapter, page and wrapped part. Only waehleKapitel and blaettere change them, and both end in
 * aktualisiereKnoepfe to enable or disable paging. schriftgroesse picks the largest scale that
 * still leaves enough width and lines. teilseiten and zeichneSeite both wrap with that same scale,
 * so the part count used for paging matches what is drawn. Scrolling the chapter column calls
 * rebuildWidgets, which recreates the buttons for the new visible slice.
 */
package de.telmetra.moosgrund.client.handbuch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Das Handbuch als Bildschirm: links eine Kapitelspalte (scrollbar, wenn es
 * mehr Kapitel gibt, als Platz ist), rechts die gerade offene Seite. Lange
 * Seiten werden in Teilseiten umgebrochen; Weiter und Zurück blättern auch
 * über Seiten- und Kapitelgrenzen hinweg. Das Spiel wird nicht pausiert.
 */
public class HandbuchScreen extends Screen {
    /**
     * Candidate text scales, tried from first to last by schriftgroesse; the last one is also the
     * fallback.
     */
    private static final float[] GROESSEN = {2.0F, 1.75F, 1.5F, 1.25F, 1.0F};
    private static final int ZEILENLUFT = 4;
    private static final int MINDESTBREITE = 170;
    private static final int MINDESTZEILEN = 6;
    private static final int FARBE_RAHMEN = -14339297;
    private static final int FARBE_BLATT = -725284;
    private static final int FARBE_SPALTE = -2174028;
    private static final int FARBE_TRENNER = -7700638;
    private static final int FARBE_TEXT = -15264497;
    private static final int FARBE_TITEL = -14462948;
    private static final int FARBE_FUSS = -9739704;
    private static final int FARBE_GEWAEHLT = -5650804;

    /**
     * Fetched once per screen; HandbuchDaten never returns an empty list, so index 0 is always
     * valid.
     */
    private final List<HandbuchDaten.Kapitel> kapitel = HandbuchDaten.kapitel();
    private int kapitelNummer;
    private int seitenNummer;
    /**
     * Index of the wrapped part of the current page that is shown, counted from 0.
     */
    private int unterseite;
    /**
     * Index of the first chapter shown in the column; the visible slice holds at most
     * platzInDerListe entries.
     */
    private int listenAnfang;

    private int linkeKante;
    private int obereKante;
    private int breite;
    private int hoehe;
    private int spalte;

    private Button zurueck;
    private Button vor;

    public HandbuchScreen() {
        super(Component.literal("Moosgrund-Handbuch"));
    }

    @Override
    protected void init() {
        // The book keeps an 8-pixel margin to the window and is capped at 560 by 340. For example,
        // a 427-wide window gives breite 411, linkeKante 8 and spalte clamp(102, 96, 130) = 102.
        breite = Math.min(width - 16, 560);
        hoehe = Math.min(height - 16, 340);
        linkeKante = (width - breite) / 2;
        obereKante = (height - hoehe) / 2;
        spalte = Math.clamp(breite / 4, 96, 130);
        baueKapitelknoepfe();

        int knopfY = obereKante + hoehe - 26;
        int knopfBreite = Math.min(80, (breite - spalte) / 3);
        zurueck = addRenderableWidget(Button.builder(Component.literal("< Zurück"), knopf -> blaettere(-1))
                .bounds(linkeKante + spalte + 12, knopfY, knopfBreite, 20).build());
        vor = addRenderableWidget(Button.builder(Component.literal("Weiter >"), knopf -> blaettere(1))
                .bounds(linkeKante + breite - knopfBreite - 12, knopfY, knopfBreite, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Schließen"), knopf -> onClose())
                .bounds(linkeKante + 8, knopfY, spalte - 16, 20).build());
        // A larger window may need fewer wrapped parts, so the current part is pulled back.
        unterseite = Math.min(unterseite, teilseiten(aktuelleSeite()) - 1);
        aktualisiereKnoepfe();
    }

    private int platzInDerListe() {
        // Each chapter button takes 15 pixels plus 2 of gap, starting 24 below the top. With hoehe
        // 340 that gives (340 - 52) / 17 = 16 rows, and never fewer than 1.
        return Math.max(1, (hoehe - 52) / 17);
    }

    private void baueKapitelknoepfe() {
        int platz = platzInDerListe();
        int grenze = Math.max(0, kapitel.size() - platz);
        // After a resize that leaves more rows, the start is pulled back so the list does not end
        // early. For example, 20 chapters in 16 rows allow a start of at most 4.
        listenAnfang = Math.min(listenAnfang, grenze);
        for (int i = 0; i < platz && listenAnfang + i < kapitel.size(); i++) {
            // A fresh local per iteration, so each button's lambda selects its own chapter.
            int index = listenAnfang + i;
            addRenderableWidget(Button.builder(Component.literal(kuerze(kapitel.get(index).titel(), 16)),
                    knopf -> waehleKapitel(index))
                    .bounds(linkeKante + 8, obereKante + 24 + i * 17, spalte - 16, 15).build());
        }
        if (kapitel.size() > platz) {
            addRenderableWidget(Button.builder(Component.literal("▲"), knopf -> rolleListe(-1))
                    .bounds(linkeKante + 8, obereKante + 6, 22, 16).build());
            addRenderableWidget(Button.builder(Component.literal("▼"), knopf -> rolleListe(1))
                    .bounds(linkeKante + 34, obereKante + 6, 22, 16).build());
        }
    }

    private void rolleListe(int richtung) {
        int grenze = Math.max(0, kapitel.size() - platzInDerListe());
        listenAnfang = Math.clamp(listenAnfang + richtung, 0, grenze);
        // Rebuilding reruns init, so the chapter buttons are recreated for the new start while the
        // reading position fields are kept.
        rebuildWidgets();
    }

    private void waehleKapitel(int index) {
        kapitelNummer = Math.clamp(index, 0, kapitel.size() - 1);
        seitenNummer = 0;
        unterseite = 0;
        aktualisiereKnoepfe();
    }

    private void blaettere(int richtung) {
        HandbuchDaten.Seite aktuelle = aktuelleSeite();
        int teilseiten = teilseiten(aktuelle);
        // Paging moves within the wrapped parts of the page first, then to the neighbouring page,
        // then across a chapter edge.
        if (richtung > 0 && unterseite + 1 < teilseiten) {
            unterseite++;
            aktualisiereKnoepfe();
            return;
        }
        if (richtung < 0 && unterseite > 0) {
            unterseite--;
            aktualisiereKnoepfe();
            return;
        }
        HandbuchDaten.Kapitel kapitel = this.kapitel.get(kapitelNummer);
        int ziel = seitenNummer + richtung;
        // At the first part of the first chapter, or the last page of the last chapter, nothing
        // changes and only the buttons are refreshed.
        if (ziel < 0) {
            // Zurück über den Kapitelrand landet am Ende des vorigen Kapitels —
            // dort von der letzten Unterseite her wie in einem Buch.
            if (kapitelNummer > 0) {
                kapitelNummer--;
                // max(0, ...) keeps the index at 0 for a chapter without pages.
                seitenNummer = Math.max(0, this.kapitel.get(kapitelNummer).seiten().size() - 1);
                unterseite = Math.max(0, teilseiten(aktuelleSeite()) - 1);
            }
        } else if (ziel >= kapitel.seiten().size()) {
            // Forward into the next chapter always starts at its first page and part. A chapter
            // without pages has size 0, so any forward step leaves it.
            if (kapitelNummer < this.kapitel.size() - 1) {
                kapitelNummer++;
                seitenNummer = 0;
                unterseite = 0;
            }
        } else {
            seitenNummer = ziel;
            // Backward lands on the last part of the previous page, so paging back reads the parts
            // in reverse; for example, a three-part page is entered at part 2.
            unterseite = richtung < 0 ? Math.max(0, teilseiten(aktuelleSeite()) - 1) : 0;
        }
        aktualisiereKnoepfe();
    }

    private HandbuchDaten.Seite aktuelleSeite() {
        HandbuchDaten.Kapitel kapitel = this.kapitel.get(kapitelNummer);
        // A chapter without pages counts as one empty page, so paging through it works.
        if (kapitel.seiten().isEmpty()) {
            return new HandbuchDaten.Seite("", List.of(), null, null);
        }
        return kapitel.seiten().get(Math.clamp(seitenNummer, 0, kapitel.seiten().size() - 1));
    }

    private void aktualisiereKnoepfe() {
        boolean ersteSeite = kapitelNummer == 0 && seitenNummer == 0 && unterseite == 0;
        // The >= comparison lets a chapter without pages, where size - 1 is -1, still count as
        // being at its last page.
        boolean letzteSeite = kapitelNummer == kapitel.size() - 1
                && seitenNummer >= kapitel.get(kapitelNummer).seiten().size() - 1
                && unterseite >= teilseiten(aktuelleSeite()) - 1;
        if (zurueck != null) {
            zurueck.active = !ersteSeite;
        }
        if (vor != null) {
            vor.active = !letzteSeite;
        }
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        if (scrollY != 0) {
            // A positive scrollY pages back. Any vertical scroll is consumed; only horizontal
            // scroll goes to the superclass.
            blaettere(scrollY > 0 ? -1 : 1);
            return true;
        }
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Rahmen, Blatt, Kapitelspalte und Trennlinie.
        int rechteKante = linkeKante + breite;
        int untereKante = obereKante + hoehe;
        graphics.fill(linkeKante - 3, obereKante - 3, rechteKante + 3, untereKante + 3, FARBE_RAHMEN);
        graphics.fill(linkeKante, obereKante, rechteKante, untereKante, FARBE_BLATT);
        graphics.fill(linkeKante, obereKante, linkeKante + spalte, untereKante, FARBE_SPALTE);
        graphics.fill(linkeKante + spalte, obereKante, linkeKante + spalte + 1, untereKante, FARBE_TRENNER);
        // Position of the selected chapter inside the visible slice; the highlight is skipped when
        // that chapter is scrolled out of view.
        int gewaehlt = kapitelNummer - listenAnfang;
        if (gewaehlt >= 0 && gewaehlt < platzInDerListe()) {
            // The band spans from 2 pixels above to 2 below the 15-pixel button at obereKante + 24
            // + row * 17.
            graphics.fill(linkeKante + 6, obereKante + 22 + gewaehlt * 17, linkeKante + spalte - 6,
                    obereKante + 41 + gewaehlt * 17, FARBE_GEWAEHLT);
        }
        // Background fills come before the widgets and the page text after them, so the buttons
        // sit on the sheet and the text sits on top.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        HandbuchDaten.Kapitel kapitel = this.kapitel.get(kapitelNummer);
        if (kapitel.seiten().isEmpty()) {
            return;
        }
        zeichneSeite(graphics, kapitel.seiten().get(
                Math.clamp(seitenNummer, 0, kapitel.seiten().size() - 1)), kapitel);
    }

    private void zeichneSeite(GuiGraphicsExtractor graphics, HandbuchDaten.Seite seite,
            HandbuchDaten.Kapitel kapitel) {
        int x = linkeKante + spalte + 12;
        int y = obereKante + 12;

        // Kopfzeile: Bild oder Item-Symbol, daneben der Titel.
        int textX = x;
        // An image takes precedence whenever bild is set; if it does not parse, neither an image
        // nor a symbol is shown.
        if (seite.bild() != null) {
            Identifier bildId = Identifier.tryParse(seite.bild());
            if (bildId != null) {
                // 24 x 24, given as the second corner.
                graphics.blit(bildId, x, y - 4, x + 24, y + 20, 0.0F, 1.0F, 0.0F, 1.0F);
                textX += 28;
            }
        } else {
            ItemStack symbol = stapel(seite.symbol());
            if (!symbol.isEmpty()) {
                graphics.fakeItem(symbol, x, y);
                textX += 22;
            }
        }
        // The title starts at the body scale and shrinks by 0.25 until it fits between textX and
        // the right margin. It stops at 1.0 even if it still overflows.
        float titelGroesse = schriftgroesse();
        while (titelGroesse > 1.0F
                && font.width(seite.titel()) * titelGroesse > linkeKante + breite - 12 - textX) {
            titelGroesse -= 0.25F;
        }
        // The offset centres the scaled title on a 16-pixel header row. At scale 2.0 with a line
        // height of 9, it is round((16 - 18) / 2) = -1.
        male(graphics, seite.titel(), textX, y + Math.round((16F - font.lineHeight * titelGroesse) / 2F),
                FARBE_TITEL, titelGroesse);

        // Fließtext, in Teilseiten umgebrochen und je nach Fenstergröße groß.
        float groesse = schriftgroesse();
        int zeilenAbstand = Math.round((font.lineHeight + ZEILENLUFT) * groesse);
        int start = unterseite * zeilenProSeite();
        int zeilenY = y + 26;
        // The width is divided by the scale because text is measured unscaled. teilseiten uses the
        // same width, so the part counts match.
        List<String> alle = umbrich(seite.zeilen(), Math.round(textbreite() / groesse));
        for (int i = start; i < Math.min(alle.size(), start + zeilenProSeite()); i++) {
            male(graphics, alle.get(i), x, zeilenY, FARBE_TEXT, groesse);
            zeilenY += zeilenAbstand;
        }

        // Fußzeile: Kapitelname, Seitenzahl, Unterseite.
        String fuss = kapitel.titel() + "  ·  " + (seitenNummer + 1) + " / " + kapitel.seiten().size();
        int unterseiten = teilseiten(seite);
        if (unterseiten > 1) {
            fuss += "  (" + (unterseite + 1) + "/" + unterseiten + ")";
        }
        // The footer is centred in the right pane at scale 1.25, 44 pixels above the lower edge,
        // so it clears the button row.
        male(graphics, fuss, linkeKante + spalte
                + (breite - spalte - Math.round(font.width(fuss) * 1.25F)) / 2, obereKante + hoehe - 44,
                FARBE_FUSS, 1.25F);
    }

    private int textbreite() {
        // This is the right pane minus a 12-pixel margin on each side; for example, 411 - 102 - 24
        // = 285.
        return breite - spalte - 24;
    }

    /**
     * For example, hoehe 340 leaves 250.
     */
    private int texthoehe() {
        // Rand, Kopfzeile (26) und Fußzeile (52) ausgespart.
        return hoehe - 12 - 26 - 52;
    }

    private float schriftgroesse() {
        // Picks the first scale that leaves at least MINDESTBREITE unscaled pixels of width and
        // MINDESTZEILEN whole lines. With 285 by 250 and a line height of 9, scales 2.0 and 1.75
        // give only 142.5 and about 163 in width, so 1.5 wins with 190 in width and 12 lines.
        for (float groesse : GROESSEN) {
            if (textbreite() / groesse >= MINDESTBREITE
                    && (int) (texthoehe() / (groesse * (font.lineHeight + ZEILENLUFT))) >= MINDESTZEILEN) {
                return groesse;
            }
        }
        // If no scale meets both limits, the smallest is used anyway.
        return GROESSEN[GROESSEN.length - 1];
    }

    private int zeilenProSeite() {
        float groesse = schriftgroesse();
        return Math.max(1, (int) (texthoehe() / (groesse * (font.lineHeight + ZEILENLUFT))));
    }

    private int teilseiten(HandbuchDaten.Seite seite) {
        List<String> alle = umbrich(seite.zeilen(), Math.round(textbreite() / schriftgroesse()));
        // Ceiling division, never below 1. For example, 30 wrapped lines at 12 per part give (30 +
        // 11) / 12 = 3 parts, and a page without lines still has one.
        return Math.max(1, (alle.size() + zeilenProSeite() - 1) / zeilenProSeite());
    }

    /** Bricht Zeilen an den Leerzeichen um, damit nichts am Rand verschwindet. */
    private List<String> umbrich(List<String> zeilen, int maxBreite) {
        List<String> ergebnis = new ArrayList<>();
        for (String zeile : zeilen) {
            // Empty lines are kept as blank lines, and lines that already fit pass through
            // unchanged.
            if (zeile.isEmpty() || font.width(zeile) <= maxBreite) {
                ergebnis.add(zeile);
                continue;
            }
            StringBuilder puffer = new StringBuilder();
            for (String wort : zeile.split(" ")) {
                String versuch = puffer.isEmpty() ? wort : puffer + " " + wort;
                // A word only starts a new line when the buffer holds something, so a single word
                // wider than maxBreite stays whole on its own line.
                if (font.width(versuch) > maxBreite && !puffer.isEmpty()) {
                    ergebnis.add(puffer.toString());
                    puffer = new StringBuilder(wort);
                } else {
                    puffer = new StringBuilder(versuch);
                }
            }
            if (!puffer.isEmpty()) {
                ergebnis.add(puffer.toString());
            }
        }
        return ergebnis;
    }

    private void male(GuiGraphicsExtractor graphics, String text, int x, int y, int farbe, float groesse) {
        if (groesse == 1.0F) {
            graphics.text(font, text, x, y, farbe, false);
            return;
        }
        graphics.pose().pushMatrix();
        graphics.pose().scale(groesse, groesse);
        // The coordinates are divided by the scale so that, after scaling, the text lands at about
        // x and y. Push and pop keep the scale from affecting later drawing.
        graphics.text(font, text, Math.round(x / groesse), Math.round(y / groesse), farbe, false);
        graphics.pose().popMatrix();
    }

    /**
     * A null, empty, unparseable or unregistered id yields an empty stack, which zeichneSeite
     * treats as no symbol.
     */
    private static ItemStack stapel(String id) {
        if (id == null || id.isEmpty()) {
            return ItemStack.EMPTY;
        }
        Identifier identifier = Identifier.tryParse(id);
        if (identifier == null) {
            return ItemStack.EMPTY;
        }
        return BuiltInRegistries.ITEM.getOptional(identifier)
                .map(ItemStack::new).orElse(ItemStack.EMPTY);
    }

    private static String kuerze(String text, int maximal) {
        // Longer texts keep maximal - 1 characters plus an ellipsis, so the result is exactly
        // maximal characters; for example, 23 characters at 16 become 15 plus the ellipsis.
        return text.length() <= maximal ? text : text.substring(0, maximal - 1) + "…";
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
