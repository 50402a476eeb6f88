package net.brarevel.ge.resources;

import java.util.HashMap;
import java.util.Map;

import net.brarevel.ge.gui.CustomFont;
import net.brarevel.ge.gui.SpriteFont;
import net.brarevel.ge.util.Vec2I;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

/**
 *
 * Simple manager for {@link SpriteFont}'s & {@link CustomFont}'s.
 * <p/>Used internally by GE for managed loading and unloading of fonts.
 *
 * Be sure to extend this class to include your fonts.
 */

public abstract class FontManager {

    /**
     *
     * Map of font references and
     * their associated {@link SpriteFont}.
     */

    private static Map<String, SpriteFont> spriteFonts;

    /**
     * Map of font references and their
     * {@link CustomFont} equivalent.
     */

    private static Map<String, CustomFont> customFonts;

    /**
     * Creates fresh font maps, loads default fonts, then loads fonts.
     */

    public FontManager() {

        // Create memory for font maps & load base fonts

        spriteFonts = new HashMap<>();
        // Both maps are static, so every FontManager shares them. Building a second instance
        // throws away all fonts registered earlier. Until the first constructor runs, the static
        // getters fail with a NullPointerException.
        customFonts = new HashMap<>();
        try {
            // The default fonts are added before the subclass hooks run, so a subclass that adds
            // "exp", "8bit" or "plain" replaces that default. If loading fails, the error is
            // logged and construction carries on. Fonts added before the failure stay registered.
            defaultFonts();
        } catch (SlickException e) {
            System.err.println("--GE-- Failed to load default SpriteFont's.");
            e.printStackTrace();
        }
        // These hooks run inside this constructor, before the subclass's own field initializers,
        // so subclass fields still hold their default values here.
        loadSpriteFonts();
        loadCustomFonts();
    }

    /**
     * Add the {@link SpriteFont} mapped by its key to the {@link FontManager} map.
     *
     * @param key  Reference
     * @param font to add to managed map.
     */

    public final void addFont(String key, SpriteFont font) {
        spriteFonts.put(key, font);
    }

    /**
     * Add the {@link CustomFont} mapped by its key to the {@link FontManager} map.
     *
     * @param key  Reference
     * @param font to add to managed map.
     */

    public final void addFont(String key, CustomFont font) {
        customFonts.put(key, font);
    }

    /**
     * Accessor for the {@link SpriteFont} stored in the {@link FontManager} map.
     *
     * @param key for font.
     * @return font
     */

    public static final SpriteFont getSpriteFont(String key) {
        return spriteFonts.get(key);
    }

    /**
     * Accessor for the {@link CustomFont} stored in the {@link FontManager} map.
     *
     * @param key for font.
     * @return font
     */

    public static final CustomFont getFont(String key) {
        return customFonts.get(key);
    }

    /**
     * Override this methode to load your {@link SpriteFont}'s when you extend the {@link FontManager} class.
     * <p/>Use the {@link #addFont(String, SpriteFont)} methode.
     */

    public abstract void loadSpriteFonts();

    /**
     * Override this methode to load your {@link CustomFont}'s when you extend the {@link FontManager} class.
     * <p/>Use the {@link #addFont(String, CustomFont)} methode.
     */

    public abstract void loadCustomFonts();

    /**
     * Loads default {@link SpriteFont}'s used by GE.
     * <ul>
     * <li>
     * "exp":
     * <p/>10x10px letter space.
     * <br><b>Note:</b> Forces lower case only.
     * </li>
     * <li>
     * "8bit":
     * <p/>Low res font with an 8x9px letter space.
     * </li>
     * <li>
     * "plain":
     * <p/>Low res font, same characters and offsets as "8bit".
     * Default 8x8px letter space. Good for creating new fonts with.
     * </li>
     * </ul>
     */

    private final void defaultFonts() throws SlickException {

        // Create offset variables
        Vec2I none = null, one = new Vec2I(1, 0), two = new Vec2I(2, 0), three = new Vec2I(3, 0),
                four = new Vec2I(4, 0), five = new Vec2I(5, 0), six = new Vec2I(6, 0), seven = new Vec2I(7, 0);

        /**EXP  */

        // Create the Font from a source sprite and offsets determining the width of each character.

        SpriteSheet fontSprite = new SpriteSheet("fonts/font_exp.png", 10, 10);
        // 26 + 10 + 9 + 3 = 48 characters, and the array below has 48 offsets. Offset i belongs to
        // character i, so adding a character means inserting an offset at the same index. A null
        // entry gives that character no offset.
        String characters = "abcdefghijklmnopqrstuvwxyz" + "0123456789" + ":?.'!\"_-+" + "$#%";
        Vec2I[] offsets = {none, none, none, none, one, one, none, none, five, none, none, one, none,
                none, none, none, none, none, one, one, none, none, none, none, one, none, none, one, one, none,
                none, none, none, none, none, none, five, none, five, five, five, two, two, five, five, three,
                one, two};

        // Create the font.

        SpriteFont font = new SpriteFont(fontSprite, characters, offsets);

        // Force lower case
        font.forceLowerCase(true);

        // Add Font
        addFont("exp", font);

        /**8BIT LARGE */

        fontSprite = new SpriteSheet("fonts/font_8bit.png", 8, 9);
        // 26 upper + 26 lower + 10 digits + 32 symbols + 2 = 96 characters. "\\", "\'" and "\""
        // each count as one character. The last two are written as escapes and take the final two
        // cells. In this string 'a' is at index 26, '0' at 52 and '!' at 62.
        characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        		+ "abcdefghijklmnopqrstuvwxyz"
                + "0123456789"
                + "!@#$%^&*()`~-_+=[]}{|\\;:\'\",.<>?/"
                + "\u0190\u0191";

        // Entries line up by index with the characters string above. The trailing comma adds no
        // element.
        offsets = new Vec2I[]{one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one,
                one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, two, three, two,
                two, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one, one,
                one, one, one, one, six, none, two, one, three, three, four, three, five, five, five, one, five, two, three,
                three, five, five, four, four, seven, four, six, six, seven, five, six, six, five, five, three, four, none, two,};

        // Create the font.

        font = new SpriteFont(fontSprite, characters, offsets);
        // Add Font
        addFont("8bit", font);

        /**8BIT SMALL */

        fontSprite = new SpriteSheet("fonts/font_8bit_plain.png", 8, 8);
        // "plain" gets the very same characters string and offsets array as "8bit". Its 8x8 sheet
        // must hold the glyphs in the same order, and any edit to either list above changes both
        // fonts.
        font = new SpriteFont(fontSprite, characters, offsets);

        // Add Font
        addFont("plain", font);
    }
}
