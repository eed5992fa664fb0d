// Stand-in for the traffic-service backend: one reply, {"ret", "massage", "content"} as the app's
// AppUtils.parseRet/parseMassage/parseContent read it, or a raw body (the restriction XML files).
package com.evvirio.stub.server;

import org.json.JSONObject;

public final class Reply {
	/** massage codes, as the app's ErrorMessages names them. */
	public static final int OK = 0, WRONG_PASSWORD = 2, BAD_PARAMS = 3, WRONG_CODE = 4, USER_EXISTS = 6,
			NO_USER = 7, NOT_LOGGED_IN = 11, ACCOUNT_IN_USE = 16, RECORD_EXISTS = 18, OTHER = 99;

	public final int ret;
	public final int massage;
	public final String content;
	final boolean raw;

	private Reply(int ret, int massage, String content, boolean raw) {
		this.ret = ret;
		this.massage = massage;
		this.content = content;
		this.raw = raw;
	}

	/** Success; content is JSON text (a JSONObject/JSONArray is turned into text) or a plain value. */
	public static Reply ok(Object content) {
		return new Reply(0, OK, content == null ? "" : content.toString(), false);
	}

	public static Reply error(int massage) {
		return new Reply(1, massage, "", false);
	}

	/** A refusal whose reason the app shows: ret 1 with the reason as content. */
	public static Reply refuse(String reason) {
		return new Reply(1, OTHER, reason, false);
	}

	/** A body sent as it is, without the JSON envelope. */
	public static Reply raw(String body) {
		return new Reply(0, OK, body, true);
	}

	String body() throws Exception {
		if (raw)
			return content;
		JSONObject o = new JSONObject();
		o.put("ret", ret);
		o.put("massage", massage);
		o.put("content", content);
		return o.toString();
	}
}
