// Stand-in for the traffic-service backend: the user's cars. lw/fr and lw/gr list them (the app keeps
// type "0" local or "1" non-local), zw/hr checks whether one may be added, gw/pr adds one, jw/sr
// deletes one. "cars" of the data file is the vehicle register; a car is the user's while its
// "phone" is the user's, and the user's othertype.cars follows.
package com.evvirio.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class CarServices {
	/** The deployment's own province: local plates start with it and the app prefixes it. */
	static final String AREA = "津";

	static void register(Services s) {
		s.add("lw", "fr", true, CarServices::list);
		s.add("lw", "gr", true, CarServices::list);
		s.add("zw", "hr", true, CarServices::check);
		s.add("gw", "pr", true, CarServices::add);
		s.add("jw", "sr", true, CarServices::delete);
	}

	/** A plate without the area prefix the app adds ("津A12345" and "A12345" are one car). */
	static String norm(String plate) {
		plate = plate == null ? "" : plate.trim().toUpperCase();
		return plate.startsWith(AREA) ? plate.substring(AREA.length()) : plate;
	}

	/** The registered car of this plate, or null. */
	static JSONObject car(Store st, String plate) {
		JSONArray cars = st.list("cars");
		for (int i = 0; i < cars.length(); i++)
			if (norm(cars.optJSONObject(i).optString("platenum")).equals(norm(plate)))
				return cars.optJSONObject(i);
		return null;
	}

	static JSONArray carsOf(Store st, String phone) {
		JSONArray cars = st.list("cars"), mine = new JSONArray();
		for (int i = 0; i < cars.length(); i++)
			if (phone.equals(cars.optJSONObject(i).optString("phone")))
				mine.put(cars.optJSONObject(i));
		return mine;
	}

	/** At most 3 cars for a personal user, 10 for a company; the refusal text, or null. */
	static String limitText(JSONObject user, Store st) throws Exception {
		boolean company = user.getJSONObject("basicinfor").optInt("usertype") == 3;
		return carsOf(st, Store.phoneOf(user)).length() < (company ? 10 : 3) ? null
				: company ? "单位用户最多添加10辆车" : "个人用户最多添加3辆车";
	}

	static Reply list(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		JSONArray mine = carsOf(st, c.session.phone), out = new JSONArray();
		JSONObject types = st.data.optJSONObject("cartypes");
		for (int i = 0; i < mine.length(); i++) {
			JSONObject car = mine.getJSONObject(i);
			String plate = car.optString("platenum");
			JSONObject v = ViolationServices.summary(st, "platenum", plate);
			out.put(new JSONObject().put("type", car.optString("type", plate.startsWith(AREA) ? "0" : "1"))
					.put("hphm", norm(plate)).put("hpzl", types == null ? car.optString("cartype") : types.optString(car.optString("cartype"), car.optString("cartype")))
					.put("zt", car.optString("zt")).put("yxqz", car.optString("yxqz")).put("wfsm", v.getInt("illegalNum"))
					.put("checkstatus", car.optString("checkstatus", "1")).put("failinfo", car.optString("failinfo")));
		}
		return Reply.ok(out);
	}

	/** {phone, action}: "add" is refused (ret 1, the reason as content) at the car limit. */
	static Reply check(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		String refusal = "add".equals(c.str("action")) ? limitText(user, st) : null;
		return refusal == null ? Reply.ok("") : Reply.refuse(refusal);
	}

	/** {phone, data: {enginenum, platenum, identitycard, cartype, type}}. */
	static Reply add(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone), d = new JSONObject(c.str("data"));
		String plate = d.optString("platenum").trim().toUpperCase(), engine = d.optString("enginenum").trim();
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (norm(plate).isEmpty() || engine.isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		if (limitText(user, st) != null)
			return Reply.error(Reply.OTHER);
		JSONObject car = car(st, plate);
		if (car != null && c.session.phone.equals(car.optString("phone")))
			return Reply.error(Reply.RECORD_EXISTS);
		if (car != null && car.optString("phone").length() > 0)
			return Reply.error(13);
		if (car != null && !engine.equalsIgnoreCase(car.optString("enginenum")))
			return Reply.error(8);
		if (car == null)
			st.list("cars").put(car = new JSONObject().put("platenum", plate).put("zt", "正常").put("yxqz", ""));
		String type = d.optString("type", "0");
		car.put("cartype", d.optString("cartype")).put("enginenum", engine).put("identitycard", d.optString("identitycard"))
				.put("type", type).put("checkstatus", "1".equals(type) ? "0" : "1").put("phone", c.session.phone);
		JSONObject o = user.getJSONObject("othertype");
		o.put("cars", AccountServices.array(o, "cars").put(new JSONObject().put("platenum", plate)
				.put("cartype", d.optString("cartype")).put("enginenum", engine).put("identitycard", d.optString("identitycard"))));
		st.note("car " + plate + " added for " + c.session.phone);
		return Reply.ok("");
	}

	/** {phone, data: {platenum, ...}}: the car leaves the user. */
	static Reply delete(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		String plate = new JSONObject(c.str("data")).optString("platenum");
		JSONObject car = car(st, plate);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (car == null || !c.session.phone.equals(car.optString("phone")))
			return Reply.error(8);
		car.put("phone", "");
		JSONArray cars = AccountServices.array(user.getJSONObject("othertype"), "cars");
		for (int i = cars.length() - 1; i >= 0; i--)
			if (norm(cars.getJSONObject(i).optString("platenum")).equals(norm(plate)))
				cars.remove(i);
		st.note("car " + plate + " deleted for " + c.session.phone);
		return Reply.ok("");
	}
}
