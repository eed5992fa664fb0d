/*
 * Gives the plate-restriction tests one fixed moment and matching data. NOW is noon of the next
 * weekday in GMT+8, setClock moves instrumented clocks to it, and day formats offsets from NOW the
 * way the restriction XML writes dates. saveData writes the two XML files the app reads, and
 * restriction builds equivalent JSON with tail 5 on every weekday. Both cover a period from seven
 * days before NOW to seven days after.
 */
package com.evvirio.mph.component;

import android.content.Context;
import android.os.SystemClock;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/** Shared by the restriction tests: a logged-in user with a car and dates around today. */
public final class RestrictFixture {
	public static final String PHONE = "13800000001";

	/** Logs in the private user whose car is 京A12345, as a finished login leaves the app. */
	public static void login(Context ctx) throws Exception {
		// TestSupport.login returns the user data that is written to the user file; together with
		// the login flag, this leaves the app in the state a finished login would.
		AppUtils.saveUserFile(ctx, TestSupport.login(PHONE));
		AppUtils.saveLoginStatus(ctx, true);
	}

	/** Noon (GMT+8) of the first weekday from now on: the day that the restriction tests live on. */
	public static final long NOW = weekdayNoon();

	/**
	 * Only the hour is set to 12; minutes and seconds stay as they are now. A Saturday steps
	 * through Sunday to Monday noon, so NOW always falls on weekday number 2 to 6.
	 */
	private static long weekdayNoon() {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.set(Calendar.HOUR_OF_DAY, 12);
		while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
			c.add(Calendar.DAY_OF_MONTH, 1);
		return c.getTimeInMillis();
	}

	/**
	 * Sets the clock of the app's classes that a test's Config instruments to NOW (Robolectric hands
	 * them SystemClock's time for System.currentTimeMillis).
	 */
	public static void setClock() {
		SystemClock.setCurrentTimeMillis(NOW);
	}

	/** NOW's day plus days, as the restriction XML writes dates. */
	public static String day(int days) {
		// The pattern y/M/d has no zero padding, so month 3, day 5 prints as year/3/5.
		SimpleDateFormat f = new SimpleDateFormat("y/M/d");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// Adds whole days of 86,400,000 ms each; GMT+8 has no daylight saving, so the result stays
		// at noon.
		return f.format(NOW + days * 86400000L);
	}

	/**
	 * Restriction data as the update saves it: in a period around NOW, tail today on NOW's weekday
	 * and tail others on the other weekdays; with or without a holiday over the period.
	 */
	public static void saveData(Context ctx, String today, String others, boolean holiday) {
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		now.setTimeInMillis(NOW);
		String d0 = day(-7), d1 = day(7);
		StringBuilder p = new StringBuilder("<protocol><item starttime=\"" + d0 + "\" endtime=\"" + d1 + "\">");
		// Calendar numbers weekdays from Sunday=1, so 2 to 6 are Monday to Friday; only NOW's
		// weekday gets the today tail, and the others get the others tail.
		for (int d = 2; d <= 6; d++) {
			String tail = d == now.get(Calendar.DAY_OF_WEEK) ? today : others;
			p.append("<dayitem day=\"" + d + "\" des=\"" + tail + "\"><number>" + tail + "</number></dayitem>");
		}
		// The holiday file is written in both cases, so it always matches this call: either an
		// empty holiday element or one holiday spanning the same period as the restriction.
		AppUtils.saveTextToFile(ctx, p.append("</item></protocol>").toString(), "number_restrict_protocol.xml");
		AppUtils.saveTextToFile(ctx, "<holiday>" + (holiday ? "<item starttime=\"" + d0 + "\" endtime=\"" + d1
				+ "\" description=\"h\"></item>" : "") + "</holiday>", "holiday_date.xml");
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
}
