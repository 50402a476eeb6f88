package net.brarevel.ge.util;

/**
 * Used to check for hit testing between a point and a circle, or between two
 * circles.
 *
 */
public class Circle extends Vec2F {

    /**
     * The center is the inherited point.
     */
    private float radius;
    /**
     * Stored in degrees, and getRadian() converts it. The hit tests do not use it.
     */
    private float angle;

    /**
     * Used to check for hit testing between a point and a circle, or between two
     * circles.
     */
    public Circle() {
    }

    /**
     * Used to check for hit testing between a point and a circle, or between two
     * circles.
     *
     * @param c - A circle.
     */
    public Circle(Circle c) {
        super(c);
        this.radius = c.radius;
        this.angle = c.angle;
    }

    /**
     * Used to check for hit testing between a point and a circle, or between two
     * circles.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     */
    public Circle(float x, float y) {
        super(x, y);
    }

    /**
     * Used to check for hit testing between a point and a circle, or between two
     * circles.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     * @param radius - The radius of the circle.
     */
    public Circle(float x, float y, float radius) {
        super(x, y);
        this.radius = radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final void incRadius(float amount) {
        this.radius += amount;
    }

    public final void decRadius(float amount) {
        this.radius -= amount;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
    }

    public final void incAngle(float amount) {
        this.angle += amount;
    }

    public final void decAngle(float amount) {
        this.angle -= amount;
    }

    public final float getRadius() {
        return radius;
    }

    public final float getDiameter() {
        return radius * 2F;
    }

    public final float getAngle() {
        return angle;
    }

    public final double getRadian() {
        return Math.toRadians(angle);
    }

    /**
     * Check for a hit test on another circle.
     *
     * @param c - A circle used to check for hit testing.
     * @return true or false for hit test.
     */
    public final boolean hitTest(Circle c) {
        float r1 = this.getRadius();
        float r2 = c.getRadius();
        float mag = magnitude(c);

        // The test is strict, so circles that only touch do not hit, unlike Box.hitTest. Radii 3
        // and 4 with centers 7 apart give no hit.
        if (r1 + r2 > mag) {
            return true;
        }

        return false;
    }

    /**
     * Check for a hit test on another point.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     * @param rad - Radius of a point.
     * @return true or false for hit test.
     */
    public final boolean hitTest(float x, float y, float rad) {
        float r1 = this.getRadius();
        float r2 = rad;
        // Sign and order of the differences do not matter because they are squared.
        float mag = getMagnitude(this.getX() - x, this.getY() - y);

        if (r1 + r2 > mag) {
            return true;
        }

        return false;
    }

    /**
     * Get the magnitude between this point and another point
     *
     * @param point - The point one wants the magnitude from.
     * @return the magnitude from this point to another point.
     */
    public final float magnitude(Vec2F point) {
        float xDiff = this.getX() - point.x;
        float yDiff = this.getY() - point.y;
        return getMagnitude(xDiff, yDiff);
    }

    /**
     * Get the magnitude squared, which is used to calculate radius between
     * two points.
     *
     * @param x - X on a plane.
     * @param y - Y on a plane.
     * @return pow(x, 2) + pow(y, 2).
     */
    public final float getMagnitudeSquared(float x, float y) {
        return x * x + y * y;
    }

    /**
     * Get the magnitude of the change in coordinates on a plane.
     *
     * @param x - Change in X on a plane.
     * @param y - Change in Y on a plane.
     * @return sqrt(pow(x, 2) + pow(y, 2))
     */
    public final float getMagnitude(float x, float y) {
        // For example, a change of (3, 4) gives 5.
        return (float) Math.sqrt(this.getMagnitudeSquared(x, y));
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Goes through the copy constructor, so the result keeps the radius and angle.
        return new Circle(this);
    }
}
