package net.brarevel.sos;

import java.io.File;
import java.io.IOException;

import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.event.WindowHandler;
import net.brarevel.ge.io.GameSave;
import net.brarevel.ge.state.StateHandler;
import net.brarevel.sos.entities.EntityManager;
import net.brarevel.sos.gui.Font;
import net.brarevel.sos.resources.Images;
import net.brarevel.sos.resources.Sounds;
import net.brarevel.sos.states.CreditState;
import net.brarevel.sos.states.CutsceneState;
import net.brarevel.sos.states.DebugState;
import net.brarevel.sos.states.EditorState;
import net.brarevel.sos.states.GameState;
import net.brarevel.sos.states.MenuState;
import net.brarevel.sos.states.ViewerDiscretion;
import net.brarevel.sos.tiles.Tiles;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.Music;
import org.newdawn.slick.SlickException;

/**
 * The main game source code. This class extends BasicGame to provide the render, update, and other
 * events.
 */
public class Engine extends BasicGame
{
	// Music and music volume control
	public static Music music;
	private static float musicScale = 1.0f;
	
	// State handler variable to switch between game states
	private static StateHandler states;
	
	// Game container variable
	public static GameContainer gc;
	
	// Scale variables to help with fullscreen
	public static float xScale = 1.0f, yScale = 1.0f;
	
	/**
	 * Creates a new Engine by calling the parent BasicGame, which requires a title.
	 */
	public Engine() { super("Story of Sin"); }
	
	/**
	 * The main() method, which is executed whenever the game is launched.
	 * @param args Command line arguments
	 */
	public static void main(String[] args)
	{
		// This is an application
		Settings._APPLET = false;
		
		// Points LWJGL at the bundled native libraries, if present
		File f = new File("content/native");
		// The property has to be set before the container is created, since the natives are loaded
		// then.
		if(f.exists()) System.setProperty("org.lwjgl.librarypath", f.getAbsolutePath());
		
		try
		{
			// Create a new Game Container
			AppGameContainer game = new AppGameContainer(new Engine());
			game.setIcon("content/res/icon.png");
			game.setDisplayMode(Window.WIDTH, Window.HEIGHT, false);
			game.setVerbose(Settings._DEBUG);
			game.start();
		}
		catch (SlickException e) { e.printStackTrace(); }
	}

	/**
	 * The initialization method for the game, which handles resource loading.
	 */
	@Override
	public void init(GameContainer gc) throws SlickException
	{
		// Initialize event controllers
		new KeyHandler();
		new MouseHandler();
		new WindowHandler();
		
		// Store the Game Container
		Engine.gc = gc;
		
		// Set some event handler and resource loader values
		gc.setShowFPS(false);
		// Keeps rendering while the window is out of focus.
		gc.setAlwaysRender(true);
		// Slick splits longer frames into several updates, so each update sees a delta of at most
		// 60 ms.
		gc.setMaximumLogicUpdateInterval(60);
		gc.setTargetFrameRate(60);
		gc.setVSync(Settings.ENABLE_VSYNC);
		
		// Initialize singleton classes
		new Images();
		new Sounds();
		new Font();
		new Tiles();
		new EntityManager();
		new Game();
		
		// Create the state handler and add all the game's states
		states = new StateHandler();
		states.addState( new ViewerDiscretion("vd") );
		states.addState( new MenuState("menu") );
		states.addState( new CreditState("credits") );
		states.addState( new GameState("game") );
		states.addState( new EditorState("edit") );
		states.addState( new DebugState("debug") );
		states.addState( new CutsceneState("cutscene") );
		
		// menu is the fallback: if the save cannot be opened, no second goTo runs.
		states.goTo("menu");
		
		// The viewer discretion state is shown unless a flag for it is found in the game's save
		// data.
		
		try
		{
			GameSave save = new GameSave(Settings._PATH+"saves", "continue.sav", true);
			// Only the key's presence counts; its value is ignored.
			boolean accepted = save.get("viewer-discretized") != null;
			save.destroy();
			
			if(accepted)
				states.goTo("menu");
			else
				states.goTo("vd");
		}
		catch(IOException e) {}
		
		// If we are in fullscreen, then set the fullscreen method now that the window exists
		if(Settings.FULL_SCREEN)
			setFullscreen(true);
	}

	/**
	 * This method contains code for all the graphical operations of the game.
	 */
	@Override
	public void render(GameContainer gc, Graphics g) throws SlickException
	{
		// If we are in full screen, scale up everything
		if(Settings.FULL_SCREEN)
		{
			GL11.glPushMatrix();
			// Z is scaled by 0, which flattens depth for the 2D drawing. The push here and the pop
			// below are guarded by the same flag, and this class calls setFullscreen only from
			// update and init, so they stay paired.
			GL11.glScalef(xScale, yScale, 0.0f);
		}
		
		// Render all states and flush the graphics stream
		states.render(gc, g);
		g.flush();
		
		// Finish with previous scale
		if(Settings.FULL_SCREEN)
			GL11.glPopMatrix();
	}

