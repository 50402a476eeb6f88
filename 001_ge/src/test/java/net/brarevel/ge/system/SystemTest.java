/*
 * Checks two system helpers. Natives sets the LWJGL library path only for a folder that exists,
 * and the GE main class exits with status 0 when run in its own JVM.
 */
package net.brarevel.ge.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemTest {

    @Test
    void nativesPathIsSetOnlyForAFolderThatExists(@TempDir Path dir) {
        // Clearing the property before and after keeps other tests from seeing the value set here.
        System.clearProperty("org.lwjgl.librarypath");
        Natives.setPath(dir + "/missing");
        assertEquals(null, System.getProperty("org.lwjgl.librarypath"));
        Natives.setPath(dir.toString());
        // The property holds the absolute form of the path.
        assertEquals(dir.toFile().getAbsolutePath(), System.getProperty("org.lwjgl.librarypath"));
        System.clearProperty("org.lwjgl.librarypath");

        // Not Windows or macOS here: the configuration folder is the home folder.
        assertEquals(System.getProperty("user.home"), Os.CONFIGURATION_FOLDER);
    }

    @Test
    void geMainExitsAtOnceWithStatusZero() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Starts a child JVM with this JVM's classpath; inheritIO shows its output in the test
        // log.
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.brarevel.ge.GE")
                .inheritIO().start();
        assertEquals(0, process.waitFor());
    }
}
