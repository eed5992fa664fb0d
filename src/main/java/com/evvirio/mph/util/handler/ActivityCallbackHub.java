/*
 * register builds a new Handler on each call and keeps no reference to it, so the caller owns it;
 * messages sent from any thread reach the listener on the main thread.
 */
package com.evvirio.mph.util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Makes main-thread Handlers that pass their messages on to a MessageListener.
 */
public class ActivityCallbackHub {
	private static ActivityCallbackHub instance;

	public static synchronized ActivityCallbackHub getInstance() {
		if (instance == null)
			instance = new ActivityCallbackHub();
		return instance;
	}

	public Handler register(final MessageListener listener) {
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				listener.handleMessage(msg);
			}
		};
	}
}
