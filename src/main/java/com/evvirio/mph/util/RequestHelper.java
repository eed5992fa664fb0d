/*
 * Every request runs on a shared cached thread pool, which adds threads as needed, and every
 * outcome is posted to the main looper, so callbacks never run on the worker. Each request ends in
 * exactly one callback: a status error for a non-200 reply, another failure for an empty body, an
 * exception for anything thrown (network, timeout, decryption, decoding), and otherwise the
 * result. The builder methods at the end only pair keys with values in maps.
 */
package com.evvirio.mph.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;

import app.common.strings.StringLookup;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends a service request to the backend off the UI thread and reports the reply to a
 * RequestCallback on the main thread. The form fields come from AppUtils.buildRequestParams; the
 * reply is RSA-decrypted with the "vr" key and URL-decoded as UTF-8.
 */
public class RequestHelper {
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper so deliver works from any thread; the Handler carried in each
	 * Request goes to the callbacks untouched.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** One request as it was sent: what RequestResult hands back for a resend. */
	public static class Request {
		public Context context;
		public String url;
		public HashMap<String, String> params;
		public RequestCallback callback;
		public Handler handler;
		public int what;
		public String tag;
	}

	public static void sendRequest(Context context, String url, String service, Map payload,
			RequestCallback callback, Handler handler, int what, boolean wait) {
		// Map payloads become JSON text first; the tag defaults to null.
		sendRequest(context, url, service, JsonHelper.toJsonString(payload), callback, handler, what, wait, null);
	}

	public static void sendRequest(Context context, String url, String service, Map payload,
			RequestCallback callback, Handler handler, int what, boolean wait, String tag) {
		sendRequest(context, url, service, JsonHelper.toJsonString(payload), callback, handler, what, wait, tag);
	}

	public static void sendRequest(Context context, String url, String service, String payload,
			RequestCallback callback, Handler handler, int what, boolean wait) {
		sendRequest(context, url, service, payload, callback, handler, what, wait, null);
	}

	public static void sendRequest(Context context, String url, String service, String payload,
			RequestCallback callback, Handler handler, int what, boolean wait, String tag) {
		Request request = new Request();
		request.context = context;
		request.url = url;
		// The form fields are built once, here, with the login state of this moment; a resend
		// through RequestResult reuses them as they are.
		request.params = AppUtils.buildRequestParams(service, payload, MyApplication.isLoggedIn());
		request.callback = callback;
		request.handler = handler;
		request.what = what;
		request.tag = tag;
		// onRequestStart runs synchronously on the caller's thread before the request is queued,
		// and only when wait is set and a callback exists.
		if (wait && callback != null)
			callback.onRequestStart();
		execute(request);
	}

