// Stand-in for the traffic-service backend: the violations recorded against plates and licences
// ("violations" of the data file: platenum or dabh, wfsj time, wfdz place, wfxw act, fkje fine,
// wfjfs points). xq/oe answers per plate (key: one or more plates, comma-separated), xq/pe per
// driving licence (key: archive number), both as the app's violation detail screens read them.
// The web page pi (GET /page/pi?userId=<phone>) lists the violations of that user's cars and licence.
package com.evvirio.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;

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

	/** The pi page: one table per car and per licence of the user named by userId. */
	static void page(HttpExchange ex, Store st) throws java.io.IOException {
		String phone = Pages.param(ex, "userId");
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>交通违法查询</title></head><body><h1>交通违法查询</h1>");
		try {
			synchronized (st) {
				violations(b, st, phone);
				if (st.user(phone) == null)
					b.append("<p>用户不存在</p>");
			}
		} catch (Exception e) {
			b.append("<p>").append(Pages.esc(String.valueOf(e))).append("</p>");
		}
		Pages.send(ex, 200, "text/html; charset=UTF-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The violations of the user's cars and licence, a table each. */
	static void violations(StringBuilder b, Store st, String phone) throws Exception {
		JSONArray cars = CarServices.carsOf(st, phone);
		for (int i = 0; i < cars.length(); i++)
			table(b, cars.getJSONObject(i).optString("platenum"), summary(st, "platenum", cars.getJSONObject(i).optString("platenum")));
		JSONObject l = LicenceServices.licence(st, "", phone);
		if (l != null)
			table(b, l.optString("xm") + " " + l.optString("dabh"), summary(st, "dabh", l.optString("dabh")));
	}

	private static void table(StringBuilder b, String title, JSONObject s) throws Exception {
		b.append("<h2>").append(Pages.esc(title)).append("</h2><p>共").append(s.getInt("illegalNum")).append("条，扣")
				.append(s.getInt("sumDeduction")).append("分，罚款").append(s.getInt("sumForfeit")).append("元</p><table>");
		JSONArray d = s.getJSONArray("details");
		for (int i = 0; i < d.length(); i++) {
			b.append("<tr>");
			for (String k : new String[] { "wfsj", "wfdz", "wfxw", "fkje", "wfjfs" })
				b.append("<td>").append(Pages.esc(d.getJSONObject(i).optString(k))).append("</td>");
			b.append("</tr>");
		}
		b.append("</table>");
	}
}
