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
	
		// A copy is walked, so listeners added during dispatch are not called in this round and
		// one that removes itself does not shift the rest.
		final ArrayList<WindowListener> round = new ArrayList<WindowListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).closeRequested();
	
	}
	
}
