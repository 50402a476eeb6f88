package net.brarevel.sos;

import java.io.File;

import net.brarevel.ge.system.Os;

public class Settings
{
	public static boolean _APPLET = true; // Are we an applet
	public static boolean _DEBUG = false; // Debug mode
	public static boolean ENABLE_VSYNC = true;
	public static boolean FULL_SCREEN = true;

	/**
	 * Both kinds of slash are first mapped to one placeholder, then to File.separator, so mixed
	 * separators come out uniform.
	 */
	public static final String _PATH = (Os.CONFIGURATION_FOLDER + "/ExampleStudio/sos/").replace("/", "`~`").replace("\\", "`~`").replace("`~`", File.separator);
	public static final String SAVE_PATH = "content/levels/"; // The folder where levels are saved in
}
