/*
 * A RequestCallback in which all five methods have empty bodies, so results, start notices, status
 * errors, exceptions and other failures passed to it are dropped.
 */
package com.evvirio.mph.component;

import android.os.Handler;

import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

class BasicRequestCallback implements RequestCallback {

	final ActivityBasic basic;
	
	BasicRequestCallback(ActivityBasic basic){
		this.basic=basic;
	}
	
	/**
	 * Returns without posting to the handler, so no message reaches it from here.
	 */
	@Override
	public void onResultReceived(Handler handler, String result,
			int operationType, RequestResult requestResult, String dataCode) {
	}

	@Override
	public void onStatusError(Handler handler, int statusCode) {
	}

	@Override
	public void onRequestStart() {
	}

	@Override
	public void onExceptionThrown(Handler handler, Exception exception) {
	}

	@Override
	public void onOtherFailure(Handler handler, int errorCode) {
	}

}
