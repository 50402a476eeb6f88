package net.brarevel.ge.system;

import java.io.File;

/**
 * Sometimes there's a need to manually set the path of the natives for a
 * program, use this to help that.
 *
 */
public class Natives {

    /**
     * Set the LWJGL natives path, if the given path exists.
     *
     * @param path - Specify the path to the natives.
     */
    public static final void setPath(String path) {
        File f = new File(path);

        // A path that does not exist is ignored without notice. LWJGL reads this property when it
        // loads its natives, so this must run before then.
        if (f.exists()) {
            System.setProperty("org.lwjgl.librarypath", f.getAbsolutePath());
        }
    }
}
