package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * The listener list is static but is created only in the constructor, so a WindowHandler must be
 * constructed before any static method runs. Each new instance replaces the list and drops every
 * listener registered so far.
 */
@SuppressWarnings("all")
public class WindowHandler {

	private static ArrayList<WindowListener> listeners;
	
	public WindowHandler() {
	
		listeners = new ArrayList<WindowListener>();
	
	}
	
	public static final void addListener(WindowListener listener) {
		
		listeners.add(listener);
		
	}
	
	public static final void removeListener(WindowListener listener) {
		
		listeners.remove(listener);
		
	}
	
	public static final void destroy() {
		
		listeners.clear();
		
	}
	
	public static final void handleCloseRequested() {
	
		// The size is read once, so listeners added during dispatch are not called in this round.
		final int amount = listeners.size();
		
		for (int i = 0; i < amount; i++) listeners.get(i).closeRequested();
	
	}
	
}
