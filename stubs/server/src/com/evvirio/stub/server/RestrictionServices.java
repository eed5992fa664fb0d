// Stand-in for the traffic-service backend: keeps the restriction data that dw/ir, sw, aw and dw/nr serve
// in step with the data file. When the periods or holidays of its "restriction" part differ from
// the last ones seen (kept in the temp folder, so a change made while the server was stopped
// counts too), they are taken in and the version rises; the version never falls below one served.
package com.evvirio.stub.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

final class RestrictionServices {
	static void register(Services s) {
		for (String[] key : new String[][] { { "dw", "ir" }, { "sw", "*" }, { "aw", "*" }, { "dw", "nr" } }) {
			Service served = s.find(key[0], key[1]).service;
			s.add(key[0], key[1], false, (c, st) -> {
				sync(st);
				return served.handle(c, st);
			});
		}
	}

	static void sync(Store st) throws Exception {
		File file = new File(System.getProperty("server.data", "stubs/server/data.json"));
		JSONObject r = new JSONObject(read(file)).optJSONObject("restriction");
		if (r == null)
			return;
		String text = String.valueOf(r.opt("periods")) + String.valueOf(r.opt("holidays"));
		File seen = new File(System.getProperty("java.io.tmpdir"),
				"stub-server-restriction-" + Integer.toHexString(file.getAbsolutePath().hashCode()) + ".json");
		JSONObject last = seen.isFile() ? new JSONObject(read(seen)) : null;
		JSONObject cur = st.restriction();
		int version = st.restrictionVersion();
		if (last != null && !text.equals(last.optString("text"))) {
			JSONObject changed = new JSONObject();
			changed.put("periods", r.opt("periods"));
			changed.put("holidays", r.opt("holidays"));
			st.updateRestriction(changed);
			cur.put("version", Math.max(st.restrictionVersion(), last.optInt("version") + 1));
		} else if (last != null) {
			cur.put("version", Math.max(version, last.optInt("version")));
		}
		if (last == null || !text.equals(last.optString("text")) || last.optInt("version") != st.restrictionVersion())
			Files.write(seen.toPath(), new JSONObject().put("text", text).put("version", st.restrictionVersion())
					.toString().getBytes(StandardCharsets.UTF_8));
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
