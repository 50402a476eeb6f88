package net.brarevel.ge;

import net.brarevel.ge.event.KeyHandler;
import net.brarevel.ge.event.MouseHandler;
import net.brarevel.ge.event.WindowHandler;
import net.brarevel.ge.state.StateHandler;

import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * A BasicGame that passes its events on to a state handler and to the global
 * event handlers, and keeps an applet flag that is set by the constructor.
 */
public abstract class GameEngine extends BasicGame{
	
	/** Flag wherein this game is being loaded as an applet. Set by constructor */
	public static boolean _APPLET = true;
	
	/**
	 * Null until init runs; every forwarding method below dereferences it.
	 */
	private StateHandler states;

	/**
	 * Creates the class when loaded as an applet.
	 */
	public GameEngine(){
		super("game");
	}
	
	/**
	 * Creates the class when loaded as an application.
	 * @param title Title of the game.
	 */
	public GameEngine(String title){
		super(title);
		// Only this constructor clears the flag. It is static, so one instance built with a title
		// clears it for every instance.
		_APPLET = false;
	}

	public void init(GameContainer gc)throws SlickException{
		// The created handlers are not kept here; these run before the state handler exists and
		// before the subclass init.
		new KeyHandler();
		new MouseHandler();
		new WindowHandler();
		states = new StateHandler();
		// Subclass setup runs last and receives the state handler just created.
		init(gc, states);
	}
	
	/**
	 * Initiation method.
	 * @param gc Game container.
	 * @param states State handler.
	 */
	public abstract void init(GameContainer gc, StateHandler states);
	
	public void render(GameContainer gc, Graphics g)throws SlickException{
		states.render(gc, g);
	}

	public void update(GameContainer gc, int delta)throws SlickException{
		states.update(gc, delta);
	}

	/**
	 * Event of a mouse button being pressed.
	 * @param button Which button was pressed.
	 * @param x X-Location of the click.
	 * @param y Y-Location of the click.
	 */
	@Override
	public void mousePressed(int button, int x, int y){
		// Each event reaches the state handler before the global handler; the same order holds in
		// every forwarding method here.
		states.mousePressed(button, x, y);
		MouseHandler.handleMousePressed(button, x, y);
	}
	
	/**
	 * Event of a mouse button being released.
	 * @param button Which button was released.
	 * @param x X-Location of the release.
	 * @param y Y-Location of the release.
	 */
	@Override
	public void mouseReleased(int button, int x, int y){
		states.mouseReleased(button, x, y);
		MouseHandler.handleMouseReleased(button, x, y);
	}
	
	/**
	 * Event of the mouse moving.
	 * @param oldx The old X-Location.
	 * @param oldy The old Y-Location.
	 * @param newx The new X-Location.
	 * @param newy The new Y-Location.
	 */
	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy){
		states.mouseMoved(oldx, oldy, newx, newy);
		MouseHandler.handleMouseMoved(oldx, oldy, newx, newy);
	}
	
	/**
	 * Event of the mouse being dragged.
	 * @param oldx The old X-Location.
	 * @param oldy The old Y-Location.
	 * @param newx The new X-Location.
	 * @param newy The new Y-Location.
	 */
	@Override
	public void mouseDragged(int oldx, int oldy, int newx, int newy){
		states.mouseDragged(oldx, oldy, newx, newy);
		MouseHandler.handleMouseDragged(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mouseWheelMoved(int change){
		states.mouseWheelMoved(change);
		MouseHandler.handleMouseWheelMoved(change);
	}
	
	/**
	 * Event of a key being pressed.
	 * @param key Which key was pressed.
	 * @param c The character of the pressed key.
	 */
	@Override
	public void keyPressed(int key, char c){
		states.keyPressed(key, c);
		KeyHandler.handleKeyPressed(key, c);
	}
	
	/**
	 * Event of a key geting released.
	 * @param key Which key was released.
	 * @param c The character of the released key.
	 */
	@Override
	public void keyReleased(int key, char c){
		states.keyReleased(key, c);
		KeyHandler.handleKeyReleased(key, c);
	}
	
	/**
	 * Method to be called if the game loop is gona close, should
	 * decide if it should or not.
	 * @return If the game loop really needs to stop.
	 */
	@Override
	public boolean closeRequested(){
		// Both handlers are notified, but the answer comes only from BasicGame; nothing they do
		// changes it.
		states.closeRequested();
		WindowHandler.handleCloseRequested();
		return super.closeRequested();
	}
	
}
