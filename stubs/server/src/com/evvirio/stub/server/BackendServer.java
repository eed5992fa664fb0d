// Stand-in for the app's traffic-service backend, on 127.0.0.1: POST /mobilePhoneClient/<endpoint>
// with the form fields pq (service code), aq (JSON payload), sq (app id / session token) and dq
// (account code), RSA-encrypted with the "cr" key unless flag=0; it decrypts them, dispatches on
// (endpoint, service code) to the services of Services, works against its Store and answers
// {ret, massage, content} URL-encoded (UTF-8), RSA-encrypted with "cr" and Base64. It also serves
// GET /mobilePhoneClient/resource/app/<file> and the web pages GET /page/<key>.
package com.evvirio.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackendServer {
	public static final int PORT = 18080;
	static final String BASE = "/mobilePhoneClient/";

	private final HttpServer http;
	private final Store store;
	private final Rsa rsa;
	private final Services services = new Services();
	private final File filesDir;

	/** Starts a server on 127.0.0.1:port (0 picks a free port) with a fresh store from the data file. */
	public static BackendServer start(int port) throws Exception {
		return new BackendServer(port, new File(System.getProperty("server.data", "stubs/server/data.json")));
	}

	private BackendServer(int port, File dataFile) throws Exception {
		store = Store.load(dataFile);
		rsa = Rsa.load();
		filesDir = new File(dataFile.getAbsoluteFile().getParentFile(), "files");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext(BASE, this::serve);
		http.createContext("/page/", ex -> Pages.page(ex, store));
		http.createContext("/page/pi", ex -> ViolationServices.page(ex, store));
		http.start();
		store.note("listening on 127.0.0.1:" + port());
	}

	public void stop() {
		http.stop(0);
		store.note("stopped");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public Store store() {
		return store;
	}

	public List<String> log() {
		return store.log;
	}

	/** The deployment's key pair, for a test that talks the protocol itself. */
	public Rsa rsa() {
		return rsa;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String rest = ex.getRequestURI().getPath().substring(BASE.length());
			if (rest.startsWith("resource/app/")) {
				Pages.file(ex, filesDir, rest.substring("resource/app/".length()));
				return;
			}
			Reply reply = call(rest.replace("/", ""), readForm(ex));
			byte[] body = rsa.encrypt(URLEncoder.encode(reply.body(), "UTF-8")).getBytes(StandardCharsets.US_ASCII);
			Pages.send(ex, 200, "text/plain; charset=UTF-8", body);
		} catch (Exception e) {
			store.note("failed: " + e);
			e.printStackTrace();
			Pages.send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Reply call(String endpoint, Map<String, String> form) {
		boolean plain = "0".equals(form.get("flag"));
		String code, text, appId, account;
		try {
			code = field(form.get("pq"), plain);
			text = field(form.get("aq"), plain);
			appId = field(form.get("sq"), plain);
			account = field(form.get("dq"), plain);
		} catch (Exception e) {
			store.note(endpoint + ": undecryptable fields (" + e + ")");
			return Reply.error(Reply.BAD_PARAMS);
		}
		code = code == null ? "" : code;
		Services.Entry entry = services.find(endpoint, code);
		Store.Session session = plain ? null : store.session(appId);
		Reply reply;
		if (entry == null) {
			reply = Reply.error(Reply.OTHER);
		} else if (entry.needsSession && session == null) {
			reply = Reply.error(Reply.NOT_LOGGED_IN);
		} else {
			try {
				synchronized (store) {
					reply = entry.service.handle(new Call(endpoint, code, text, appId, account, plain, session), store);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply = Reply.error(Reply.OTHER);
			}
		}
		String shown = text == null ? "" : text.length() > 300 ? text.substring(0, 300) + "..." : text;
		store.note(endpoint + "/" + code + (plain ? " plain " : " encrypted ") + shown + (entry == null ? " (no such service)" : "")
				+ " -> ret " + reply.ret + " massage " + reply.massage);
		return reply;
	}

	private String field(String value, boolean plain) throws Exception {
		return plain || value == null || value.isEmpty() ? value : rsa.decrypt(value);
	}

	private static Map<String, String> readForm(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			body.write(buf, 0, n);
		Map<String, String> form = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
		}
		return form;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
	}
}
