// Stand-in of the host: Minecraft's Font, measuring text with a fixed advance per character.
package net.minecraft.client.gui;

public class Font {
    /** Every character advances this many pixels in the stand-in font. */
    private static final int ZEICHENBREITE = 6;

    public final int lineHeight = 9;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * ZEICHENBREITE;
    }
}
