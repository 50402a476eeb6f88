package net.brarevel.ge.component;

/**
 * Receives wheel events only while its component is the hovered one.
 */
public interface CWheel{
	
	
	/**
	 * Mouse wheel event.
	 * @param change How much the wheel has moved.
	 */
	public void onMouseWheelMoved(int change);
	
}
