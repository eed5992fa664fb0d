/*
 * Implemented by screens that receive messages on the main thread.
 */
package com.evvirio.mph.util.handler;

import android.os.Message;

/**
 * Receives the messages of a Handler made by ActivityCallbackHub.
 */
public interface MessageListener {
	void handleMessage(Message msg);
}
