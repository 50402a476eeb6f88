package net.brarevel.sos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

/** Starting the game, its menu, the credits and leaving. */
class StartTest {

	static final String ACCEPTED = "[viewer-discretized][true]";

	@Test
	void aFirstStartAsksForViewerDiscretionOnce() throws Exception {
		TestGame game = TestGame.start(null);
		try {
			assertEquals("vd", game.state());
			// The "I accept" button, as the mouse presses and releases it.
			game.engine.mousePressed(Input.MOUSE_LEFT_BUTTON, 400, 310);
			game.engine.mouseReleased(Input.MOUSE_LEFT_BUTTON, 400, 310);
			assertEquals(ACCEPTED, TestGame.save());
			game.frames(40);
			assertEquals("menu", game.state());
		} finally {
			game.destroy();
		}
		game = TestGame.start(ACCEPTED);
		try {
			assertEquals("menu", game.state());
		} finally {
			game.destroy();
		}
	}

	@Test
	void theMenuWrapsAndLeadsToTheCreditsAndBack() throws Exception {
		TestGame game = TestGame.start(ACCEPTED);
		try {
			// Up from the first entry wraps to Exit, Down from Exit to New Game; three more reach Credits.
			game.press(Input.KEY_UP, Input.KEY_DOWN, Input.KEY_S, Input.KEY_DOWN, Input.KEY_DOWN, Input.KEY_ENTER);
			assertEquals("credits", game.state());
			game.press(Input.KEY_ENTER);
			assertEquals("menu", game.state());
		} finally {
			game.destroy();
		}
	}

	@Test
	void exitAndClosingTheWindowEndTheGame() throws Exception {
		TestGame game = TestGame.start(ACCEPTED);
		try {
			assertTrue(game.engine.closeRequested());
			assertTrue(game.isRunning());
			game.press(Input.KEY_W, Input.KEY_SPACE);
			assertFalse(game.isRunning());
		} finally {
			game.destroy();
		}
	}
}
