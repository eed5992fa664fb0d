// Stand-in for the traffic-service backend: its plain GETs, the web pages the app's WebViews open
// (/page/<key>?userId=...), built from the store and the request, and the files of the app-update
// download (stubs/server/files/).
package com.evvirio.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class Pages {
	static final String[][] TITLES = { { "di", "罚款缴纳" }, { "ei", "有奖问答" }, { "fi", "实时路况" }, { "gi", "出行提示" },
			{ "ki", "线路查询" }, { "pi", "交通违法查询" }, { "ri", "交通百事通" }, { "si", "违法处理地点" }, { "ti", "法律法规" },
			{ "wi", "违法处理" }, { "restrict_guide", "限行指南" }, { "expressway", "快速路" },
			{ "construction", "施工提示" } };

	static void page(HttpExchange ex, Store st) throws IOException {
		String key = ex.getRequestURI().getPath().substring("/page/".length());
		String title = null;
		for (String[] t : TITLES)
			if (t[0].equals(key))
				title = t[1];
		if (title == null) {
			send(ex, 404, "text/plain; charset=UTF-8", ("no page " + key).getBytes(StandardCharsets.UTF_8));
			return;
		}
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(title)
				.append("</title></head><body><h1>").append(title).append("</h1>");
		try {
			synchronized (st) {
				switch (key) {
				case "construction":
					notices(b, st.list("constructions"), "id", param(ex, "id"));
					break;
				case "fi":
					table(b, st.list("roads"), "description");
					break;
				case "gi":
					notices(b, st.list("constructions"), null, null);
					notices(b, st.list("roadNews"), null, null);
					break;
				case "restrict_guide":
					JSONArray periods = st.restriction().optJSONArray("periods");
					for (int i = 0; periods != null && i < periods.length(); i++) {
						JSONObject p = periods.getJSONObject(i), days = p.getJSONObject("days");
						b.append("<h2>").append(esc(p.optString("title"))).append("</h2><p>")
								.append(esc(p.optString("start") + " - " + p.optString("end"))).append("</p><table>");
						for (Iterator<String> d = days.keys(); d.hasNext();) {
							String day = d.next();
							b.append("<tr><td>").append(esc(day)).append("</td>");
							for (int n = 0; n < days.getJSONArray(day).length(); n++)
								b.append("<td>").append(esc(days.getJSONArray(day).getString(n))).append("</td>");
							b.append("</tr>");
						}
						b.append("</table>");
					}
					table(b, st.restriction().optJSONArray("holidays"), "description", "start", "end");
					break;
				case "expressway":
					table(b, st.list("highways"), "name", "status");
					break;
				default: // ti, ri, ei, ki, si, di, wi: their entries in the data file's "pages" (of the request's section)
					JSONObject pages = st.data.optJSONObject("pages");
					notices(b, pages == null ? null : pages.optJSONArray(key), "section", param(ex, "section"));
					if (key.matches("[sdw]i") && !param(ex, "userId").isEmpty())
						ViolationServices.violations(b, st, param(ex, "userId"));
				}
				if (key.equals("ei")) { // the award quiz page shares itself through the app's JS interface "android"
					JSONObject s = st.data.optJSONObject("quizShare");
					b.append("<button onclick=\"").append(esc("android.share(document.title, " + JSONObject.quote(s.optString("content"))
							+ ", location.href, " + JSONObject.quote(s.optString("imgUrl")) + ")")).append("\">")
							.append(esc(s.optString("label"))).append("</button>");
				}
			}
		} catch (Exception e) {
			b.append("<p>").append(esc(String.valueOf(e))).append("</p>");
		}
		b.append("</body></html>");
		send(ex, 200, "text/html; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The request's query parameter, URL-decoded; "" when absent. */
	static String param(HttpExchange ex, String name) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		for (String part : (query == null ? "" : query).split("&"))
			if (part.startsWith(name + "="))
				return URLDecoder.decode(part.substring(name.length() + 1), "UTF-8");
		return "";
	}

	/** Title, time and content of each item whose field is value (every item when field is null). */
	private static void notices(StringBuilder b, JSONArray items, String field, String value) {
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject n = items.optJSONObject(i);
			if (field == null || value.equals(n.optString(field)))
				b.append("<h2>").append(esc(n.optString("title"))).append("</h2><p>").append(esc(n.optString("time")))
						.append("</p><p>").append(esc(n.optString("content"))).append("</p>");
		}
	}

	/** One row per item, one cell per field. */
	private static void table(StringBuilder b, JSONArray items, String... fields) {
		b.append("<table>");
		for (int i = 0; items != null && i < items.length(); i++) {
			b.append("<tr>");
			for (String f : fields)
				b.append("<td>").append(esc(items.optJSONObject(i).optString(f))).append("</td>");
			b.append("</tr>");
		}
		b.append("</table>");
	}

	/** One file of dir, or the names of its files (one a line) when name is empty. */
	static void file(HttpExchange ex, File dir, String name) throws IOException {
		if (name.isEmpty()) {
			String[] names = dir.list();
			names = names == null ? new String[0] : names;
			Arrays.sort(names);
			send(ex, 200, "text/plain; charset=UTF-8", String.join("\n", names).getBytes(StandardCharsets.UTF_8));
			return;
		}
		File f = new File(dir, name);
		if (name.contains("/") || name.contains("..") || !f.isFile())
			send(ex, 404, "text/plain; charset=UTF-8", ("no file " + name).getBytes(StandardCharsets.UTF_8));
		else
			send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", Files.readAllBytes(f.toPath()));
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
