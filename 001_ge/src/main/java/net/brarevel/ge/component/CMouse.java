package net.brarevel.ge.component;

/**
 * Only components with this interface take part in hit testing; others are drawn but never
 * hovered, pressed or focused.
 */
public interface CMouse{
	
	/**
	 * Mouse Pressed event.
	 * @param btn Mouse button pressed.
	 * @param x X-Location of the click.
	 * @param y Y-Location of the click.
	 */
	public void onPress(int btn, int x, int y);
	
	/**
	 * Mouse Released event.
	 * @param btn Mouse button released.
	 * @param x X-Location of the click.
	 * @param y Y-Location of the click.
	 */
	public void onRelease(int btn, int x, int y);
	
	/**
	 * Mouse over event.
	 * @param x X-Location of the mouse.
	 * @param y Y-Location of the mouse.
	 */
	public void onMouseOver(int x, int y);
	/**
	 * Mouse out event.
	 * @param x X-Location of the mouse.
	 * @param y Y-Location of the mouse.
	 */
	public void onMouseOut(int x, int y);
	
}
