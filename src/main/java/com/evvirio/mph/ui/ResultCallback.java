/*
 * Callback pair reporting whether an operation succeeded or failed, with no payload.
 */
package com.evvirio.mph.ui;

public interface ResultCallback {
	
	public void onSuccess();
	public void onFailure();
}
