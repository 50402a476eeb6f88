/*
 * Draws text from a one-row sprite sheet of glyphs, matching each character against a char table.
 * After each drawn glyph the pen advances by that glyph's offset plus padding. A backslash starts
 * an inline command: c followed by six hex digits changes the colour, n starts a new line, and d
 * turns command parsing off for the rest of the string. Glyph width and height are taken from the
 * first sprite cell.
 */
package net.brarevel.sos.gui;

import org.newdawn.slick.Color;
import org.newdawn.slick.SpriteSheet;

class CustomFont {

    private SpriteSheet sprite;

    private int charAmount;
    private char[] chars;
    private int[] offsets;

    public int width;
    public int height;

    private boolean toLower = false;

    public CustomFont(SpriteSheet sprite, char[] chars, int[] offsets) {
        this.sprite = sprite;
        this.chars = chars;
        this.offsets = offsets;
        this.charAmount = chars.length;
        this.width = sprite.getSubImage(0,0).getWidth();
        this.height = sprite.getSubImage(0,0).getHeight();
    }

    public void draw(String string, float x, float y, float scale, int padding, Color c) {
        if (this.toLower) {
            string = string.toLowerCase();
        }
        boolean parseCommands = true;

        boolean parseText = true;
        int amount = string.length();
        int xOffset = 0;
        int yOffset = 0;
        for (int i = 0; i < amount; i++) {
            char chr = string.charAt(i);
            if (parseCommands) {
                if (chr == '\\') {
                    i++;
                    xOffset -= padding * width;
                    if (i < amount) {
                        chr = string.charAt(i);
                        if (chr == 'c') {
                            String color = "0x";
                            for (int cc = 0; cc < 6; cc++) {
                                // Reading stops at the end of the string, so a short code decodes
                                // fewer digits; a code that cannot be parsed sets c to null.
                                if (++i < amount) {
                                    chr = string.charAt(i);
                                    color += chr;
                                }
                            }try {
                                c = Color.decode(color);
                            } catch (Exception e) {
                                c = null;
                            }
                        } else if (chr == 'n') {
                            // A new line drops by one and a half glyph heights, e.g. 12 pixels for
                            // a height of 8, and returns the pen to the left edge.
                            yOffset += (int) (1.5f * height);
                            xOffset = 0;
                        }else if (chr == 'd') {
                            parseCommands = false;
                        }
                    }
                    // The command character is not drawn, and one following space is swallowed so
                    // that commands can be separated from text.
                    parseText = false;
                    if (i+1 < amount) {
                        if (string.charAt(i+1) == ' ') {
                            i++;
                        }
                    }
                }
            }
            if (parseText) {
                if (chr != ' ') {
                    for (int j = 0; j < charAmount; j++) {
                        if (chr == chars[j]) {
                            sprite.getSubImage(j,0).draw((int) (x + xOffset*scale), (int) (y + yOffset*scale), scale, c);
                            xOffset += offsets[j] + padding;
                            break;
                        }
                    }
                } else { if (padding > 1) xOffset += padding*width; else xOffset += width; }
            }
            parseText = true;
        }
    }

    public void setLowercaseCheck(boolean lowercase) {
        this.toLower = lowercase;
    }
}
