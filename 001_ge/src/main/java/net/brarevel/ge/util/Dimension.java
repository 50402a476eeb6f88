package net.brarevel.ge.util;

/**
 * Stores a width and a height.
 *
 */
public class Dimension {

    public float width;
    public float height;

    /**
     * Stores a width and a height.
     *
     * @param width - Width of the dimension.
     * @param height - Height of the dimension.
     */
    public Dimension(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
