/*
 * Builds three CustomFont instances from named sprite sheets into a static array indexed by
 * DEFAULT, EXP and PLAIN. Static draw and size helpers then pick a font by that index. The
 * constructor must run before any static call, since fonts stays null until then, and each new
 * Font replaces the whole array.
 */
package net.brarevel.sos.gui;

import net.brarevel.sos.resources.Images;

import org.newdawn.slick.Color;

public class Font {
    public static final int DEFAULT = 0;
    public static final int PLAIN = 2;


    public static final int EXP = 1;

    private static CustomFont[] fonts;

    public Font() {
        fonts = new CustomFont[3];

        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()`~-_+=[]}{|\\;:'\",.<>?/\u0190\u0191".toCharArray();
        int[] offsets = new int[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 6, 5, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 2, 8, 6, 7, 5, 5, 4, 5, 3, 3, 3, 7, 3, 6, 5, 5, 3, 3, 4, 4, 1, 4, 2, 2, 1, 3, 2, 2, 3, 3, 5, 4, 8, 6 };
        fonts[DEFAULT] = new CustomFont(Images.getSprite("font_default"), chars, offsets);

        fonts[PLAIN] = new CustomFont(Images.getSprite("font_plain"), chars, offsets);

        char[] chars2 = "abcdefghijklmnopqrstuvwxyz0123456789:?.'!\"_-+$#%".toCharArray();
        int[] offsets2 = new int[] { 10, 10, 10, 10, 9, 9, 10, 10, 5, 10, 10, 9, 10, 10, 10, 10, 10, 10, 9, 9, 10, 10, 10, 10, 9, 10, 10, 9, 9, 10, 10, 10, 10, 10, 10, 10, 5, 10, 5, 5, 5, 8, 8, 5, 5, 7, 9, 8 };
        fonts[EXP] = new CustomFont(Images.getSprite("font_exp"), chars2, offsets2);
        // The EXP table has no capitals, so this font lowercases input before matching glyphs.
        fonts[EXP].setLowercaseCheck(true);
    }

    public static int getWidth(int font, String text, float scale, int padding) {
        // Width assumes every character is a full cell wide: an 8-pixel cell at scale 1.3 with 5
        // characters and padding 1 gives (int)52.
        return (int)(fonts[font].width * scale * text.length() * padding);
    }

    public static int getHeight(int font, String text, float scale) {
        // Height ignores the text and is one scaled cell, so lines added by the n command are not
        // counted.
        return (int)(fonts[font].height * scale);
    }

    public static void draw(int font, String string, float x, float y, float scale, int padding, Color c) {
        fonts[font].draw(string, x, y, scale, padding, c);
    }

    public static void draw(int font, String string, float x, float y, float scale) {
        // The shorter overloads fill in padding 1, plus the DEFAULT font or a fixed decoded colour
        // where these are omitted.
        draw(font, string, x, y, scale, 1, Color.decode("0xffffff"));
    }

    public static void draw(String string, float x, float y, float scale, Color c) {
        draw(DEFAULT, string, x, y, scale, 1, c);
    }

    public static void draw(String string, float x, float y, float scale) {
        draw(DEFAULT, string, x, y, scale);
    }

    public static void draw(int font, String string, float x, float y) {
        draw(font, string, x, y, 1, 1, Color.decode("0xffffff"));
    }
}
