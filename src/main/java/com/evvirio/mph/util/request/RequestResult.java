/*
 * Keeps a reference to the original Request; send passes whichever Request it is given, not
 * necessarily the stored one, to RequestHelper.execute.
 */
package com.evvirio.mph.util.request;

import com.evvirio.mph.util.RequestHelper;

/**
 * The reply's request, kept so that it can be sent again (as after a session renewal).
 */
public class RequestResult {
	private final RequestHelper.Request request;

	public RequestResult(RequestHelper.Request request) {
		this.request = request;
	}

	public RequestHelper.Request getRequest() {
		return request;
	}

	public void send(RequestHelper.Request request) {
		RequestHelper.execute(request);
	}
}
