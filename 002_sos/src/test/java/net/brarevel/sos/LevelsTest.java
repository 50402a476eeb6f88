/*
 * Loads all ten levels in turn into one running game and checks that each has its boss. Across all
 * of them it collects every entity name and foreground tile id. It then checks that the names are
 * exactly the expected set and that lava and water tiles, both frames of each, appear somewhere.
 */
package net.brarevel.sos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brarevel.sos.entities.GuideEntity;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.io.LevelData;
import net.brarevel.sos.io.Load;
import net.brarevel.sos.tiles.Tiles;
import net.brarevel.sos.world.World;

import org.junit.jupiter.api.Test;

class LevelsTest {

	@Test
	void everyLevelLoadsWithItsBossAndTogetherTheyHoldEveryEntity() throws Exception {
		List<String> levels = List.of("lust", "devil", "greed", "famine", "portal", "water", "run", "street", "tunnel", "final");
		// Bosses are paired with levels by index; war is the boss of both portal and tunnel.
		List<String> bosses = List.of("lust", "gluttony", "greed", "famine", "war", "death", "conquest", "ruinhorse", "war", "reaper");
		Set<String> names = new HashSet<>();
		Set<Integer> tiles = new HashSet<>();
		TestGame game = TestGame.start(StartTest.ACCEPTED);
		try {
			for (int i = 0; i < levels.size(); i++) {
				// Load reads in the background and clears Load.loading when done; only then does
				// LevelData.load apply the level.
				new Load(levels.get(i), true);
				while (Load.loading) Thread.sleep(1);
				LevelData.load(false);
				assertTrue(TestGame.entities().contains(bosses.get(i)), levels.get(i));
				// The famine level has exactly three world objects.
				if (levels.get(i).equals("famine")) assertEquals(3, World.entityObjects.size());
				names.addAll(TestGame.entities());
				// Every guide must have some text to show.
				EntityManager.entities.stream().filter(e -> e instanceof GuideEntity)
						.forEach(e -> assertTrue(((GuideEntity) e).text.length > 0));
				for (int[] column : World.fg) for (int tile : column) tiles.add(tile);
			}
		} finally {
			game.destroy();
		}
		// The check is an exact match, so an entity placed in any level but missing from this list
		// fails the test.
		assertEquals(Set.of("bird", "apple", "aligator", "lust", "coin", "dickbutt", "plant", "jeep", "gluttony", "cheese",
				"greed", "squid", "potato", "bulletCoin", "mimic", "sunflower", "swamp", "spider", "kody", "guide",
				"checkpoint", "conquesthorse", "deathhorse", "faminehorse", "ruinhorse", "trapdoor", "famine",
				"flyingmonster", "monster", "rat", "fly", "death", "conquest", "war", "420", "monster2", "framer",
				"framer2", "robot", "reaper"), names);
		assertTrue(tiles.containsAll(Set.of(Tiles.LAVA, Tiles.LAVA_1, Tiles.WATER, Tiles.WATER_1)));
	}
}
