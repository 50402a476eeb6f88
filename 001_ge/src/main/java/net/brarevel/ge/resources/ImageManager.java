package net.brarevel.ge.resources;

import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

/**
 *
 * Utility Class for loading, storing and accessing Images from the Applications Resources (resources folder)
 *
 * <p/>IMPORTANT: extend this class in your project. Currently the Images are simply loaded.
 */

public abstract class ImageManager {

    /**
     * Managed Map of Image Names and actual Images
     */
    private static Map<String, Image> images;

    /**
     * Managed Map of Sprite Names and Sprites
     */
    private static Map<String, SpriteSheet> sprites;

    /**
     * Creates fresh image & sprite maps, initializes then loads images and sprites.
     */

    public ImageManager() {
        // Creates fresh images & sprites map'
        images = new HashMap<>();
        // Both maps are static and shared. A new instance drops everything added before it, and
        // the static getters fail with a NullPointerException until one has been built.
        sprites = new HashMap<>();

        // Initializes images & sprites map
        init();
        // Loads images then sprites
        loadImages();
        // Runs init, then images, then sprites, so loadSprites can cut sheets from images already
        // added in loadImages. These calls come before the subclass's field initializers run.
        loadSprites();
    }

    // These two methods load an Image given a Filter, or simply use a NEAREST filter.

    public final Image loadImage(String path, int filter) throws SlickException {
        Image img = new Image(path);
        img.setFilter(filter);
        return img;
    }

    /**
     * NEAREST keeps pixel edges hard when an image is scaled, instead of blending neighbouring
     * pixels.
     */
    public final Image loadImage(String path) throws SlickException {
        // Set a NEAREST Filter.
        return loadImage(path, Image.FILTER_NEAREST);
    }

    /**
     * Add the supplied <code>image</code> to the managed {@link #images} map.
     *
     * @param name  to key image
     * @param image to add to map.
     */

    public final void addImage(String name, Image image) {
        images.put(name, image);
    }

    /**
     * Add the image located at the supplied <code>path</code> to the managed {@link #images} map.
     *
     * @param name to key image
     * @param path to image
     */

    public final void addImage(String name, String path) throws SlickException {
        // An existing name is overwritten. If loading throws, the map is left unchanged.
        images.put(name, loadImage(path));
    }

    /**
     * Removes the image at the supplied <code>name</code> from the managed {@link #images} map.
     *
     * @param name  of image to remove
     */

    public final void removeImage(String name) {
        images.remove(name);
    }

    /**
     * Sub-divides the given <code>image</code> into a sprite via the supplied width and height.
     * @param tw Sprite tile width
     * @param th Sprite tile height
     */

    public final SpriteSheet loadSprite(Image image, int tw, int th) {
        // Only builds the sheet. Nothing is added to the map.
        return new SpriteSheet(image, tw, th);
    }

    /**
     * Loads an sprite in the given <code>path</code>, sub-divided via the given width and height into a sprite sheet.
     *
     * @param path to sprite
     * @param tw   tile width
     * @param th   tile height
     * @return sprite sheet
     */

    public final SpriteSheet loadSprite(String path, int tw, int th) throws SlickException {
        // The sheet inherits the NEAREST filter from loadImage(String).
        return new SpriteSheet(loadImage(path), tw, th);
    }

    /**
     * Add supplied <code>sprite</code> to the managed {@link #sprites} map.
     *
     * @param name to key Sprite
     */

    public final void addSprite(String name, SpriteSheet sprite) {
        sprites.put(name, sprite);
    }

    /**
     * Add the sprite loaded from the supplied <code>path</code> to the managed {@link #sprites} map.
     *
     * @param name to set sprite to
     * @see #loadSprite(String, int, int)
     */

    public final void addSprite(String name, String path, int tw, int th) throws SlickException {
        sprites.put(name, loadSprite(path, tw, th));
    }

    /**
     * Removes sprite at supplied <code>name</code> from the managed {@link #sprites} map.
     *
     * @param name  to key Sprite
     */

    public final void removeSprite(String name) {
        sprites.remove(name);
    }

    /**
     * Add the supplied <code>image</code>, sub-divided into a sprite, to the managed {@link #sprites} map.
     *
     * @param name to string sprite
     */

    public final void addSprite(String name, Image image, int tw, int th) {
        sprites.put(name, loadSprite(image, tw, th));
    }

    /**
     * Accessor for images stored in the managed {@link #images} map.
     *
     * @param url to image you want to access
     * @return image for matching key, returns null if key is invalid.
     */

    public static final Image getImage(String url) {
        // Returns null for a name that was never added or was removed.
        return images.get(url);
    }

    /**
     * Accessor for sprites stored in the managed {@link #sprites} map.
     *
     * @param url to image you want to access
     */

    public static final SpriteSheet getSprite(String url) {
        return sprites.get(url);
    }

    /**
     * Method to get an image stored in {@link #sprites}, Mapped via the unique '<code>url</code>' & positionally via a given x & y offset.
     *
     * @param url of sprite/s
     * @param x Horizontal offset
     * @param y Vertical offset
     */

    public static final Image getSpriteImage(String url, int x, int y) {
        // x and y are tile column and row within the sheet. An unknown url throws a
        // NullPointerException.
        return sprites.get(url).getSubImage(x, y);
    }

    /**
     * Manually clears the {@link #images} and {@link #sprites} Maps.
     */

    public final void destroy() {
        // Only drops the map entries. The maps stay usable, so add calls work again afterwards.
        images.clear();
        sprites.clear();
    }

    /**
     * Override this methode to initialize your new sub-class before your {@link Image}'s are loaded.
     *
     * @see #loadImages()
     * @see #loadSprites()
     */

    public abstract void init();

    /**
     * Override this methode to load all your {@link Image}'s.
     *
     * @see #init()
     */

    public abstract void loadImages();

    /**
     * Override this methode to load your {@link SpriteSheet}'s.
     *
     * @see #init()
     */

    public abstract void loadSprites();

}
