/*
 * Writes two values to a save file in a temporary folder and flushes them. A second GameSave on
 * the same file then reads them back as strings, "3" and "true". Last, deleteSave removes the
 * file.
 */
package net.brarevel.ge.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameSaveTest {

    @Test
    void flushedValuesComeBackAsStrings(@TempDir Path dir) throws Exception {
        // The saves folder does not exist yet under the temporary directory.
        String folder = dir + "/saves";
        GameSave save = new GameSave(folder, "game.sav", true);
        // A key never set reads as null.
        assertNull(save.get("level"));
        save.set("level", 3);
        save.set("viewer-discretized", true);
        save.flush();

        GameSave again = new GameSave(folder, "game.sav", false);
        assertEquals("3", again.get("level"));
        assertEquals("true", again.get("viewer-discretized"));

        again.deleteSave();
        assertEquals(false, new File(folder, "game.sav").exists());
    }
}
