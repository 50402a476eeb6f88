package net.brarevel.ge.component;

/**
 * Told by ComponentHandler on each press whether this component holds focus.
 */
public interface CFocused{
	
	/**
	 * An event which will tell if the component
	 * is in focused or not.
	 * @param focused Value.
	 */
	public void isFocused(boolean focused);
	
}
