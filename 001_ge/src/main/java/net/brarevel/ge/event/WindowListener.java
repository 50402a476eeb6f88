package net.brarevel.ge.event;

/**
 * Receives the window events that WindowHandler passes on.
 */
public interface WindowListener {

	public void closeRequested();

}
