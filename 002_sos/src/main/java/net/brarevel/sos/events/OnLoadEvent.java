/*
 * Callback invoked when the implementing object is loaded or entered.
 */
package net.brarevel.sos.events;

public interface OnLoadEvent {
	void onLoad();
}
