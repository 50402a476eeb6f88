/*
 * Callback invoked when the implementing object is left or exited.
 */
package net.brarevel.sos.events;

public interface OnLeaveEvent {
	void onLeave();
}
