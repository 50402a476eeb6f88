package net.brarevel.ge.system;

/**
 * Facts about the operating system the program runs on.
 *
 */
public class Os {

    /**
     * The user's configuration folder: APPDATA on Windows, ~/Library/Application Support on
     * macOS, and the home folder elsewhere.
     */
    public static final String CONFIGURATION_FOLDER = configurationFolder();

    private static String configurationFolder() {
        String os = System.getProperty("os.name").toLowerCase();
        String home = System.getProperty("user.home");

        if (os.contains("win")) {
            return System.getenv("APPDATA");
        } else if (os.contains("mac")) {
            return home + "/Library/Application Support";
        }
        return home;
    }
}
