package net.brarevel.ge.event;

/**
 * Receives the mouse events that MouseHandler passes on.
 */
public interface MouseListener {

	public void mouseMoved(int oldx, int oldy, int newx, int newy);

	public void mouseDragged(int oldx, int oldy, int newx, int newy);

	public void mousePressed(int button, int x, int y);

	public void mouseReleased(int button, int x, int y);

	public void mouseWheelMoved(int change);

}
