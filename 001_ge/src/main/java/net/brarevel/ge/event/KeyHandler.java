package net.brarevel.ge.event;

import java.util.ArrayList;

/**
 * Like WindowHandler, the static listener list is created only by the constructor, and each new
 * instance drops every listener registered so far.
 */
public class KeyHandler {

	private static ArrayList<KeyListener> listeners;
	
	public KeyHandler() {
	
		listeners = new ArrayList<KeyListener>();
	
	}
	
	public static final void addListener(KeyListener listener) {
		
		listeners.add(listener);
		
	}
	
	public static final void removeListener(KeyListener listener) {
		
		listeners.remove(listener);
		
	}
	
	public static final void handleKeyPressed(int key, char c) {
	
		final ArrayList<KeyListener> round = new ArrayList<KeyListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).keyPressed(key, c);
	
	}
	
	public static final void handleKeyReleased(int key, char c) {
	
		final ArrayList<KeyListener> round = new ArrayList<KeyListener>(listeners);
		final int amount = round.size();
		
		for (int i = 0; i < amount; i++) round.get(i).keyReleased(key, c);
	
	}
	
}
