// Stand-in for the traffic-service backend: the roadside sections with their latest picture
// ("roadPictures" of the data file: roadcode, address, coorx/coory in BD-09 latitude/longitude,
// createTime, imgStr; a section without imgStr shows the shared "roadPicture" placeholder).
// hq/nw lists the sections (all of them, or the one sectionId names); hq/bw answers the picture of
// the section or crossing the address field names (a roadcode or an address; code 0 thumbnail,
// 1 full size: the same stored picture).
package com.evvirio.stub.server;

import org.json.JSONArray;
import org.json.JSONObject;

final class RoadsideServices {
	static void register(Services s) {
		s.add("hq", "nw", false, RoadsideServices::sections);
		s.add("hq", "bw", false, RoadsideServices::picture);
	}

	static Reply sections(Call c, Store st) throws Exception {
		JSONArray all = st.list("roadPictures"), out = new JSONArray();
		String id = c.str("sectionId");
		for (int i = 0; i < all.length(); i++) {
			JSONObject r = all.getJSONObject(i);
			if (id.isEmpty() || id.equals(r.optString("roadcode")))
				out.put(new JSONObject().put("coorx", r.optString("coorx")).put("coory", r.optString("coory"))
						.put("address", r.optString("address")).put("roadcode", r.optString("roadcode")));
		}
		return Reply.ok(out);
	}

	static Reply picture(Call c, Store st) throws Exception {
		String key = c.str("address");
		JSONArray all = st.list("roadPictures");
		for (int i = 0; !key.isEmpty() && i < all.length(); i++) {
			JSONObject r = all.getJSONObject(i);
			if (key.equals(r.optString("roadcode")) || key.equals(r.optString("address")))
				return Reply.ok(new JSONArray().put(new JSONObject().put("createTime", r.optString("createTime"))
						.put("imgStr", r.optString("imgStr", st.data.optString("roadPicture")))));
		}
		return Reply.error(Reply.BAD_PARAMS);
	}
}
