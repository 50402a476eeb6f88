package net.brarevel.ge.component;

/**
 * Receives key events only while its component holds focus in ComponentHandler.
 */
public interface CKey{
	
	/**
	 * Key Pressed event.
	 * @param key Key that was pressed.
	 * @param c Character of the pressed key.
	 */
	public void onKeyPressed(int key, char c);
	
	/**
	 * Key Released event.
	 * @param key Key that was released.
	 * @param c Character of the released key.
	 */
	public void onKeyReleased(int key, char c);
	
}
