/*
 * Combines load, leave and update callbacks, and adds backState returning a String.
 */
package net.brarevel.sos.events;

public interface MessageEvent extends OnLoadEvent, OnLeaveEvent, UpdateEvent {
	public String backState();
}
