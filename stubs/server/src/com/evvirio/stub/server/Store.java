// Stand-in for the traffic-service backend: its store, seeded from data.json and then kept in
// memory (users, the restriction timetable and holidays, and one list per later area), with the
// live sessions, the SMS codes it issued and a log of what it did.
package com.evvirio.stub.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Store {
	public static final class Session {
		public final String token;
		public final String phone;
		long lastSeen = System.currentTimeMillis();

		Session(String token, String phone) {
			this.token = token;
			this.phone = phone;
		}
	}

	/** The whole data file as loaded; areas keep their lists in it (see list). */
	public final JSONObject data;
	/** What the server did, one line each (requests, SMS codes, sessions). */
	public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, Long> smsTimes = new HashMap<String, Long>();
	private final Map<String, String> imageCodes = new HashMap<String, String>();
	final Random random = new SecureRandom();
	/** Idle time after which a session is no longer live. */
	long sessionMillis = Long.getLong("server.sessionMinutes", 30) * 60000L;
	static final long SMS_MILLIS = 10 * 60000L;
	/** The day the services take as today, y/M/d as the restriction data writes dates; null: the date in GMT+8. */
	public String today;

	Store(JSONObject data) {
		this.data = data;
	}

	static Store load(File file) throws Exception {
		return new Store(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
	}

	public void note(String line) {
		log.add(line);
		System.out.println("[server] " + line);
	}

	/** The list of an area ("users", "cars", "licences", "violations", ...), made when absent. */
	public synchronized JSONArray list(String name) {
		JSONArray a = data.optJSONArray(name);
		if (a == null) {
			a = new JSONArray();
			put(data, name, a);
		}
		return a;
	}

	static void put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	// ---- users ----

	/** The user whose phone, or company code, is key; null if none. */
	public synchronized JSONObject user(String key) {
		if (key == null || key.length() == 0)
			return null;
		JSONArray users = list("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.optJSONObject(i);
			if (u != null && (key.equals(phoneOf(u)) || key.equals(companyCodeOf(u))))
				return u;
		}
		return null;
	}

	public static String phoneOf(JSONObject user) {
		JSONObject b = user.optJSONObject("basicinfor");
		return b == null ? "" : b.optString("phone", "");
	}

	static String companyCodeOf(JSONObject user) {
		JSONObject o = user.optJSONObject("othertype"), b = user.optJSONObject("basicinfor");
		return o == null || b == null || b.optInt("usertype") != 3 ? "" : o.optString("companycode", "");
	}

	/** The user as the app's UserInfo.fromJson reads it, with the session token as its "id". */
	public synchronized JSONObject userJson(JSONObject user, String token) throws Exception {
		JSONObject u = new JSONObject(user.toString());
		u.put("id", token == null ? "" : token);
		return u;
	}

	/** A fresh invitation code ("yqm"), six letters and digits. */
	synchronized String newInvitationCode() {
		String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		while (true) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < 6; i++)
				b.append(abc.charAt(random.nextInt(abc.length())));
			boolean used = false;
			JSONArray users = list("users");
			for (int i = 0; i < users.length(); i++)
				used |= b.toString().equals(users.optJSONObject(i).optString("yqm"));
			if (!used)
				return b.toString();
		}
	}

	// ---- sessions ----

	/** Starts a session for the user, ending any earlier one, and returns its token. */
	public synchronized String openSession(JSONObject user) {
		String phone = phoneOf(user);
		endSessions(phone);
		String token = Long.toHexString(random.nextLong() | Long.MIN_VALUE) + Long.toHexString(random.nextLong() | Long.MIN_VALUE);
		sessions.put(token, new Session(token, phone));
		note("session " + token + " opened for " + phone);
		return token;
	}

	/** The live session of this token (touched), or null; an idle one has ended. */
	public synchronized Session session(String token) {
		Session s = token == null ? null : sessions.get(token);
		if (s == null)
			return null;
		long now = System.currentTimeMillis();
		if (now - s.lastSeen > sessionMillis) {
			sessions.remove(token);
			note("session " + token + " of " + s.phone + " expired");
			return null;
		}
		s.lastSeen = now;
		return s;
	}

	public synchronized void endSession(String token) {
		Session s = sessions.remove(token);
		if (s != null)
			note("session " + token + " of " + s.phone + " ended");
	}

	/** Ends every session of this phone (e.g. to make the app's next call meet massage 11). */
	public synchronized void endSessions(String phone) {
		for (Iterator<Session> i = sessions.values().iterator(); i.hasNext();) {
			Session s = i.next();
			if (s.phone.equals(phone)) {
				i.remove();
				note("session " + s.token + " of " + phone + " ended");
			}
		}
	}

	// ---- verification codes ----

	/** Issues a 6-digit SMS code for the phone (valid 10 minutes, good for one use) and logs it. */
	public synchronized String issueSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		smsTimes.put(phone, System.currentTimeMillis());
		note("SMS code for " + phone + ": " + code);
		return code;
	}

	/** The SMS code last issued for the phone and still unused, or null. */
	public synchronized String smsCode(String phone) {
		Long t = smsTimes.get(phone);
		return t == null || System.currentTimeMillis() - t > SMS_MILLIS ? null : smsCodes.get(phone);
	}

	/** True (and the code used up) when code is the phone's live SMS code. */
	public synchronized boolean useSmsCode(String phone, String code) {
		if (code == null || !code.equals(smsCode(phone)))
			return false;
		smsCodes.remove(phone);
		smsTimes.remove(phone);
		return true;
	}

	synchronized void putImageCode(String key, String code) {
		imageCodes.put(key, code);
		note("image code for " + key + ": " + code);
	}

	/** The code last drawn in a verification image for this user, or null. */
	public synchronized String imageCode(String key) {
		return imageCodes.get(key);
	}

	// ---- restriction data ----

	/** {"version", "periods": [...], "holidays": [...]} of the data file. */
	public synchronized JSONObject restriction() {
		JSONObject r = data.optJSONObject("restriction");
		if (r == null) {
			r = new JSONObject();
			put(data, "restriction", r);
		}
		return r;
	}

	public synchronized int restrictionVersion() {
		return restriction().optInt("version", 1);
	}

	/** Replaces the periods and/or holidays (keys of r) and raises the version. */
	public synchronized void updateRestriction(JSONObject r) throws Exception {
		JSONObject cur = restriction();
		for (Iterator<String> k = r.keys(); k.hasNext();) {
			String key = k.next();
			cur.put(key, r.get(key));
		}
		cur.put("version", cur.optInt("version", 1) + 1);
		note("restriction data now version " + cur.getInt("version"));
	}
}
