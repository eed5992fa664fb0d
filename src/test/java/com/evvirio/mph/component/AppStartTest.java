/*
 * Checks the app's start sequence and the request layer beneath it. The launcher test waits until
 * ActivityStart starts something or finishes, checks the restriction files it wrote and the
 * version it stored, then opens MainActivity, counts its tiles and prints its panels. Another test
 * seeds the store with a restriction and a day, and compares the home action bar's number image
 * and weather fields with the store. The handler test feeds ActivityStart's handler hand-built
 * replies to see which of them lead on to MainActivity. The last test sends requests through
 * RequestHelper and reads the raw replies.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.RequestHelper;
import com.evvirio.mph.util.request.RequestCallback;
import com.evvirio.mph.util.request.RequestResult;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.DrawableIds;
import com.example.trafficmanager3.R;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.strings.StringLookup;

/** The app's start (launcher to MainActivity) and the request round trip it rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** Prints a screen's texts, so that the start command shows what a person would see. */
	static void print(View view, String indent) {
		// The root is always visited, because its indent is empty; below it, a hidden view is
		// skipped together with its whole subtree. For example, print(panel, "") prints a hidden
		// panel's texts but not those of a hidden child.
		if (view.getVisibility() != View.VISIBLE && indent.length() > 0)
			return;
		// Empty texts are left out, so blank labels add no lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + ((TextView) view).getText());
		// Each level adds two spaces to the indent, and that non-empty indent is what brings every
		// child under the visibility check.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}

	@Test
	public void launcherSyncsRestrictionDataAndOpensMainActivityWithTiles() throws Exception {
		final ActivityStart start = Robolectric.setupActivity(ActivityStart.class);
		// The launcher either starts its next activity or finishes, and either one ends the wait.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(start).getNextStartedActivity() != null || start.isFinishing();
			}
		});
		// Both files must be non-empty after the sync; an empty or missing file has length 0 and
		// fails.
		assertTrue(new File(start.getFilesDir(), "number_restrict_protocol.xml").length() > 0);
		assertTrue(new File(start.getFilesDir(), "holiday_date.xml").length() > 0);
		// The version stored locally must equal the server's restriction version once the sync is
		// done.
		assertEquals(server.store().restrictionVersion(), start.getLocalVersion());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the main looper's posted work so that the grid's adapter is filled before the tiles
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		GridView tiles = (GridView) main.findViewById(R.id.gridview);
		assertNotNull(tiles);
		assertEquals(13, tiles.getAdapter().getCount());
		// The left panel is opened before printing because print skips hidden subtrees.
		main.findViewById(R.id.main_left_button).performClick();
		System.out.println("== MainActivity, home tiles and left panel:");
		print(main.getWindow().getDecorView(), "");
		// The right panel is printed as its own root, so print shows its texts even if the panel
		// were hidden.
		main.findViewById(R.id.main_right_button).performClick();
		System.out.println("== right panel:");
		print(main.findViewById(R.id.main_right_panel), "");
	}

	@Test
	public void startShowsTodaysRestrictedNumbersAndWeatherOnTheHomeActionBar() throws Exception {
		MyApplication.sessionToken = "";
		// Fixes the restriction and the server's day, so the restricted-number image expected
		// below is known in advance.
		server.store().updateRestriction(RestrictFixture.restriction(false));
		server.store().today = RestrictFixture.day(0);
		final ActivityStart start = Robolectric.setupActivity(ActivityStart.class);
		waitUntil(start::isFinishing);
		View bar = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.activity_basic_action_bar3);
		final ViewGroup numbers = (ViewGroup) bar.findViewById(R.id.restrict_number);
		final TextView description = (TextView) bar.findViewById(R.id.weatherdescription);
		// The bar fills its number images and weather texts asynchronously, so the test waits
		// until both have appeared.
		waitUntil(() -> numbers.getChildCount() > 0 && description.getText().length() > 0);
		assertEquals(1, numbers.getChildCount());
		assertEquals(R.drawable.restrict_number_3_5, shadowOf(((ImageView) numbers.getChildAt(0)).getDrawable()).getCreatedFromResId());
		JSONObject weather = server.store().data.getJSONObject("weather");
		// The expected weather image is found by reflection: the DrawableIds field named "w_" plus
		// the stored code. A code with no such field throws NoSuchFieldException.
		assertEquals(DrawableIds.class.getField("w_" + weather.getString("code")).getInt(null),
				shadowOf(((ImageView) bar.findViewById(R.id.weatherpic)).getDrawable()).getCreatedFromResId());
		assertEquals(weather.getString("description"), description.getText().toString());
		assertEquals(weather.getString("temperature"), ((TextView) bar.findViewById(R.id.temperature)).getText().toString());
		assertEquals(weather.getString("pm"), ((TextView) bar.findViewById(R.id.pm)).getText().toString());
	}

	/**
	 * Creates ActivityStart without resuming it, and runs its start handler on a single message
	 * that carries the reply under json_result. This lets a test choose the reply instead of
	 * taking it from the server.
	 */
	private ActivityStart replyToStart(String json) {
		ActivityStart start = Robolectric.buildActivity(ActivityStart.class).create().get();
		Message reply = Message.obtain(null, 0);
		reply.getData().putString("json_result", json);
		new StartHandlerCallback(start).handleMessage(reply);
		return start;
	}

	@Test
	public void startHandlerBranchesOnTheVersionReply() throws Exception {
		// With this reply the handler records 9 as remoteVersion and starts no activity yet.
		ActivityStart start = replyToStart("{\"ret\":0,\"massage\":0,\"content\":\"9\"}");
		assertEquals(9, start.remoteVersion);
		assertEquals(null, shadowOf(start).getNextStartedActivity());

		// With content "1", the handler goes straight on to MainActivity.
		start = replyToStart("{\"ret\":0,\"massage\":0,\"content\":\"1\"}");
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		// A reply with ret 1 also leads on to MainActivity, so a failed version reply does not
		// hold the app at its start.
		start = replyToStart("{\"ret\":1,\"massage\":3,\"content\":\"\"}");
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	/** Sends one request through RequestHelper and returns the reply JSON. */
	private String roundTrip(String endpoint, String service, HashMap<String, String> payload) throws Exception {
		// A one-element array lets the callback hand the reply back to the waiting test thread.
		// Failure callbacks write text instead of JSON, so on failure the wait still ends and the
		// caller's JSON parse throws.
		final String[] result = new String[1];
		RequestCallback callback = new RequestCallback() {
			public void onRequestStart() {
			}

			public void onStatusError(Handler h, int status) {
				result[0] = "status " + status;
			}

			public void onOtherFailure(Handler h, int what) {
				result[0] = "failure";
			}

			public void onExceptionThrown(Handler h, Exception e) {
				result[0] = e.toString();
			}

			public void onResultReceived(Handler h, String json, int what, RequestResult r, String tag) {
				result[0] = json;
			}
		};
		// The endpoint and the service are passed by their StringLookup keys.
		RequestHelper.sendRequest(RuntimeEnvironment.getApplication(), StringLookup.get(endpoint), StringLookup.get(service),
				payload, callback, null, 1, false);
		// The request completes on another thread; whichever callback writes first ends the wait.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return result[0] != null;
			}
		});
		return result[0];
	}

	@Test
	public void plainEncryptedAndRefusedRequests() throws Exception {
		HashMap<String, String> login = RequestHelper.createLoginParams("13800000001", "123456", "");
		JSONObject reply = new JSONObject(roundTrip("zq", "te", login));
		assertEquals(0, reply.getInt("ret"));
		// The content field is itself a JSON string that holds the user record.
		JSONObject user = new JSONObject(reply.getString("content"));
		assertEquals("13800000001", user.getJSONObject("basicinfor").getString("phone"));

		// The second request is sent with MyApplication holding the user from the first reply and
		// marked as logged in. The flag is cleared afterwards, so the refused login is sent while
		// logged out.
		MyApplication.setUserInfoFromJson(reply.getString("content"));
		MyApplication.setLoggedIn(true);
		reply = new JSONObject(roundTrip("zq", "ye", RequestHelper.createParams("13800000001")));
		assertEquals(0, reply.getInt("ret"));
		MyApplication.setLoggedIn(false);

		reply = new JSONObject(roundTrip("zq", "te", RequestHelper.createLoginParams("13800000001", "wrong", "")));
		// A wrong password gives ret 1, and ErrorMessages must have a text for the code in the
		// reply's massage field.
		assertEquals(1, reply.getInt("ret"));
		assertNotNull(com.evvirio.mph.errors.ErrorMessages.errorMessages.get(reply.getInt("massage")));
	}
}
