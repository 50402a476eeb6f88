/*
 * Checks that ComponentHandler sends a mouse press to the topmost component under the pointer,
 * which toggles a checkbox or moves focus. It also checks that a focused Inputfield edits its text
 * from held keys. Both tests drive the handler directly, with no window.
 */
package net.brarevel.ge.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComponentsTest {

    @Test
    void thePressGoesToTheTopmostComponent() {
        ComponentHandler handler = new ComponentHandler();
        List<String> clicked = new ArrayList<>();
        handler.addListener(new ComponentListener() {
            public void componentClicked(int button, Component c) { clicked.add(c.getName()); }
            public void componentReleased(int button, Component c) { clicked.add("released " + c.getName()); }
        });
        // The box covers x 0 to 20 and the field covers x 10 to 110, so the two overlap between 10
        // and 20.
        Checkbox box = new Checkbox("box", 0, 0, 20, 20);
        Inputfield field = new Inputfield("field", "", 10, 0, 100, 20, 8);
        handler.addComponent(box);
        handler.addComponent(field);

        // (15, 10) lies in both; the field, added last, takes the press, and the box stays
        // unchecked.
        handler.mousePressed(0, 15, 10);
        handler.mouseReleased(0, 15, 10);
        assertEquals(List.of("field", "released field"), clicked);
        assertTrue(field.hasFocus());
        assertFalse(box.isChecked());

        // (5, 10) lies in the box alone, so the box is checked and the field loses its focus.
        handler.mousePressed(0, 5, 10);
        assertEquals("box", clicked.get(2));
        assertTrue(box.isChecked());
        assertFalse(field.hasFocus());
        handler.mousePressed(0, 5, 10);
        assertFalse(box.isChecked());
    }

    @Test
    void aFocusedFieldWritesTheHeldKeyAndDeletesOnBackspace() throws Exception {
        ComponentHandler handler = new ComponentHandler();
        // With a limit of 3, the text "ab" has room for one more character.
        Inputfield field = new Inputfield("field", "ab", 0, 0, 100, 20, 3);
        handler.addComponent(field);

        // The field has no focus yet, so the key leaves "ab" unchanged.
        handler.keyPressed(46, 'c');
        handler.keyReleased(46, 'c');
        assertEquals("ab", field.getText());

        handler.mousePressed(0, 5, 5);
        type(handler, 46, 'c', "abc", field);
        // 'd' is dropped because "abc" already holds 3 characters.
        type(handler, 47, 'd', "abc", field);
        type(handler, 14, '\b', "ab", field);

        // A press at (500, 500) hits nothing and clears the focus, so the backspace after it
        // deletes nothing.
        handler.mousePressed(0, 500, 500);
        Thread.sleep(50);
        handler.keyPressed(14, '\b');
        Thread.sleep(50);
        assertEquals("ab", field.getText());
    }

    /** Holds the key until the field's thread has handled it, then lets go. */
    private static void type(ComponentHandler handler, int key, char c, String expected, Inputfield field)
            throws InterruptedException {
        handler.keyPressed(key, c);
        // The text changes on the field's own thread, so this polls for up to 100 × 5 ms before
        // releasing the key.
        for (int i = 0; i < 100 && !field.getText().equals(expected); i++) Thread.sleep(5);
        Thread.sleep(20);
        handler.keyReleased(key, c);
        Thread.sleep(20);
        assertEquals(expected, field.getText());
    }
}
