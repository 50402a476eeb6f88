/*
 * Each test starts a fresh TestGame through one of two helpers, drives it with simulated key
 * presses and 16 ms frames, then reads the game's static state directly: World, Game.hero,
 * Game.cam and ParticleManager. newGame writes an accepted save, picks the first menu entry and
 * waits out the cutscene. continueAt adds a level entry to the save and picks the second entry.
 * The game field holds one game per test, and stop destroys it after the test, so a test that
 * starts a second game must destroy the first itself.
 */
package net.brarevel.sos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.particles.ParticleManager;
import net.brarevel.sos.states.CutsceneState;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.world.World;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

/** New Game, Continue, play, winning, dying and pausing. */
class CampaignTest {

	private TestGame game;

	/**
	 * Runs after every test, so no window or running game is left for the next one.
	 */
	@AfterEach
	void stop() {
		game.destroy();
	}

	private void newGame() throws Exception {
		game = TestGame.start(StartTest.ACCEPTED);
		game.press(Input.KEY_ENTER);
		// A single Enter frame is enough to reach the cutscene; the wait that follows allows up to
		// 1000 frames, about 16 simulated seconds.
		assertEquals("cutscene", game.state());
		game.until("game", 1000);
	}

	private void continueAt(int level) throws Exception {
		// For level 3 the save reads "[viewer-discretized][true][level][3]".
		game = TestGame.start(StartTest.ACCEPTED + "[level][" + level + "]");
		game.press(Input.KEY_DOWN, Input.KEY_ENTER);
		game.until("game", 1000);
	}

	@Test
	void newGamePlaysTheFirstCutsceneThenLust() throws Exception {
		newGame();
		assertEquals("game", game.state());
		assertEquals(64, World.WIDTH);
		assertEquals(Tiles.GRASS_1, World.fg[0][16]);
		assertEquals(Tiles.LAVA, World.fg[24][16]);
		assertTrue(TestGame.entities().contains("lust"));
		assertEquals(64, Game.hero.getX());
		assertEquals(452, Game.hero.getY());
		assertTrue(TestGame.save().contains("[level][0]"));
	}

	@Test
	void theCameraFollowsTheHeroUpToTheWorldsEdges() throws Exception {
		newGame();
		Game.hero.setLocation(1000, 452);
		game.frames(1);
		// The camera centres the hero horizontally; the 0.01 tolerance covers float rounding.
		assertEquals(Game.hero.getCenterX() - Window.WIDTH / 2, Game.cam.getX(), 0.01);
		Game.hero.setLocation(2000, 452);
		game.frames(1);
		// At x 2000 the camera is clamped: its x stops at the world's width in pixels less the
		// window width, and its y at 20 tiles less the window height.
		assertEquals(64 * Tiles.SIZE - Window.WIDTH, Game.cam.getX());
		assertEquals(20 * Tiles.SIZE - Window.HEIGHT, Game.cam.getY());
	}

	@Test
	void continueLeadsToTheSavedLevel() throws Exception {
		continueAt(3);
		assertEquals("game", game.state());
		assertEquals(3, Game.level);
		assertTrue(TestGame.entities().contains("famine"));
	}

	@Test
	void horsesTurnAroundAtFullSpeed() throws Exception {
		continueAt(3);
		for (String name : List.of("conquesthorse", "deathhorse")) {
			Entity horse = TestGame.entity(name);
			boolean turned = false;
			// Calling update directly moves only this horse and allows at most 600 steps of 16 ms.
			for (int i = 0; i < 600 && !turned; i++) {
				float before = horse.xSpeed;
				horse.update(game, 16, Game.cam);
				// A negative product means the speed changed sign, and below -9 means it did so at
				// speed: for example 3 then -3.5 gives -10.5.
				turned = before * horse.xSpeed < -9;
			}
			assertTrue(turned, name);
		}
	}

	@Test
	void killingTheBossLeadsToTheNextCutsceneAndAfterTheLastToTheCredits() throws Exception {
		newGame();
		Entity lust = TestGame.entity("lust");
		// Hurting by the whole health kills the boss, which starts the win timer and a burst of
		// particles that the next 100 frames thin out.
		lust.hurt(lust.health);
		assertEquals(3000, Game.winTimeout);
		int sparks = ParticleManager.particles.size();
		assertTrue(sparks >= 5000);
		game.frames(100);
		assertTrue(ParticleManager.particles.size() < sparks);
		game.until("cutscene", 300);
		assertEquals("devil", CutsceneState.cutscene.getLevel());
		// The first game is destroyed here because continueAt replaces the field, and stop only
		// destroys the game the field holds at the end.
		game.destroy();

		// Level 9 holds the reaper; beating it leads to the credits instead of another cutscene.
		continueAt(9);
		Entity reaper = TestGame.entity("reaper");
		reaper.hurt(reaper.health);
		game.until("credits", 300);
		assertEquals("credits", game.state());
	}

	@Test
	void deathReloadsTheLevelAtTheSpawnOrTheLastCheckpoint() throws Exception {
		newGame();
		Game.hero.setLocation(300, 452);
		Game.hero.coins = 5;
		dieAndReload();
		assertEquals(64, Game.hero.getX());
		assertEquals(452, Game.hero.getY());
		// Reloading also resets the coins gathered since the spawn.
		assertEquals(0, Game.hero.coins);

		// The checkpoint stands at x 900.
		Game.hero.setLocation(950, 452);
		// One frame lets the hero touch the checkpoint, which is then gone from the entities.
		game.frames(1);
		assertTrue(!TestGame.entities().contains("checkpoint"));
		dieAndReload();
		// The respawn is where the hero stood on touching the checkpoint, 950, not the
		// checkpoint's own x.
		assertEquals(950, Game.hero.getX());
		assertEquals(452, Game.hero.getY());
	}

	private void dieAndReload() throws Exception {
		Game.hero.health = 0;
		// Steps up to 100 frames until the reload gives the hero health again, which must be
		// exactly 1.
		for (int i = 0; i < 100 && Game.hero.health <= 0; i++) game.frames(1);
		assertEquals(1, Game.hero.health);
	}

	@Test
	void pauseStopsTheWorldAndLeadsToTheMenu() throws Exception {
		newGame();
		game.press(Input.KEY_P);
		Entity lust = TestGame.entity("lust");
		float x = lust.getX();
		game.frames(30);
		assertEquals(x, lust.getX());
		// The second pause entry leads to the menu.
		game.press(Input.KEY_DOWN, Input.KEY_ENTER);
		assertEquals("menu", game.state());
	}
}
