/*
 * Checks that the key, mouse and window handlers pass every event to each listener still
 * registered. One Recorder class implements all three listener types and writes each event it gets
 * into the shared got list, so the expected lists show both order and count.
 */
package net.brarevel.ge.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventHandlersTest {

    private final List<String> got = new ArrayList<>();

    private class Recorder implements KeyListener, MouseListener, WindowListener {
        public void keyPressed(int key, char c) { got.add("press " + c); }
        public void keyReleased(int key, char c) { got.add("release " + c); }
        public void mouseMoved(int oldx, int oldy, int newx, int newy) { got.add("move " + newx); }
        public void mouseDragged(int oldx, int oldy, int newx, int newy) { got.add("drag " + newx); }
        public void mousePressed(int button, int x, int y) { got.add("down " + x); }
        public void mouseReleased(int button, int x, int y) { got.add("up " + x); }
        public void mouseWheelMoved(int change) { got.add("wheel " + change); }
        public void closeRequested() { got.add("close"); }
    }

    @Test
    void handlersPassEventsToListenersUntilRemoved() {
        // Constructing each handler replaces its static list, so listeners left by other tests do
        // not record here.
        new KeyHandler();
        new MouseHandler();
        new WindowHandler();
        Recorder a = new Recorder(), b = new Recorder();
        KeyHandler.addListener(a);
        KeyHandler.addListener(b);
        MouseHandler.addListener(a);
        WindowHandler.addListener(a);

        KeyHandler.handleKeyPressed(30, 'a');
        KeyHandler.handleKeyReleased(30, 'a');
        MouseHandler.handleMouseMoved(0, 0, 1, 1);
        MouseHandler.handleMouseDragged(1, 1, 2, 2);
        MouseHandler.handleMousePressed(0, 3, 3);
        MouseHandler.handleMouseReleased(0, 4, 4);
        MouseHandler.handleMouseWheelMoved(-1);
        WindowHandler.handleCloseRequested();
        // Key events appear twice because both a and b are on KeyHandler; mouse and window events
        // appear once, from a alone.
        assertEquals(List.of("press a", "press a", "release a", "release a", "move 1", "drag 2", "down 3", "up 4",
                "wheel -1", "close"), got);

        got.clear();
        KeyHandler.removeListener(a);
        MouseHandler.removeListener(a);
        KeyHandler.handleKeyPressed(48, 'b');
        MouseHandler.handleMousePressed(0, 5, 5);
        // b still hears the key press, and the mouse press reaches no one.
        assertEquals(List.of("press b"), got);

        // A listener that leaves while the window closes does not cut the round short.
        got.clear();
        // This listener removes itself during the close round and records nothing.
        WindowHandler.addListener(new Recorder() {
            public void closeRequested() { WindowHandler.removeListener(this); }
        });
        WindowHandler.addListener(b);
        WindowHandler.handleCloseRequested();
        // The two entries come from a, still on WindowHandler because only its key and mouse
        // listeners were removed, and from b, added after the listener that removes itself.
        assertEquals(List.of("close", "close"), got);
    }
}
