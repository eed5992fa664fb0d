// Stand-in for the traffic-service backend: the home area's services. uw/rr still records every
// usage ping, and answers ping 20 (the About screen) with the latest app version {appname,
// appversionname, appversionexplain}; cw/kr gives the share content {imgUrl, title, content, url};
// kq/ee keeps a user's feedback text.
package com.evvirio.stub.server;

import org.json.JSONObject;

final class HomeServices {
	static void register(Services s) {
		s.add("uw", "rr", false, HomeServices::ping);
		s.add("cw", "kr", false, (c, st) -> Reply.ok(st.data.getJSONObject("share")));
		s.add("kq", "ee", true, HomeServices::feedback);
	}

	static Reply ping(Call c, Store st) throws Exception {
		Reply r = StartServices.ping(c, st);
		return "20".equals(c.str("funcode")) ? Reply.ok(st.data.getJSONObject("app")) : r;
	}

	static Reply feedback(Call c, Store st) throws Exception {
		if (c.str("content").length() == 0)
			return Reply.error(Reply.BAD_PARAMS);
		st.list("feedback").put(new JSONObject().put("phone", c.session.phone).put("content", c.str("content"))
				.put("time", System.currentTimeMillis()));
		return Reply.ok("");
	}
}