	/**
	 * This method contains code for all the logical operations of the game.
	 */
	@Override
	public void update(GameContainer gc, int delta) throws SlickException
	{
		// If we need to, start looping game music
		if(music != null && !music.playing())
			music.loop(1f, 0.5f*musicScale);
		
		// Update all states
		states.update(gc, delta);
		
		// If we press F1, toggle fullscreen
		if(gc.getInput().isKeyPressed(Input.KEY_F1))
			setFullscreen(!Settings.FULL_SCREEN);
	}
	
	/**
	 * Fades the music volume.
	 * @param scale Multiplier for the music
	 */
	public static void fixMusicVolume(float scale)
	{
		// music must be set before this is called. Raising the volume fades over 3000 ms and
		// lowering it over 250 ms. The scale also feeds the loop volume in update, so 0.4 gives
		// 0.2 in both.
		if(scale >= 1.0f) music.fade(3000, 0.5f*scale, false);
		else music.fade(250, 0.5f*scale, false);
		
		musicScale = scale;
	}
	
	/*
	 * The following methods are event handlers. Events are passed on to the state handler and
	 * the event controllers.
	 */
	
	@Override
	public void mousePressed(int button, int x, int y)
	{
		states.mousePressed(button, x, y);
		MouseHandler.handleMousePressed(button, x, y);
	}
	
	@Override
	public void mouseReleased(int button, int x, int y)
	{
		states.mouseReleased(button, x, y);
		MouseHandler.handleMouseReleased(button, x, y);
	}
	
	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy)
	{
		// Moves and drags reach only MouseHandler; the states never see them.
		MouseHandler.handleMouseMoved(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mouseDragged(int oldx, int oldy, int newx, int newy)
	{
		MouseHandler.handleMouseDragged(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mouseWheelMoved(int change)
	{
		states.mouseWheelMoved(change);
		MouseHandler.handleMouseWheelMoved(change);
	}
	
	@Override
	public void keyPressed(int key, char c)
	{
		states.keyPressed(key, c);
		KeyHandler.handleKeyPressed(key, c);
	}
	
	@Override
	public void keyReleased(int key, char c)
	{
		states.keyReleased(key, c);
		KeyHandler.handleKeyReleased(key, c);
	}
	
	// Overall event triggers
	
	@Override
	public boolean closeRequested()
	{
		WindowHandler.handleCloseRequested();
		states.closeRequested();
		// BasicGame returns true here, so the window closes once the handlers have run.
		return super.closeRequested();
	}
	
	// Public state manipulation methods
	
	/**
	 * Changes the current state.
	 * @param state The name of the new state
	 */
	public static void goTo(String state)
	{
		states.goTo(state);
	}
	
	// Listener resetting

	/**
	 * Clears key listeners.
	 */
	public static void resetKeyListener()
	{
		// Clears pending presses so an earlier key does not register through isKeyPressed.
		gc.getInput().clearKeyPressedRecord();
	}

	/**
	 * Clears mouse listeners.
	 */
	public static void resetMouseListener()
	{
		gc.getInput().clearMousePressedRecord();
	}

	/**
	 * Clears all listeners.
	 */
	public static void resetListeners()
	{
		resetKeyListener();
		resetMouseListener();
	}
	
	// Fullscreen setting
	
	/**
	 * Sets the window to fullscreen mode, or back to the game's resolution.
	 * @param on The fullscreen flag.
	 */
	public static void setFullscreen(boolean on)
	{
		DisplayMode mode;
		
		// If we are turning on fullscreen, get the desktop's display mode and the correct
		// scaling variables.
		if(on)
		{
			mode = Display.getDesktopDisplayMode();
			// The scales map a 640x360 canvas onto the desktop. A 1920x1080 screen gives 3.0 by
			// 3.0, and a 1366x768 one gives about 2.13 by 2.13.
			xScale = gc.getScreenWidth()/(float)Window.DEFAULT_WIDTH;
			yScale = gc.getScreenHeight()/(float)Window.DEFAULT_HEIGHT;
		}
		
		// Otherwise, get the proper dimensions
		else
		{
			mode = new DisplayMode(Window.WIDTH, Window.HEIGHT);
			xScale = 1.0f;
			yScale = 1.0f;
		}
		
		// Set the flag and set the window size.
		Settings.FULL_SCREEN = on;
		// gc is only an AppGameContainer when started through main, and it must already be
		// assigned, as init does first.
		AppGameContainer g = (AppGameContainer) gc;

		try { g.setDisplayMode(mode.getWidth(), mode.getHeight(), on); }
		catch (SlickException e) { e.printStackTrace(); }
	}
}
