// Stand-in for the traffic-service backend: the user's driving licence. kw/dr shows it, fw/or adds
// it, hw/ar deletes it, ww/vw gives the text of its QR code. "licences" of the data file is the
// licence register; a licence is the user's while its "phone" is the user's, and the user's
// othertype.driverlicences follows.
package com.evvirio.stub.server;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class LicenceServices {
	static void register(Services s) {
		s.add("kw", "dr", true, LicenceServices::show);
		s.add("fw", "or", true, LicenceServices::add);
		s.add("hw", "ar", true, LicenceServices::delete);
		s.add("ww", "vw", true, LicenceServices::qrCode);
	}

	/** The registered licence of this archive number, else (dabh empty) the one bound to phone. */
	static JSONObject licence(Store st, String dabh, String phone) {
		JSONArray all = st.list("licences");
		for (int i = 0; i < all.length(); i++) {
			JSONObject l = all.optJSONObject(i);
			if (dabh.length() > 0 ? dabh.equals(l.optString("dabh")) : phone != null && phone.equals(l.optString("phone")))
				return l;
		}
		return null;
	}

	/** {phone, data: {xm, dabh}} (empty fields: the user's own licence). */
	static Reply show(Call c, Store st) throws Exception {
		JSONObject d = new JSONObject(c.str("data")), l = licence(st, d.optString("dabh").trim(), c.session.phone);
		if (l == null || !c.session.phone.equals(l.optString("phone")))
			return Reply.error(10);
		JSONObject v = ViolationServices.summary(st, "dabh", l.optString("dabh"));
		JSONObject out = new JSONObject().put("ljjf", v.getInt("sumDeduction")).put("wfsm", v.getInt("illegalNum"));
		for (String key : new String[] { "xm", "zjcx", "zt", "dabh", "qfrq", "yxqz", "syyxqz", "syrq" })
			out.put(key, l.optString(key));
		return Reply.ok(out);
	}

	/** {phone, data: {xm, dabh}}: one licence a user; the name must match a registered number. */
	static Reply add(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone), d = new JSONObject(c.str("data"));
		String xm = d.optString("xm").trim(), dabh = d.optString("dabh").trim();
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (xm.isEmpty() || dabh.isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		JSONObject l = licence(st, dabh, null);
		if (licence(st, "", c.session.phone) != null || l != null && l.optString("phone").length() > 0)
			return Reply.error(Reply.RECORD_EXISTS);
		if (l != null && !xm.equals(l.optString("xm")))
			return Reply.error(10);
		if (l == null)
			st.list("licences").put(l = new JSONObject().put("xm", xm).put("dabh", dabh).put("zjcx", "C1").put("zt", "正常"));
		l.put("phone", c.session.phone);
		user.getJSONObject("othertype").put("driverlicences", new JSONArray().put(new JSONObject().put("xm", xm).put("dabh", dabh)));
		st.note("licence " + dabh + " added for " + c.session.phone);
		return Reply.ok("");
	}

	/** {phone, data: {xm, dabh}}: the user's licence leaves the user. */
	static Reply delete(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone), l = licence(st, new JSONObject(c.str("data")).optString("dabh").trim(), c.session.phone);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (l == null || !c.session.phone.equals(l.optString("phone")))
			return Reply.error(10);
		l.put("phone", "");
		user.getJSONObject("othertype").put("driverlicences", new JSONArray());
		st.note("licence " + l.optString("dabh") + " deleted for " + c.session.phone);
		return Reply.ok("");
	}

	/** {xm, dabh} of the user's licence: {messageDabh}, the number and the time it was issued. */
	static Reply qrCode(Call c, Store st) throws Exception {
		JSONObject l = licence(st, c.str("dabh"), null);
		if (l == null || !c.session.phone.equals(l.optString("phone")) || !c.str("xm").equals(l.optString("xm")))
			return Reply.error(10);
		return Reply.ok(new JSONObject().put("messageDabh", l.optString("dabh") + "@" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
	}
}
