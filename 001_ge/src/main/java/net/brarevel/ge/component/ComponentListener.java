package net.brarevel.ge.component;

/**
 * Called by ComponentHandler for the topmost CMouse component under a press or release.
 */
public interface ComponentListener{
	
	/**
	 * If a binded component is pressed in a specific button.
	 * @param button The mouse button.
	 * @param c The component.
	 */
	public void componentClicked(int button, Component c);
	
	/**
	 * If a binded component is released in a specific button.
	 * @param button The mouse button.
	 * @param c The component.
	 */
	public void componentReleased(int button, Component c);
	
}
