package net.brarevel.sos;

public class Window
{
	public static final int DEFAULT_WIDTH  = 640; // Standard width of window
	public static final int DEFAULT_HEIGHT = 360; // Standard height of window
	
	/**
	 * These hold the current size. Layout code reads them, starting at 640x360.
	 */
	public static int WIDTH  = DEFAULT_WIDTH;     // Initialise current width to Default Width
	public static int HEIGHT = DEFAULT_HEIGHT;    // Initialise current height to Default Height
}
