/*
 * Passes mouse events to MouseListeners held in one static list. The constructor creates that
 * list, so it must run before any add, remove or handle call, or those calls fail with a
 * NullPointerException. Each handle method copies the list and calls the copy's listeners in the
 * order they were added. A listener that adds or removes listeners while it handles an event
 * therefore changes only later rounds.
 */
package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * Like WindowHandler, the static listener list is created only by the constructor, and each new
 * instance drops every listener registered so far.
 */
public class MouseHandler {

	/**
	 * Null until a MouseHandler is constructed.
	 */
	private static ArrayList<MouseListener> listeners;
	
	public MouseHandler() {
	
		listeners = new ArrayList<MouseListener>();
	
	}
	
	public static final void addListener(MouseListener listener) {
		
		listeners.add(listener);
		
	}
	
	public static final void removeListener(MouseListener listener) {
		
		listeners.remove(listener);
		
	}
	
	public static final void handleMousePressed(int button, int x, int y) {
	
		// The copy is what lets a listener remove itself here without the loop skipping the next
		// listener or throwing.
		final ArrayList<MouseListener> round = new ArrayList<MouseListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).mousePressed(button, x, y);
	
	}
	
	public static final void handleMouseReleased(int button, int x, int y) {
	
		final ArrayList<MouseListener> round = new ArrayList<MouseListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).mouseReleased(button, x, y);
	
	}
	
	public static final void handleMouseMoved(int oldx, int oldy, int newx, int newy) {
	
		final ArrayList<MouseListener> round = new ArrayList<MouseListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).mouseMoved(oldx, oldy, newx, newy);
	
	}
	
	public static final void handleMouseDragged(int oldx, int oldy, int newx, int newy) {
	
		final ArrayList<MouseListener> round = new ArrayList<MouseListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).mouseDragged(oldx, oldy, newx, newy);
	
	}
	
	public static final void handleMouseWheelMoved(int change) {
	
		final ArrayList<MouseListener> round = new ArrayList<MouseListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).mouseWheelMoved(change);
	
	}
	
}
