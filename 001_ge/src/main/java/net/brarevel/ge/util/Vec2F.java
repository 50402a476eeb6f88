package net.brarevel.ge.util;

/**
 * Stores a coordinate using float x and y.
 *
 */
public class Vec2F {

    /**
     * Public and mutable, like Vec2I.
     */
    public float x;
    public float y;

    /**
     * Stores a coordinate using float x and y.
     */
    public Vec2F() {
        this.x = 0F;
        this.y = 0F;
    }

    /**
     * Stores a coordinate using float x and y.
     *
     * @param vec - Another Vec2F, for copying.
     */
    public Vec2F(Vec2F vec) {
        this.x = vec.x;
        this.y = vec.y;
    }

    /**
     * Stores a coordinate using float x and y.
     *
     * @param x - X location on a plane.
     * @param y - Y location on a plane.
     */
    public Vec2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }
}
