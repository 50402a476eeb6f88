package net.brarevel.ge.util;

/**
 * Used to check x and y coordinates and width and height dimension.
 *
 */
public class Box {

    /**
     * Fields are public and mutable. The box spans from (x, y) to (x + width, y + height).
     */
    public float x;
    public float y;
    public float width;
    public float height;

    /**
     * Used to check x and y coordinates and width and height dimension.
     */
    public Box() {
        this.x = 0F;
        this.y = 0F;
        this.width = 0F;
        this.height = 0F;
    }

    /**
     * Used to check x and y coordinates and width and height dimension.
     *
     * @param box - another box to copy.
     */
    public Box(Box box) {
        this.set(box);
    }

    /**
     * Used to check x and y coordinates and width and height dimension.
     *
     * @param width - Width of the box.
     * @param height - Height of the box.
     */
    public Box(float width, float height) {
        // x and y keep Java's default of 0.
        this.width = width;
        this.height = height;
    }

    /**
     * Used to check x and y coordinates and width and height dimension.
     *
     * @param x - X location of the box.
     * @param y - Y location of the box.
     * @param width - Width of the box.
     * @param height - Height of the box.
     */
    public Box(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Used to check x and y coordinates and width and height dimension.
     *
     * @param x - X location of the box.
     * @param y - Y location of the box.
     * @param width - Width of the box.
     * @param height - Height of the box.
     * @return this box.
     */
    public final Box set(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Used to check x and y coordinates and width and height dimension using
     * Vector2F and Dimension to set the Box.
     *
     * @param vec - Location on a scene.
     * @param dim - Dimension for the Box.
     * @return this box.
     */
    public final Box set(Vec2F vec, Dimension dim) {
        this.x = vec.x;
        this.y = vec.y;
        this.width = dim.width;
        this.height = dim.height;
        return this;
    }

    /**
     * Used to check x and y coordinates and width and height dimension.
     *
     * @param box - another box to copy.
     * @return this box.
     */
    public final Box set(Box box) {
        x = box.x;
        y = box.y;
        width = box.width;
        height = box.height;
        return this;
    }

    public final Box setX(float x) {
        this.x = x;
        return this;
    }

    public final Box setY(float y) {
        this.y = y;
        return this;
    }

    public final Box setWidth(float width) {
        this.width = width;
        return this;
    }

    public final Box setHeight(float height) {
        this.height = height;
        return this;
    }

    public final Box setLocation(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final Box setLocation(Vec2F vec) {
        this.x = vec.x;
        this.y = vec.y;
        return this;
    }

    public final Box setDimension(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public final Box setDimension(Dimension dim) {
        this.width = dim.width;
        this.height = dim.height;
        return this;
    }

    public final Box incX(float amount) {
        this.x += amount;
        return this;
    }

    public final Box incY(float amount) {
        this.y += amount;
        return this;
    }

    public final Box incWidth(float amount) {
        this.width += amount;
        return this;
    }

    public final Box incHeight(float amount) {
        this.height += amount;
        return this;
    }

    public final Box decX(float amount) {
        this.x -= amount;
        return this;
    }

    public final Box decY(float amount) {
        this.y -= amount;
        return this;
    }

    public final Box decWidth(float amount) {
        this.width -= amount;
        return this;
    }

    public final Box decHeight(float amount) {
        this.height -= amount;
        return this;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getHeight() {
        return this.height;
    }

    /**
     * Returns a new object; changing it does not change this box.
     */
    public final Vec2F getVec2F() {
        return new Vec2F(x, y);
    }

    public final Dimension getDimension() {
        return new Dimension(width, height);
    }

    public final float getEndX() {
        return this.getX() + this.getWidth();
    }

    public final float getEndY() {
        return this.getY() + this.getHeight();
    }

    public final float getHalfWidth() {
        return this.getWidth() / 2F;
    }

    public final float getHalfHeight() {
        return this.getHeight() / 2F;
    }

    /**
     * For a box at (10, 20) sized 30 x 40, the center is (25, 40).
     */
    public final float getCenterX() {
        return this.getX() + this.getHalfWidth();
    }

    public final float getCenterY() {
        return this.getY() + this.getHalfHeight();
    }

    /**
     * Check for a hit on another box.
     *
     * @param box - Another box to check collision.
     * @return true or false for the hit test.
     */
    public boolean hitTest(Box box) {
        // Edges are inclusive: boxes that only touch, one ending at x = 10 and the other starting
        // at x = 10, count as a hit.
        if ((box.getEndX() >= this.getX()
                && box.getEndY() >= this.getY()
                && this.getEndX() >= box.getX()
                && this.getEndY() >= box.getY())) {
            return true;
        }

        return false;
    }

    /**
     * Check for a hit on another rectangle.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     * @param width - Width of the rectangle.
     * @param height - Height of the rectangle.
     * @return true or false for the hit test.
     */
    public boolean hitTest(float x, float y, float width, float height) {
        if ((x + width >= this.getX()
                && y + height >= this.getY()
                && this.getEndX() >= x
                && this.getEndY() >= y)) {
            return true;
        }

        return false;
    }

    /**
     * Check for a hit on another point.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     * @return true or false for the hit test.
     */
    public boolean hitTest(float x, float y) {
        // The point is tested as a 1 x 1 rectangle, so it hits when x lies in [getX() - 1,
        // getEndX()], and likewise for y.
        return hitTest(x, y, 1F, 1F);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Builds a new Box directly instead of calling super.clone().
        return new Box(this.x, this.y, this.width, this.height);
    }

    @Override
    public String toString() {
        // For example, {1.0, 2.0 - 3.0 x 4.0}.
        return new StringBuilder()
                .append("{").append(this.x).append(", ").append(this.y)
                .append(" - ")
                .append(this.width).append(" x ").append(this.height)
                .append("}").toString();
    }
}
