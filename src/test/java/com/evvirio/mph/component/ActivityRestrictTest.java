/*
 * Opens the number-restriction screen the way a user does, through the restriction tile in the
 * hub's grid, after pushing a test restriction to the backend, then waits until the app has stored
 * the new version. The tests check today's restricted tail numbers, the user's matching plates,
 * the saved rules file, the holiday case and the guide page address.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;
import com.evvirio.traffic.activity.MainActivity;

import app.common.strings.StringLookup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.evvirio.mph.ui.restrictnumber")
public class ActivityRestrictTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** Opens the screen after the server's data changed; the update chain saves it and shows it. */
	private ActivityRestrict open(boolean holiday) throws Exception {
		final Context ctx = RuntimeEnvironment.getApplication();
		RestrictFixture.setClock();
		RestrictFixture.login(ctx);
		server.store().updateRestriction(RestrictFixture.restriction(holiday));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// getView builds a fresh tile for each position. Its tag is a TypedArray whose first int
		// names the tile's feature, and every tile matching home_restrict_number is clicked.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View tile = grid.getAdapter().getView(i, null, grid).findViewById(R.id.ItemImage);
			if (((TypedArray) tile.getTag()).getInt(0, -1) == ctx.getResources().getInteger(R.integer.home_restrict_number))
				tile.performClick();
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ActivityRestrict.class.getName(), next.getComponent().getClassName());
		ActivityRestrict activity = Robolectric.buildActivity(ActivityRestrict.class, next).setup().get();
		// Polls the saved limit-number version until it equals the backend's; the default of 1
		// applies while nothing is saved.
		waitUntil(() -> ctx.getSharedPreferences(ctx.getString(R.string.sharedpreferences_name), 0)
				.getInt(ctx.getString(R.string.sharedpreferences_limit_number), 1) == server.store().restrictionVersion());
		return activity;
	}

	private static String numbers(ActivityRestrict a) {
		// Today's numbers sit in the second child of the today block, one view per number carrying
		// it as content description. A single tail 5 yields "5", and a holiday yields "".
		ViewGroup part = (ViewGroup) ((ViewGroup) a.findViewById(R.id.activity_restrict_sun_today_restrict)).getChildAt(1);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < part.getChildCount(); i++)
			b.append(part.getChildAt(i).getContentDescription());
		return b.toString();
	}

	@Test
	public void plateTailMatchingTodayIsShown() throws Exception {
		ActivityRestrict a = open(false);
		ViewGroup plates = (ViewGroup) a.findViewById(R.id.activity_restrict_sun_plate_list);
		assertEquals("5", numbers(a));
		// Only the user's plate whose tail matches today appears, so the list has one entry.
		assertEquals(1, plates.getChildCount());
		assertEquals("京A12345", ((android.widget.TextView) plates.getChildAt(0)).getText().toString());
		// The rules are saved under this file name in app storage.
		assertTrue(a.getFileStreamPath("number_restrict_protocol.xml").exists());
		assertTrue(((ViewGroup) a.findViewById(R.id.week_part)).getChildCount() == 2);
		// The rules tab shows more than one row of descriptions.
		a.findViewById(R.id.restrict_tab_protocol).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.restrict_protocol).getVisibility());
		assertTrue(((ViewGroup) a.findViewById(R.id.restrict_protocol_des)).getChildCount() > 1);
	}

	@Test
	public void holidayHasNoRestriction() throws Exception {
		ActivityRestrict a = open(true);
		ViewGroup today = (ViewGroup) a.findViewById(R.id.activity_restrict_sun_today_restrict);
		// On a holiday, the first child of the today block carries the holiday text and the plate
		// section is hidden.
		assertEquals("测试假日不限行", ((android.widget.TextView) today.getChildAt(0)).getText().toString());
		assertEquals("", numbers(a));
		assertEquals(View.GONE, a.findViewById(R.id.activity_restrict_sun_plate_restrict).getVisibility());
	}

	@Test
	public void guidePageComesFromTheSetting() throws Exception {
		ActivityRestrict a = open(false);
		// The guide page address is the one under the string lookup key restrict_guide.
		assertEquals(StringLookup.get("restrict_guide"), shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl());
	}
}
