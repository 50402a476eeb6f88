package net.brarevel.ge.util;

/**
 * Computes math for many situations, includes:
 *      - getting distance between two points
 *      - getting the radian and degree angle between two points
 *      - checks for float number equalities with a error handler
 *
 */
public class Compute {

    /**
     * Always added to the caller's tolerance, so the window is never narrower than plus or minus
     * this value.
     */
    public static final float ERROR = 0.00002F;

    /**
     * Computes math for many situations, includes:
     *      - getting distance between two points
     *      - getting the radian and degree angle between two points
     *      - checks for float number equalities with a error handler
     */
    public Compute() {
    }

    /**
     * Get the distance between two points
     *
     * @param x1 - X on a plane, first point
     * @param y1 - Y on a plane, first point
     * @param x2 - X on a plane, second point
     * @param y2 - Y on a plane, second point
     * @return distance between two points
     */
    public static final float getDistance(float x1, float y1, float x2,
            float y2) {
        float xDiff = x2 - x1;
        float yDiff = y2 - y1;
        return (float) Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
    }

    /**
     * Get the distance between two points
     *
     * @param a - X and Y on a plane
     * @param b - X and Y on a plane
     * @return distance between two points
     */
    public static final float getDistance(Vec2F a, Vec2F b) {
        return getDistance(a.x, a.y, b.x, b.y);
    }

    /**
     * Get the radian between two points
     *
     * @param x1 - X on a plane, first point
     * @param y1 - Y on a plane, first point
     * @param x2 - X on a plane, second point
     * @param y2 - Y on a plane, second point
     * @return radian angle between two points
     */
    public static final float getRadian(float x1, float y1, float x2,
            float y2) {
        float xDiff = x2 - x1;
        float yDiff = y2 - y1;
        // Negated for screen coordinates where y grows downward. From (0, 0), a point straight
        // right gives 0 and a point straight above, (0, -1), gives pi/2.
        float radian = (float) -Math.atan2(yDiff, xDiff);

        // Moves negative angles up by 2 pi, so results lie in [0, 2 pi]. A point straight below
        // gives -pi/2, which becomes 3 pi/2. Two equal points give 0.
        if (radian < 0F) {
            radian = (float) Math.PI * 2F - Math.abs(radian);
        }
        return radian;
    }

    /**
     * Get the radian between two points
     *
     * @param a - X and Y on a plane
     * @param b - X and Y on a plane
     * @return radian angle between two points
     */
    public static final float getRadian(Vec2F a, Vec2F b) {
        return getRadian(a.x, a.y, b.x, b.y);
    }

    /**
     * Get the degree between two points
     *
     * @param x1 - X on a plane, first point
     * @param y1 - Y on a plane, first point
     * @param x2 - X on a plane, second point
     * @param y2 - Y on a plane, second point
     * @return degree between two points
     */
    public static final float getDegree(float x1, float y1, float x2,
            float y2) {
        return (float) Math.toDegrees(getRadian(x1, y1, x2, y2));
    }

    /**
     * Get the degree between two points
     *
     * @param a - X and Y on a plane
     * @param b - X and Y on a plane
     * @return degree between two points
     */
    public static final float getDegree(Vec2F a, Vec2F b) {
        return getDegree(a.x, a.y, b.x, b.y);
    }

    /**
     * Compare the value a with an value, b, with an equality error handler.
     *
     * @param a - First value to compare with
     * @param b - Second value to compare with
     * @param errorHandler - Error handler
     * @return true or false of the two compared numbers.
     */
    public final boolean equals(float a, float b, float errorHandler) {
        // Bounds are strict. Through equals(a, b), ERROR counts twice, giving a window of 0.00004:
        // equals(1, 1.00003) is true.
        if ((a > b - ERROR - errorHandler) && (a < b + ERROR + errorHandler)) {
            return true;
        }

        return false;
    }

    /**
     * Compare the value a with an value, b, with an equality error handler.
     *
     * @param a - First value to compare with
     * @param b - Second vale to compare with
     * @return true or false of the two compared numbers.
     */
    public final boolean equals(float a, float b) {
        // These are instance methods, so a Compute object is needed to call them.
        return equals(a, b, ERROR);
    }

    /**
     * Compare the point, using the coordinate, with an equality error handler.
     *
     * @param point - Point to compare with
     * @return true or false of the two compared numbers.
     */
    public final boolean equals(Vec2F point) {
        // Compares the point's x with its own y, within the same 0.00004 window.
        return equals(point.x, point.y, ERROR);
    }
}
