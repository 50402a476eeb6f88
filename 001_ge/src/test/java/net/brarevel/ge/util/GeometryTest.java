package net.brarevel.ge.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Shows that boxes hit when they only touch and circles do not.
 */
class GeometryTest {

    @Test
    void boxesHitWhenTouchingAndCirclesDoNot() {
        Box box = new Box(0, 0, 10, 10);
        // The box spans 0 to 10, so a box starting at (10, 10) touches its corner and counts as a
        // hit.
        assertTrue(box.hitTest(new Box(10, 10, 5, 5)));
        // A gap of 0.5 is no hit.
        assertFalse(box.hitTest(new Box(10.5F, 0, 5, 5)));
        assertTrue(box.hitTest(10, 10));

        Circle circle = new Circle(0, 0, 3);
        // The radii add up to 3 + 4 = 7; with centres 7 apart the circles only touch, which is not
        // a hit, while 6.9 apart they overlap.
        assertFalse(circle.hitTest(new Circle(7, 0, 4)));
        assertTrue(circle.hitTest(new Circle(6.9F, 0, 4)));
        assertFalse(circle.hitTest(0, 5, 2));
        // The copy hits the same circle the original hits.
        assertTrue(new Circle(circle).hitTest(new Circle(6.9F, 0, 4)));
    }

    @Test
    void dimensionsSetTheBoxSize() {
        // setDimension returns the box itself and keeps its position while the size becomes 30 ×
        // 40.
        Box box = new Box(1, 2, 3, 4).setDimension(new Dimension(30, 40));
        assertEquals("{1.0, 2.0 - 30.0 x 40.0}", box.toString());

        box.set(new Vec2F(5, 6), new Dimension(7, 8));
        assertEquals("{5.0, 6.0 - 7.0 x 8.0}", box.toString());
    }
}
