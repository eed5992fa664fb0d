// Stand-in for the traffic-service backend: the home area's services. cw/kr gives the share content
// {imgUrl, title, content, url}; kq/ee keeps a user's feedback text. (The About screen's version,
// ping 20, is answered by StartServices.ping from data.json "app".)
package com.evvirio.stub.server;

import org.json.JSONObject;

final class HomeServices {
	static void register(Services s) {
		s.add("cw", "kr", false, (c, st) -> Reply.ok(st.data.getJSONObject("share")));
		s.add("kq", "ee", true, HomeServices::feedback);
	}

	static Reply feedback(Call c, Store st) throws Exception {
		if (c.str("content").length() == 0)
			return Reply.error(Reply.BAD_PARAMS);
		st.list("feedback").put(new JSONObject().put("phone", c.session.phone).put("content", c.str("content"))
				.put("time", System.currentTimeMillis()));
		return Reply.ok("");
	}
}
