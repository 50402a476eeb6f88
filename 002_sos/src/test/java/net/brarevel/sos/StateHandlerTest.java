/*
 * Builds a StateHandler by hand with two Recording states that write their lifecycle calls and
 * input into a shared log. It then checks the order of init, load and leave, and that a Fade
 * transition holds back all input until it ends. The log is cleared between phases, so each
 * assertion covers only the steps since the last clear.
 */
package net.brarevel.sos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.event.WindowHandler;
import net.brarevel.ge.state.BasicState;
import net.brarevel.ge.state.StateHandler;
import net.brarevel.sos.states.transitions.Fade;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;

class StateHandlerTest {

	private final List<String> log = new ArrayList<>();

	private class Recording extends BasicState {
		Recording(String name) { super(name); }
		/**
		 * Each entry starts with the state's name, so the log shows which state received the call.
		 */
		public void init() { log.add(getState() + " init"); }
		public void render(GameContainer gc, Graphics g) { }
		public void update(GameContainer gc, int delta) { }
		public void onLoad() { log.add(getState() + " load"); }
		public void onLeave() { log.add(getState() + " leave"); }
		public void keyPressed(int key, char c) { log.add(getState() + " key"); }
		public void mousePressed(int button, int x, int y) { log.add(getState() + " mouse"); }
	}

	@Test
	void goToFadesToTheNewStateWhichGetsInputOnceTheFadeEnds() throws Exception {
		new KeyHandler();
		new MouseHandler();
		new WindowHandler();
		StateHandler states = new StateHandler();
		Recording menu = new Recording("menu");
		states.addState(menu);
		states.addState(new Recording("game"));
		states.goTo("menu");
		states.keyPressed(57, ' ');

		menu.goTo("game", new Fade(menu));
		// Both states are initialised as they are added; goTo with a Fade leaves menu and loads
		// game at once, even though the fade is still running.
		assertEquals(List.of("menu init", "game init", "menu load", "menu key", "menu leave", "game load"), log);
		log.clear();
		states.keyPressed(57, ' ');
		states.mousePressed(0, 1, 1);
		// While the fade runs, input reaches neither state.
		assertEquals(List.of(), log);

		// The container is never set up; it only serves as the argument that update passes on.
		GameContainer gc = new TestGame();
		// 32 updates, 512 ms, still leave the fade running; the 33rd, at 528 ms, ends it.
		for (int ms = 0; ms <= 500; ms += 16) states.update(gc, 16);
		states.keyPressed(57, ' ');
		assertEquals(List.of(), log);
		states.update(gc, 16);
		states.keyPressed(57, ' ');
		states.mousePressed(0, 1, 1);
		assertEquals(List.of("game key", "game mouse"), log);

		// An unknown name leaves game as the current state, so it still gets the key.
		states.goTo("nowhere");
		states.keyPressed(57, ' ');
		assertEquals(List.of("game key", "game mouse", "game key"), log);
	}
}
