// Stand-in for the traffic-service backend: the online car services and reports. rw/he gives the
// plate range offered for choosing, rw/be takes a chosen plate, rw/ne updates a registered car's
// details, cq/ae records a move-car request for the plate's owner, rw/me lists the intersections and
// rw/qr sets one's status (kept in intersectionStatuses, which the road status pages read), hq/ge and hq/ve take road (disclose) and facility (malfunction) reports.
package com.evvirio.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class BusinessServices {
	static final String[] PLATE_FIELDS = { "platenum", "name", "idtype", "idcard", "vin", "enginenum", "phone", "importtype" };

	static void register(Services s) {
		s.add("rw", "he", false, (c, st) -> Reply.ok(st.data.optString("plateRange")));
		s.add("rw", "be", false, BusinessServices::selectPlate);
		s.add("rw", "ne", false, BusinessServices::updateCar);
		s.add("cq", "ae", true, BusinessServices::moveCar);
		s.add("rw", "me", true, BusinessServices::intersections);
		s.add("rw", "qr", true, BusinessServices::setIntersection);
		s.add("hq", "ge", false, (c, st) -> report(c, st, "disclose"));
		s.add("hq", "ve", false, (c, st) -> report(c, st, "malfunction"));
	}

	/** A plate in the offered range, not registered nor chosen before, for a VIN not used yet. */
	static Reply selectPlate(Call c, Store st) throws Exception {
		JSONObject choice = new JSONObject();
		for (String f : PLATE_FIELDS) {
			if (c.str(f).isEmpty())
				return Reply.error(Reply.BAD_PARAMS);
			choice.put(f, c.str(f));
		}
		String plate = c.str("platenum").toUpperCase();
		if (!plate.startsWith(st.data.optString("plateRange")))
			return Reply.error(15);
		JSONArray chosen = st.list("plateSelections");
		for (int i = 0; i < chosen.length(); i++) {
			if (chosen.getJSONObject(i).optString("platenum").equalsIgnoreCase(plate))
				return Reply.error(13);
			if (chosen.getJSONObject(i).optString("vin").equalsIgnoreCase(c.str("vin")))
				return Reply.error(14);
		}
		if (CarServices.car(st, plate) != null)
			return Reply.error(13);
		chosen.put(choice.put("time", System.currentTimeMillis()));
		return Reply.ok("号牌" + plate + "已为您保留，请在7日内携带证件办理登记");
	}

	/** The registered car of platenum and cartype gets the owner's ID, VIN, licence and contact fields. */
	static Reply updateCar(Call c, Store st) throws Exception {
		JSONObject car = CarServices.car(st, c.str("platenum"));
		if (car == null || !car.optString("cartype").equals(c.str("cartype")))
			return Reply.error(8);
		if (car.has("vin") && !car.optString("vin").equalsIgnoreCase(c.str("vin")))
			return Reply.error(8);
		for (String f : new String[] { "idtype", "idcard", "vin", "dabh", "address", "postcode" })
			if (!c.str(f).isEmpty())
				car.put(f, c.str(f));
		if (!c.str("phone").isEmpty())
			car.put("contactphone", c.str("phone"));
		return Reply.ok("车辆信息已更新");
	}

	/** The request goes to the messages of the user the plate is registered to. */
	static Reply moveCar(Call c, Store st) throws Exception {
		JSONObject car = CarServices.car(st, c.str("platenum"));
		if (car == null || st.user(car.optString("phone")) == null)
			return Reply.error(9);
		st.list("messages").put(new JSONObject().put("phone", car.optString("phone")).put("type", "movecar")
				.put("from", c.session.phone).put("platenum", car.optString("platenum"))
				.put("reason", c.str("reason")).put("time", c.str("time")));
		return Reply.ok("");
	}

	/** The status entry of roadcode in intersectionStatuses, made (open) when absent. */
	static JSONObject status(Store st, String roadcode) throws Exception {
		JSONArray all = st.list("intersectionStatuses");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).optString("roadcode").equals(roadcode))
				return all.getJSONObject(i);
		JSONObject x = new JSONObject().put("roadcode", roadcode).put("status", "0");
		all.put(x);
		return x;
	}

	/** content [{roadcode, area, roaddes, status}] ("0" is open) as a JSON array, which is how the app parses it. */
	static Reply intersections(Call c, Store st) throws Exception {
		JSONArray all = st.list("intersections"), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject x = new JSONObject(all.getJSONObject(i).toString());
			out.put(x.put("status", status(st, x.optString("roadcode")).optString("status")));
		}
		return Reply.raw(new JSONObject().put("ret", 0).put("massage", Reply.OK).put("content", out).toString());
	}

	/** {roadcode, name, status}: status "0" opens a listed intersection, any other closes it. */
	static Reply setIntersection(Call c, Store st) throws Exception {
		JSONArray all = st.list("intersections");
		for (int i = 0; i < all.length(); i++)
			if (all.getJSONObject(i).optString("roadcode").equals(c.str("roadcode")))
				return Reply.ok(status(st, c.str("roadcode")).put("status", "0".equals(c.str("status")) ? "0" : "1")
						.put("statusname", c.str("name")));
		return Reply.error(Reply.BAD_PARAMS);
	}

	/** {phone, address, content, picture1..3}: address and content are required. */
	static Reply report(Call c, Store st, String kind) throws Exception {
		if (c.str("address").isEmpty() || c.str("content").isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		JSONObject r = new JSONObject(c.payload.toString()).put("kind", kind).put("time", System.currentTimeMillis());
		st.list("reports").put(r);
		return Reply.ok("");
	}
}
