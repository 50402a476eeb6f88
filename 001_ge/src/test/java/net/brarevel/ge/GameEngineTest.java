/*
 * Starts a GameEngine subclass inside a real Slick container, without running the game loop. It
 * then checks that update, key and mouse calls on the engine reach the state its init made
 * current. The Game records each call that reaches its one state as a string in got, so the test
 * can compare the order of calls.
 */
package net.brarevel.ge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

class GameEngineTest {

    static class Game extends GameEngine {
        StateHandler states;
        final List<String> got = new ArrayList<>();

        Game() { super("test"); }

        public void init(GameContainer gc, StateHandler states) {
            this.states = states;
            states.addState(new BasicState("play") {
                public void init() { }
                public void render(GameContainer gc, Graphics g) { }
                public void update(GameContainer gc, int delta) { got.add("update " + delta); }
                public void onLoad() { got.add("load"); }
                public void onLeave() { }
                public void keyPressed(int key, char c) { got.add("key " + c); }
                public void mousePressed(int button, int x, int y) { got.add("mouse " + x + "," + y); }
            });
            // Going to the state in init is what puts "load" first in got, ahead of any update.
            states.goTo("play");
        }
    }

    /** A real container, started without its game loop. */
    static class Container extends AppGameContainer {
        Container(Game game) throws SlickException { super(game, 320, 200, false); }
        void open() throws SlickException { setup(); }
    }

    @Test
    void eventsReachTheCurrentStateOfTheStartedGame() throws SlickException {
        Game game = new Game();
        Container container = new Container(game);
        try {
            container.open();
            // A non-null states shows that opening the container ran the game's init.
            assertNotNull(game.states);
            assertEquals("play", game.states.getState("play").getState());

            // A delta of 16 is recorded as "update 16".
            game.update(container, 16);
            game.keyPressed(Input.KEY_A, 'a');
            game.mousePressed(0, 4, 5);
            // Only the first three entries have a fixed order here, so the mouse press is checked
            // with contains.
            assertEquals(List.of("load", "update 16", "key a"), game.got.subList(0, 3));
            assertTrue(game.got.contains("mouse 4,5"));
        } finally {
            // Destroying in finally closes the display even when an assertion fails.
            container.destroy();
        }
    }
}
