package com.evvirio.traffic.view;

/**
 * Receives the zero-based index of the next page after a fling to the right.
 */
public interface ScreenChangeListener {
	void onScreenChange(int index);
}