	public static void execute(final Request request) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final RequestCallback cb = request.callback;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
					// Either timeout expiring ends in onExceptionThrown.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					StringBuilder form = new StringBuilder();
					// Each key and value is URL-encoded as UTF-8 and the pairs are joined by '&'
					// in HashMap order; a null value is sent empty, so {a="x y", b=null} gives
					// "a=x+y&b=", in some order.
					for (Map.Entry<String, String> e : request.params.entrySet()) {
						if (form.length() > 0)
							form.append('&');
						form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
								.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
					}
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					// getResponseCode waits for the reply; a non-200 status is reported with its
					// code, and the body is never read.
					final int status = conn.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						deliver(new Runnable() {
							public void run() {
								if (cb != null)
									cb.onStatusError(request.handler, status);
							}
						});
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					// read returns -1 at the end of the stream, which ends the loop; the whole
					// body is gathered in memory before decryption.
					for (int n; (n = in.read(buf)) > 0;)
						body.write(buf, 0, n);
					in.close();
					// An empty body cannot be decrypted, so it is reported as a failure carrying
					// the request's what.
					if (body.size() == 0) {
						deliver(new Runnable() {
							public void run() {
								if (cb != null)
									cb.onOtherFailure(request.handler, request.what);
							}
						});
						return;
					}
					// Decryption comes before URL decoding, so the reply must be encrypted text
					// whose plain form is URL-encoded UTF-8.
					final String json = URLDecoder.decode(RsaCipher.getInstance().decrypt(
							StringLookup.get("vr"), body.toString("UTF-8")), "UTF-8");
					// The result carries a RequestResult wrapping this same Request, so the
					// receiver can send it again.
					deliver(new Runnable() {
						public void run() {
							if (cb != null)
								cb.onResultReceived(request.handler, json, request.what, new RequestResult(request), request.tag);
						}
					});
				} catch (final Exception e) {
					// Any exception above lands here, including an encoding or decryption failure,
					// and is handed over as it is.
					deliver(new Runnable() {
						public void run() {
							if (cb != null)
								cb.onExceptionThrown(request.handler, e);
						}
					});
				}
			}
		});
	}

	/**
	 * Every callback goes through here, so all of them run on the main thread in the order they
	 * were posted.
	 */
	private static void deliver(Runnable r) {
		mainHandler.post(r);
	}

	/**
	 * Takes keys and values in turn; a trailing unpaired key is dropped and a repeated key keeps
	 * its last value, so map("a","1","b") gives {a=1}.
	 */
	private static HashMap<String, String> map(String... keysAndValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	/** The usage ping: which function was opened, from which device. */
	public static HashMap<String, String> wrapParams(String funcCode, String pushId) {
		return map("funcode", funcCode, "token", pushId);
	}

	/** One account field: the phone number the account is known by. */
	public static HashMap<String, String> createParams(String phone) {
		return map("phone", phone);
	}

	/** A road-status picture query: a request code and the crossing's address. */
	public static HashMap<String, String> buildParams(String code, String address) {
		return map("code", code, "address", address);
	}

	/** A user's request carrying a JSON text of data. */
	public static HashMap<String, String> buildRequestParams(String phone, String data) {
		return map("phone", phone, "data", data);
	}

	/** A car list operation, "add" or "del", for a user. */
	public static HashMap<String, String> buildCarOperation(String phone, String action) {
		return map("phone", phone, "action", action);
	}

	/** A driving licence: holder's name (xm) and archive number (dabh). */
	public static HashMap<String, String> buildDriverLicenceData(String name, String number) {
		return map("xm", name, "dabh", number);
	}

	/** A violation query for a user: the plate or licence to query and the query password. */
	public static HashMap<String, String> buildQueryParams(String phone, String key, String password) {
		return map("phone", phone, "key", key, "password", password);
	}

	/** A car: engine number, plate, engine number as typed, plate type code, local "0" or non-local "1". */
	public static HashMap<String, String> buildCarParams(String engineNumber, String plateNumber,
			String rawEngineNumber, String carType, String type) {
		return map("enginenum", engineNumber, "platenum", plateNumber, "identitycard", rawEngineNumber,
				"cartype", carType, "type", type);
	}

	public static HashMap<String, String> buildFeedbackParams(String phone, String content) {
		return map("phone", phone, "content", content);
	}

	public static HashMap<String, String> buildNormalInfoMap(String phone, String name, String code) {
		return map("phone", phone, "name", name, "code", code);
	}

	/**
	 * The pushUrl goes out under the key "url".
	 */
	public static HashMap<String, String> createLoginParams(String phone, String password, String pushUrl) {
		return map("phone", phone, "password", password, "url", pushUrl);
	}

	public static HashMap<String, String> buildIntersectionParams(String roadCode, String name, String status) {
		return map("roadcode", roadCode, "name", name, "status", status);
	}

	public static HashMap<String, String> buildMoveCarParams(String id, String phone, String plateNumber,
			String reason, String time) {
		return map("id", id, "phone", phone, "platenum", plateNumber, "reason", reason, "time", time);
	}

	/** What every account request carries: this install's push id. */
	public static HashMap<String, String> getCommonParam() {
		return map("token", AppUtils.getPushRegistrationId(MyApplication.appContext));
	}

	/**
	 * The common fields are added last, so any key they share with phone, password or code
	 * overrides that field; a null common map throws NullPointerException.
	 */
	public static HashMap<String, String> createResetPasswordParams(HashMap<String, String> common, String phone,
			String password, String verifyCode) {
		HashMap<String, String> map = map("phone", phone, "password", password, "code", verifyCode);
		map.putAll(common);
		return map;
	}

	/** A plate number selection. */
	public static HashMap<String, String> buildParams(String plateNumber, String ownerName, String idCardType,
			String idCard, String vin, String engineNumber, String phone, String importType) {
		// All eight arguments are Strings, so a swapped pair still compiles; the key order here
		// fixes which value is sent as which field.
		return map("platenum", plateNumber, "name", ownerName, "idtype", idCardType, "idcard", idCard,
				"vin", vin, "enginenum", engineNumber, "phone", phone, "importtype", importType);
	}

	/** An update of a car's registration details. */
	public static HashMap<String, String> buildParams(String idCardType, String idCard, String vin, String carType,
			String plateNumber, String driverLicence, String phone, String address, String postalCode) {
		return map("idtype", idCardType, "idcard", idCard, "vin", vin, "cartype", carType, "platenum", plateNumber,
				"dabh", driverLicence, "phone", phone, "address", address, "postcode", postalCode);
	}
}
