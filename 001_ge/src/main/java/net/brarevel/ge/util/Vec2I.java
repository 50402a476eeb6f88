package net.brarevel.ge.util;

/**
 * Stores a coordinate using integer x and y.
 *
 */
public class Vec2I {

    /**
     * Public and mutable. The setters return this, so calls can be chained.
     */
    public int x;
    public int y;

    /**
     * Stores a coordinate using integer x and y.
     */
    public Vec2I() {
        this.x = 0;
        this.y = 0;
    }

    /**
     * Stores a coordinate using integer x and y.
     *
     * @param vec - Another Vec2I, for copying or object referencing.
     */
    public Vec2I(Vec2I vec) {
        this.x = vec.x;
        this.y = vec.y;
    }

    /**
     * Stores a coordinate using integer x and y.
     *
     * @param x - X location on a plane.
     * @param y - Y location on a plane.
     */
    public Vec2I(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final Vec2I set(Vec2I vec) {
        this.x = vec.x;
        this.y = vec.y;
        return this;
    }

    public final Vec2I set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final Vec2I setX(int x) {
        this.x = x;
        return this;
    }

    public final Vec2I setY(int y) {
        this.y = y;
        return this;
    }

    public final Vec2I incX(int amount) {
        this.x += amount;
        return this;
    }

    public final Vec2I incY(int amount) {
        this.y += amount;
        return this;
    }

    public final Vec2I decX(int amount) {
        this.x -= amount;
        return this;
    }

    public final Vec2I decY(int amount) {
        this.y -= amount;
        return this;
    }

    public final Vec2I add(int x, int y) {
        this.x += x;
        this.y += y;
        return this;
    }

    /**
     * Subtracts the given amounts from each component; it does not flip the sign of this vector.
     */
    public final Vec2I negate(int x, int y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    /**
     * Strict, so |a - b| must be below threshold and a threshold of 0 or less is always false.
     * equals(5, 7, 2) is false and equals(5, 6, 2) is true. b ± threshold can overflow near the
     * int limits.
     */
    public static final boolean equals(int a, int b, int threshold) {
        if (a > b - threshold && a < b + threshold) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("{").append(this.x).append(", ").append(this.y)
                .append("}").toString();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds a new independent Vec2I instead of calling super.clone().
        return new Vec2I(this.x, this.y);
    }
}
