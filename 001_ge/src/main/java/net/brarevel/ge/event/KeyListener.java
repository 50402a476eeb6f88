package net.brarevel.ge.event;

/**
 * Receives the key events that KeyHandler passes on.
 */
public interface KeyListener {

	public void keyPressed(int key, char c);

	public void keyReleased(int key, char c);

}
