/*
 * Callback pair that a caller invokes when some action starts and when it stops.
 */
package com.evvirio.mph.ui;

public interface ActionCallback {

	public void onStart();
	public void onStop();
}
