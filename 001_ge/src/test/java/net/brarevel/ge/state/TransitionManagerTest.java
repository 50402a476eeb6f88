/*
 * Subclasses TransitionManager so that its init adds two Cut transitions. Both must be found by
 * key right after construction, which shows the constructor runs init. get is static, so the
 * lookups need no manager instance.
 */
package net.brarevel.ge.state;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

class TransitionManagerTest {

    static class Cut extends Transition {
        Cut(StateListener listener) { super(listener); }
        public void render(GameContainer gc, Graphics g, BasicState oldState, BasicState newState) { }
        /**
         * Cut finishes on its first update.
         */
        public void update(GameContainer gc, BasicState oldState, BasicState newState, int delta) { transitionDone(); }
        public void transitionStart() { }
        public void transitionEnd() { }
    }

    @Test
    void transitionsAddedInInitAreFoundByKeyUntilRemoved() {
        StateHandler states = new StateHandler();
        TransitionManager manager = new TransitionManager(states) {
            public void init(StateListener listener) {
                addTransition("cut", new Cut(listener));
                addTransition("other", new Cut(listener));
            }
        };

        assertNotNull(TransitionManager.get("cut"));
        assertSame(Cut.class, TransitionManager.get("other").getClass());
        // Removing "cut" leaves "other" in place.
        manager.removeTransition("cut");
        assertNull(TransitionManager.get("cut"));
        assertNotNull(TransitionManager.get("other"));
    }
}
