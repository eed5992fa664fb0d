// Stand-in for the traffic-service backend: road status. hq/le lists the city road sections and
// their status (one by "roadname", the section's address in "roadPictures"), hq/ce the crossings'
// open ("0") or closed status, iw/tr the highway statuses, hq/qe the highway pictures (placeholders
// the server draws, PNG in Base64), hq/ie the construction notices and hq/xe the road news (both in
// the app's ReportData shape). The crossings and their pictures (hq/nw, hq/bw) are RoadsideServices'.
// le, ce, ie and xe are served on the endpoint (hq) of their siblings.
package com.evvirio.stub.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class RoadServices {
	static void register(Services s) {
		s.add("hq", "le", false, (c, st) -> select(st.list("roads"), "roadname", c.str("roadname"), "cityname", "roadname", "roadstatus", "description"));
		s.add("hq", "ce", false, (c, st) -> select(st.list("intersectionStatuses"), "roadcode", "", "roadcode", "status"));
		s.add("iw", "tr", false, (c, st) -> select(st.list("highways"), "name", "", "status", "name"));
		s.add("hq", "qe", false, RoadServices::highwayPictures);
		s.add("hq", "ie", false, (c, st) -> reports(st.list("constructions"), "construction"));
		s.add("hq", "xe", false, (c, st) -> reports(st.list("roadNews"), null));
	}

	/** The items whose key field equals value (all when value is empty), with the named fields only. */
	static Reply select(JSONArray items, String key, String value, String... fields) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i), o = new JSONObject();
			if (!value.isEmpty() && !value.equals(item.optString(key)))
				continue;
			for (String f : fields)
				o.put(f, item.optString(f));
			out.put(o);
		}
		return Reply.ok(out);
	}

	static Reply highwayPictures(Call c, Store st) throws Exception {
		JSONArray pictures = st.list("highwayPictures"), out = new JSONArray();
		for (int i = 0; i < pictures.length(); i++) {
			JSONObject p = pictures.getJSONObject(i);
			out.put(new JSONObject().put("pic", image(p.optString("name") + p.optString("time"), 480)).put("time", p.optString("time")));
		}
		return Reply.ok(out);
	}

	/** Reports as the app reads them: {p, a, s, d, f: {v, b, address, n, m[, url]}}, m drawn when "picture". */
	static Reply reports(JSONArray items, String page) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject r = items.getJSONObject(i);
			JSONObject f = new JSONObject().put("v", r.optString("id")).put("b", "1").put("address", r.optString("address"))
					.put("n", r.optString("content")).put("m", r.optBoolean("picture") ? image(r.optString("id") + r.optString("title"), 320) : "");
			if (page != null)
				f.put("url", "http://127.0.0.1:" + BackendServer.PORT + "/page/" + page + "?id=" + r.optString("id"));
			out.put(new JSONObject().put("p", r.optString("type")).put("a", "").put("s", r.optString("title")).put("d", r.optString("time")).put("f", f));
		}
		return Reply.ok(out);
	}

	/** A placeholder picture (PNG, Base64), width by three quarters of it, its colours drawn from seed. */
	static String image(String seed, int width) throws Exception {
		BufferedImage img = new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		int h = seed.hashCode();
		g.setColor(new Color(h & 0x7f7f7f | 0x404040));
		g.fillRect(0, 0, width, width * 3 / 4);
		g.setColor(new Color(~h & 0xffffff));
		g.fillRect(width / 8, width * 3 / 8, width * 3 / 4, width / 16);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
