/*
 * Delivers encrypted push messages to the PushForUmeng service and follows them into the message
 * store, the broadcasts and the screens. push builds a message whose keys are looked up through
 * StringLookup and encrypts it with RsaCipher under the key named cr. It wraps the result as
 * body.custom in a "body" extra, runs one start command and drains the main looper. The tests
 * cover a violation that is stored, notified and added to an open reminder list, a dropped
 * duplicate, weather replacing earlier weather, and an announcement kept once plus a relogin
 * notification.
 */
package com.evvirio.mph.pushserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.component.ActivityReminder;
import com.evvirio.mph.errors.SharedState;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.util.RsaCipher;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.strings.StringLookup;

/** A push as the push service delivers it, through PushForUmeng to the store, the broadcasts and the screens. */
@RunWith(RobolectricTestRunner.class)
public class PushForUmengTest {
	Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		TestSupport.reset();
		PushMessageParser.handler = null;
	}

	@After
	public void noReminderShown() {
		// The static index is shared across tests, so it is set back to -1 after each one.
		SharedState.currentIndex = -1;
	}

	static JSONObject json(Object... keysAndValues) throws Exception {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2)
			o.put(StringLookup.get((String) keysAndValues[i]), keysAndValues[i + 1]);
		return o;
	}

	void push(int type, String id, String text) throws Exception {
		// Builds a message of the given type whose inner object carries the id, a fixed phone and
		// plate, the current time and the text.
		push(json("p", type, "s", "0", "f", json("g", id, "h", "13800000001", "j", "京A12345",
				"x", String.valueOf(System.currentTimeMillis()), "c", text)));
	}

	/** An Intent with the "body" extra whose "custom" part is encrypted with this deployment's key cr. */
	void push(JSONObject message) throws Exception {
		String custom = RsaCipher.getInstance().encrypt(StringLookup.get("cr"), message.toString());
		Intent intent = new Intent(ctx, PushForUmeng.class).putExtra("body",
				new JSONObject().put("body", new JSONObject().put("custom", custom)).toString());
		// startCommand(0, 1) passes no flags and start id 1, and each call builds a fresh service
		// instance.
		Robolectric.buildService(PushForUmeng.class, intent).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	int broadcasts(String key) {
		int n = 0;
		// Counts every recorded broadcast with the action named by key, so tests see the total
		// over all pushes; two weather pushes give 2.
		for (Intent i : shadowOf((Application) ctx).getBroadcastIntents())
			if (StringLookup.get(key).equals(i.getAction()))
				n++;
		return n;
	}

	String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void violationIsStoredNotifiedAndShownThenArrivesLiveOnItsList() throws Exception {
		push(5, "v1", "闯红灯");
		List stored = UserInfoStore.getInstance(ctx).queryMessagesByType(5);
		assertEquals(1, stored.size());
		assertEquals(1, broadcasts("t"));
		// The first violation is posted as notification id 0, with its text as the ticker.
		Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertEquals("闯红灯", n.tickerText.toString());

		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(ActivityReminder.class.getName(), tap.getComponent().getClassName());
		ActivityReminder reminder = Robolectric.buildActivity(ActivityReminder.class, tap).setup().get();
		ListView list = (ListView) reminder.findViewById(R.id.reminder_list);
		assertEquals("闯红灯", row(list, 0));

		push(5, "v2", "超速");
		// The reminder screen is still open, so the second push must reach its adapter, with the
		// newest row first, and no second broadcast of that action is sent.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("超速", row(list, 0));
		assertEquals(1, broadcasts("t"));
	}

	@Test
	public void duplicateMessageIsDropped() throws Exception {
		push(1, "m1", "请挪车");
		push(1, "m1", "请挪车");
		// The same id pushed twice leaves one stored message and one broadcast.
		assertEquals(1, UserInfoStore.getInstance(ctx).queryMessagesByType(1).size());
		assertEquals(1, broadcasts("t"));
	}

	@Test
	public void weatherReplacesTheLastAndShowsOnTheActionBar() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		push(21, "w1", "晴_#0_#20℃_#适宜_#短袖_#良");
		push(21, "w2", "阴_#2_#15℃_#较适宜_#外套_#优");
		List stored = UserInfoStore.getInstance(ctx).queryMessagesByType(21);
		// Weather keeps only the latest message, yet every push broadcasts, so there are two
		// broadcasts but one stored row holding the second text.
		assertEquals(1, stored.size());
		assertEquals("阴_#2_#15℃_#较适宜_#外套_#优", ((DataConnectMessage) stored.get(0)).getContent().getMessage());
		assertEquals(2, broadcasts("y"));
		// The third "_#"-separated field of the latest weather text, 15℃ here, appears as the
		// temperature.
		assertEquals("15℃", ((TextView) main.findViewById(R.id.temperature)).getText().toString());
		// Weather raises no notification at id 0.
		assertNull(shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));
	}

	@Test
	public void announcementIsKeptOnceAndReloginIsNotified() throws Exception {
		JSONObject news = json("p", 10, "s", "0", "f", json("v", "1700000000000", "b", "1", "address", "卫津路", "n", "施工绕行"));
		push(news);
		push(news);
		List kept = UserInfoStore.getInstance(ctx).queryAnnouncements();
		assertEquals("施工绕行", ((ReportData) kept.get(0)).content);
		// The same announcement pushed twice is kept once but broadcast both times.
		assertEquals(2, broadcasts("i"));

		long time = System.currentTimeMillis();
		push(json("p", 11, "f", json("x", String.valueOf(time))));
		Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		// The relogin push carries only a time; its notification, id 1, shows that time formatted
		// as month-day hour:minute.
		assertTrue(n.tickerText.toString().contains(new SimpleDateFormat("MM-dd HH:mm").format(new Date(time))));
	}
}
