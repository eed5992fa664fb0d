package com.evvirio.mph.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.stub.server.BackendServer;
import com.evvirio.stub.server.Store;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shared by the restriction tests: the backend stand-in, a logged-in user and dates around today. */
public final class RestrictFixture {
	public static final String PHONE = "13800000001";
	private static BackendServer server;

	/** Waits (up to a minute) while another test run holds the port. */
	public static void start() throws Exception {
		for (int i = 0;; i++)
			try {
				server = BackendServer.start(BackendServer.PORT);
				return;
			} catch (java.net.BindException e) {
				if (i == 300)
					throw e;
				Thread.sleep(200);
			}
	}

	public static void stop() {
		server.stop();
	}

	public static Store server() {
		return server.store();
	}

	/** Logs in the private user whose car is 京A12345, as a finished login leaves the app. */
	public static void login(Context ctx) throws Exception {
		String json = server().userJson(server().user(PHONE), "").toString();
		AppUtils.saveUserFile(ctx, json);
		AppUtils.saveLoginStatus(ctx, true);
		MyApplication.setUserInfoFromJson(json);
		MyApplication.setLoggedIn(true);
	}

	/** Today (GMT+8) plus days, as the restriction XML writes dates. */
	public static String day(int days) {
		SimpleDateFormat f = new SimpleDateFormat("y/M/d");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(System.currentTimeMillis() + days * 86400000L);
	}

	/** The weekend has no restriction, whatever the data says. */
	public static boolean weekday() {
		int d = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).get(Calendar.DAY_OF_WEEK);
		return d != Calendar.SATURDAY && d != Calendar.SUNDAY;
	}

	/** One period around today restricting tail 5 every weekday, with or without a holiday now. */
	public static JSONObject restriction(boolean holiday) throws Exception {
		JSONObject days = new JSONObject();
		for (int d = 2; d <= 6; d++)
			days.put(String.valueOf(d), new JSONArray().put("5"));
		JSONArray holidays = new JSONArray();
		if (holiday)
			holidays.put(new JSONObject().put("start", day(-7)).put("end", day(7)).put("description", "测试假日不限行")
					.put("dates", new JSONArray().put(day(0).substring(day(0).indexOf('/') + 1))));
		return new JSONObject().put("periods", new JSONArray().put(new JSONObject().put("start", day(-7))
				.put("end", day(7)).put("title", "test").put("days", days))).put("holidays", holidays);
	}

	public static void idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
