// Stand-in for the traffic-service backend: the violations recorded against plates and licences
// ("violations" of the data file: platenum or dabh, wfsj time, wfdz place, wfxw act, fkje fine,
// wfjfs points). xq/oe answers per plate (key: one or more plates, comma-separated), xq/pe per
// driving licence (key: archive number), both as the app's violation detail screens read them.
package com.evvirio.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class ViolationServices {
	static void register(Services s) {
		s.add("xq", "oe", true, ViolationServices::byPlate);
		s.add("xq", "pe", true, ViolationServices::byLicence);
	}

	/** {illegalNum, sumDeduction, sumForfeit, details} of the violations whose field is value. */
	static JSONObject summary(Store st, String field, String value) throws Exception {
		JSONArray all = st.list("violations"), details = new JSONArray();
		int points = 0, fine = 0;
		for (int i = 0; i < all.length(); i++) {
			JSONObject v = all.getJSONObject(i);
			boolean match = "platenum".equals(field) ? v.has(field) && CarServices.norm(v.optString(field)).equals(CarServices.norm(value))
					: value.length() > 0 && value.equals(v.optString(field));
			if (!match)
				continue;
			points += v.optInt("wfjfs");
			fine += v.optInt("fkje");
			details.put(new JSONObject().put("wfsj", v.optString("wfsj")).put("wfdz", v.optString("wfdz"))
					.put("wfxw", v.optString("wfxw")).put("fkje", v.optString("fkje")).put("wfjfs", v.optString("wfjfs")));
		}
		return new JSONObject().put("illegalNum", details.length()).put("sumDeduction", points).put("sumForfeit", fine)
				.put("details", details);
	}

	/** {phone, key, password}: one entry per plate; a plate not registered fails (massage 8). */
	static Reply byPlate(Call c, Store st) throws Exception {
		JSONArray out = new JSONArray();
		for (String plate : c.str("key").split(",")) {
			JSONObject car = CarServices.car(st, plate);
			if (car == null)
				return Reply.error(8);
			out.put(summary(st, "platenum", car.optString("platenum")).put("platenum", car.optString("platenum")));
		}
		return Reply.ok(out);
	}

	/** {phone, key, password}: the licence's entry; a licence not registered fails (massage 10). */
	static Reply byLicence(Call c, Store st) throws Exception {
		JSONObject licence = LicenceServices.licence(st, c.str("key"), null);
		if (licence == null)
			return Reply.error(10);
		return Reply.ok(new JSONArray().put(summary(st, "dabh", licence.optString("dabh"))
				.put("xm", licence.optString("xm")).put("dabh", licence.optString("dabh"))));
	}
}
