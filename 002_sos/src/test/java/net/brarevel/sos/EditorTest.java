package net.brarevel.sos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.brarevel.sos.editor.Editor;
import net.brarevel.sos.entities.Entity;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.io.Load;
import net.brarevel.sos.io.Save;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.world.World;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

class EditorTest {

	@Test
	void whatTheEditorPutsIsSavedLoadedBackAndPlayed() throws Exception {
		TestGame game = TestGame.start(StartTest.ACCEPTED);
		try {
			game.press(Input.KEY_DOWN, Input.KEY_DOWN, Input.KEY_ENTER);
			game.until("edit", 100);
			game.frames(40);
			assertEquals(2500, World.WIDTH);

			// The world is drawn 50 below the toolbar: the cursor at (100, 150) is over tile (3, 3).
			game.mouseX = 100;
			game.mouseY = 150;
			game.buttons.add(Input.MOUSE_RIGHT_BUTTON);
			game.frames(1);
			game.buttons.clear();
			game.mouseX = 200;
			game.press(Input.KEY_C);
			// Drag the hero, the spawn, from its corner to (300, 200).
			game.mouseX = 10;
			game.mouseY = 60;
			game.clicks.add(Input.MOUSE_LEFT_BUTTON);
			game.frames(1);
			game.buttons.add(Input.MOUSE_LEFT_BUTTON);
			game.mouseX = 300;
			game.mouseY = 200;
			game.frames(1);
			game.buttons.clear();
			game.frames(1);
			assertEquals(Tiles.METAL, World.fg[3][3]);

			// As the Save and Load dialogs do.
			new Save("target/edited");
			while (Save.saving) Thread.sleep(10);
			Editor.clear();
			World.setSize(10, 10);
			new Load("target/edited", false);
			while (Load.loading) Thread.sleep(10);
			LevelData.load(true);
			new File("target/edited.sav").delete();

			assertEquals(2500, World.WIDTH);
			assertEquals(Tiles.METAL, World.fg[3][3]);
			assertEquals(1, Editor.entities.size());
			Entity coin = Editor.entities.get(0);
			assertEquals("coin", coin.getName());
			assertEquals(200, coin.getX());
			assertEquals(104, coin.getY());
			assertEquals(281, Editor.hero.getX());
			assertEquals(121, Editor.hero.getY());

			// The toolbar's Debug button plays the level; Escape returns to the editor.
			game.engine.mouseReleased(Input.MOUSE_LEFT_BUTTON, 100, 25);
			assertEquals("debug", game.state());
			assertEquals(281, Game.hero.getX());
			assertTrue(TestGame.entities().contains("coin"));
			game.held.add(Input.KEY_ESCAPE);
			game.frames(1);
			assertEquals("edit", game.state());

			// A save with a malformed number fails to load and frees the loader.
			Files.writeString(Path.of("target/bad.sav"), "world-size:wide,10\n");
			new Load("target/bad", false);
			for (int i = 0; i < 100 && Load.loading; i++) Thread.sleep(10);
			assertFalse(Load.loading);
		} finally {
			game.destroy();
		}
	}
}
