/*
 * Per-tick callback receiving the game container and elapsed milliseconds delta.
 */
package net.brarevel.sos.events;

import org.newdawn.slick.GameContainer;

public interface UpdateEvent {
	void update(GameContainer gc, int delta);
}
