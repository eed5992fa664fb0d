// Stand-in for the traffic-service backend: the start-up services. dw/ir gives the version of the
// restriction data, sw and aw give that data as the number-restriction protocol XML and the holiday
// XML that the app's CalendarXmlParser reads (sent as the whole body, since the app saves the reply
// text as the file), dw/nr gives today's restricted tail numbers from the same data and dw/we the
// weather message of the data file, zq/xr and zq/lr take the push token of a logged-in or guest
// start, uw/rr records a usage ping.
package com.evvirio.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

final class StartServices {
	static final String[] DAY_NAMES = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	static void register(Services s) {
		s.add("dw", "ir", false, (c, st) -> Reply.ok(st.restrictionVersion()));
		s.add("sw", "*", false, (c, st) -> Reply.raw(protocolXml(st)));
		s.add("aw", "*", false, (c, st) -> Reply.raw(holidayXml(st)));
		s.add("dw", "nr", false, StartServices::todayNumbers);
		s.add("dw", "we", false, StartServices::weather);
		s.add("zq", "xr", true, StartServices::loginStart);
		s.add("zq", "lr", false, StartServices::guestStart);
		s.add("uw", "rr", false, StartServices::ping);
	}

	/** Logged-in start: records the device's push token on the user and answers the user. */
	static Reply loginStart(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (c.str("token").length() > 0)
			user.put("token", c.str("token"));
		return Reply.ok(st.userJson(user, c.session.token));
	}

	/** Guest start: keeps the device's push token among the guests. */
	static Reply guestStart(Call c, Store st) throws Exception {
		String token = c.str("token");
		JSONArray guests = st.list("guests");
		for (int i = 0; i < guests.length(); i++)
			if (token.equals(guests.getJSONObject(i).optString("token")))
				return Reply.ok("");
		guests.put(new JSONObject().put("token", token).put("time", System.currentTimeMillis()));
		return Reply.ok("");
	}

	/** Usage ping: which function was opened, by which device (and user, when logged in). */
	static Reply ping(Call c, Store st) throws Exception {
		st.list("usage").put(new JSONObject(c.payload.toString()).put("time", System.currentTimeMillis())
				.put("phone", c.session == null ? "" : c.session.phone));
		// Ping 20 is the About screen, which reads the latest app version from the reply.
		return "20".equals(c.str("funcode")) ? Reply.ok(st.data.getJSONObject("app")) : Reply.ok("");
	}

	/**
	 * {"number": [...]}, as the app's action bar reads it: the numbers of today's weekday in the period
	 * around today, none on a weekend or a holiday (GMT+8, or the store's today).
	 */
	static Reply todayNumbers(Call c, Store st) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("y/M/d");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		Date today = f.parse(st.today != null ? st.today : f.format(new Date()));
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		cal.setTime(today);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		String md = (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DAY_OF_MONTH);
		JSONArray numbers = new JSONArray();
		JSONArray holidays = st.restriction().optJSONArray("holidays"), periods = st.restriction().optJSONArray("periods");
		boolean off = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		for (int i = 0; holidays != null && i < holidays.length(); i++) {
			JSONArray dates = within(f, holidays.getJSONObject(i), today) ? holidays.getJSONObject(i).getJSONArray("dates") : new JSONArray();
			for (int n = 0; n < dates.length(); n++) {
				String[] d = dates.getString(n).split("/");
				off |= md.equals(Integer.parseInt(d[0].trim()) + "/" + Integer.parseInt(d[1].trim()));
			}
		}
		for (int i = 0; !off && periods != null && i < periods.length(); i++)
			if (within(f, periods.getJSONObject(i), today) && periods.getJSONObject(i).getJSONObject("days").has(String.valueOf(day)))
				numbers = periods.getJSONObject(i).getJSONObject("days").getJSONArray(String.valueOf(day));
		return Reply.raw(new JSONObject().put("number", numbers).toString());
	}

	static boolean within(SimpleDateFormat f, JSONObject o, Date day) throws Exception {
		return !day.before(f.parse(o.getString("start"))) && !day.after(f.parse(o.getString("end")));
	}

	/**
	 * The data file's "weather" as the pushed weather message (type 21) that the app stores and shows:
	 * its text is description_#picture number_#temperature_#car wash_#clothing_#pm.
	 */
	static Reply weather(Call c, Store st) throws Exception {
		JSONObject w = st.data.getJSONObject("weather");
		String text = w.optString("description") + "_#" + w.optString("code") + "_#" + w.optString("temperature") + "_#"
				+ w.optString("washcar") + "_#" + w.optString("cloth") + "_#" + w.optString("pm");
		JSONObject content = new JSONObject().put("g", "weather").put("x", String.valueOf(System.currentTimeMillis())).put("c", text);
		return Reply.raw(new JSONObject().put("p", "21").put("s", "0").put("d", "").put("f", content).toString());
	}

	/** <restrict><item starttime endtime><dayitem day des><number/>...</dayitem></item></restrict> */
	static String protocolXml(Store st) throws Exception {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<restrict version=\"")
				.append(st.restrictionVersion()).append("\">\n");
		JSONArray periods = st.restriction().optJSONArray("periods");
		for (int i = 0; periods != null && i < periods.length(); i++) {
			JSONObject p = periods.getJSONObject(i);
			b.append(" <item starttime=\"").append(esc(p.getString("start"))).append("\" endtime=\"").append(esc(p.getString("end")))
					.append("\" title=\"").append(esc(p.optString("title"))).append("\">\n");
			JSONObject days = p.getJSONObject("days");
			List<String> keys = new ArrayList<String>();
			for (Iterator<String> k = days.keys(); k.hasNext();)
				keys.add(k.next());
			Collections.sort(keys);
			for (String day : keys) {
				int d = Integer.parseInt(day);
				b.append("  <dayitem day=\"").append(d).append("\" des=\"").append(d >= 1 && d <= 7 ? DAY_NAMES[d] : "").append("\">");
				JSONArray numbers = days.getJSONArray(day);
				for (int n = 0; n < numbers.length(); n++)
					b.append("<number>").append(esc(numbers.getString(n))).append("</number>");
				b.append("</dayitem>\n");
			}
			b.append(" </item>\n");
		}
		return b.append("</restrict>\n").toString();
	}

	/** <holidays><item starttime endtime description><dayitem><month/><day/></dayitem></item></holidays> */
	static String holidayXml(Store st) throws Exception {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<holidays version=\"")
				.append(st.restrictionVersion()).append("\">\n");
		JSONArray holidays = st.restriction().optJSONArray("holidays");
		for (int i = 0; holidays != null && i < holidays.length(); i++) {
			JSONObject h = holidays.getJSONObject(i);
			b.append(" <item starttime=\"").append(esc(h.getString("start"))).append("\" endtime=\"").append(esc(h.getString("end")))
					.append("\" description=\"").append(esc(h.optString("description"))).append("\">\n");
			JSONArray dates = h.getJSONArray("dates");
			for (int n = 0; n < dates.length(); n++) {
				String[] md = dates.getString(n).split("/");
				b.append("  <dayitem><month>").append(Integer.parseInt(md[0].trim())).append("</month><day>")
						.append(Integer.parseInt(md[1].trim())).append("</day></dayitem>\n");
			}
			b.append(" </item>\n");
		}
		return b.append("</holidays>\n").toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
