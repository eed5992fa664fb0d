// Stand-in for the traffic-service backend: one decoded request of the app (fields pq, aq, sq, dq,
// decrypted when the app sent them encrypted) with the session its sq names, if any is live.
package com.evvirio.stub.server;

import org.json.JSONObject;

public final class Call {
	public final String endpoint;
	/** pq: the service code. */
	public final String code;
	/** aq: the payload text, and the same parsed (an empty object when it is not a JSON object). */
	public final String text;
	public final JSONObject payload;
	/** sq: the app id, which is the session token once logged in. */
	public final String appId;
	/** dq: the account code (phone, or company code for a company account). */
	public final String account;
	/** True when the app sent flag=0, i.e. it is not logged in. */
	public final boolean plain;
	/** The live session named by sq (encrypted calls only), else null. */
	public final Store.Session session;

	Call(String endpoint, String code, String text, String appId, String account, boolean plain, Store.Session session) {
		this.endpoint = endpoint;
		this.code = code;
		this.text = text == null ? "" : text;
		JSONObject p;
		try {
			p = this.text.trim().startsWith("{") ? new JSONObject(this.text) : new JSONObject();
		} catch (Exception e) {
			p = new JSONObject();
		}
		this.payload = p;
		this.appId = appId;
		this.account = account;
		this.plain = plain;
		this.session = session;
	}

	/** A payload field as text, "" when absent. */
	public String str(String key) {
		return payload.optString(key, "").trim();
	}

	/** The phone the payload names: "phone", else "userId". */
	public String phone() {
		String p = str("phone");
		return p.length() > 0 ? p : str("userId");
	}
}
