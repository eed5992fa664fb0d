/*
 * Exactly one of the four outcome methods runs per request, while onRequestStart runs earlier on
 * the sender's thread, and only when waiting was asked for.
 */
package com.evvirio.mph.util.request;

import android.os.Handler;

/**
 * What RequestHelper reports about one request, on the main thread.
 */
public interface RequestCallback {
	void onRequestStart();

	void onStatusError(Handler dstHandler, int statusCode);

	void onOtherFailure(Handler dstHandler, int what);

	void onExceptionThrown(Handler dstHandler, Exception exception);

	void onResultReceived(Handler dstHandler, String jsonResult, int what, RequestResult requestResult, String tag);
}
