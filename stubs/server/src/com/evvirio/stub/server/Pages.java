// Stand-in for the traffic-service backend: its plain GETs, the web pages the app's WebViews open
// (/page/<key>?userId=...) and the files of the app-update download (stubs/server/files/).
package com.evvirio.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

final class Pages {
	static final String[][] TITLES = { { "di", "罚款缴纳" }, { "ei", "有奖问答" }, { "fi", "实时路况" }, { "gi", "出行提示" },
			{ "ki", "线路查询" }, { "pi", "交通违法查询" }, { "ri", "交通百事通" }, { "si", "违法处理地点" }, { "ti", "法律法规" },
			{ "wi", "违法处理" }, { "restrict_guide", "限行指南" }, { "expressway", "快速路" },
			{ "construction", "施工提示" } };

	static void page(HttpExchange ex) throws IOException {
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
				.append("</title></head><body><h1>").append(title).append("</h1><p>page ").append(key).append("</p><ul>");
		String query = ex.getRequestURI().getRawQuery();
		if (query != null)
			for (String part : query.split("&")) {
				String[] kv = part.split("=", 2);
				b.append("<li>").append(esc(URLDecoder.decode(kv[0], "UTF-8"))).append(" = ")
						.append(esc(kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "")).append("</li>");
			}
		if (key.equals("ei")) // the award quiz page shares itself through the app's JS interface "android"
			b.append("</ul><button onclick=\"android.share(document.title, '交通安全有奖问答', location.href, '')\">分享</button><ul>");
		b.append("</ul></body></html>");
		send(ex, 200, "text/html; charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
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
