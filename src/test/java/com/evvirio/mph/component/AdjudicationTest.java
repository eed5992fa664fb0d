/*
 * Runs the fines features as the seeded user 13800000001. The menu leads to three web pages whose
 * addresses carry the phone and, for two of them, the device's push id. The offline directories
 * group places by area, and each place leads to a map. The payment hand-off checks the ID number
 * before starting the external fines screen with the user's details.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.find;
import static com.evvirio.mph.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import app.common.strings.StringLookup;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.ui.adjudication.GridViewadjudicationFine;
import com.evvirio.mph.ui.adjudication.GridViewadjudicationPlace;
import com.evvirio.mph.ui.adjudication.ListViewAdjudicationSun;
import com.evvirio.mph.ui.adjudication.StructAdjudicationDetailItem;
import com.evvirio.mph.ui.adjudication.StructAdjudicationDetailListItem;
import com.evvirio.mph.util.AppUtils;
import com.example.trafficmanager3.R;
import com.inthub.traffic.activity.TrafficFinesActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The fines menu and pages, the offline directories, the payment hand-off. */
@RunWith(RobolectricTestRunner.class)
public class AdjudicationTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	@Before
	public void setUp() throws Exception {
		// Seeds a session directly on the backend instead of going through the login screen, so
		// every screen here sees a logged-in user.
		login("13800000001");
	}

	private static Intent next(Activity a) {
		// Consumes the next started intent; a second call returns what was started after it.
		return shadowOf(a).getNextStartedActivity();
	}

	private static String url(Class<? extends Activity> type) {
		Activity a = Robolectric.setupActivity(type);
		// Finds the first WebView in the screen's tree and the address it was last told to load
		// during setup.
		return shadowOf(find(a.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
	}

	@Test
	public void menuOpensThePagesWithTheFallback() {
		ActivityAdjudicationSun a = Robolectric.setupActivity(ActivityAdjudicationSun.class);
		ListView list = find(a.getWindow().getDecorView(), ListViewAdjudicationSun.class);
		Class<?>[] screens = { ActivityAdjudicationWeb.class, ActivityAdjudicationPlace.class, ActivityAdjudicationFine.class };
		for (int i = 0; i < screens.length; i++) {
			// Positions 1 to 3 are the three pages; position 0 is not one of them.
			list.performItemClick(list.getAdapter().getView(i + 1, null, list), i + 1, i + 1);
			assertEquals(screens[i].getName(), next(a).getComponent().getClassName());
		}
		// The place and fine pages add the push registration id as machineId, while the plain web
		// page carries only the phone.
		String machine = "&machineId=" + AppUtils.getPushRegistrationId(a.getApplicationContext());
		assertEquals(StringLookup.get("wi") + "13800000001", url(ActivityAdjudicationWeb.class));
		assertEquals(StringLookup.get("si") + "13800000001" + machine, url(ActivityAdjudicationPlace.class));
		assertEquals(StringLookup.get("di") + "13800000001" + machine, url(ActivityAdjudicationFine.class));
		ActivityAdjudicationFine fine = Robolectric.setupActivity(ActivityAdjudicationFine.class);
		// A load error on the fines page swaps in the bundled 404 page.
		fine.onMessage("onReceivedError", null);
		assertEquals("file:///android_asset/www/404.html",
				shadowOf(find(fine.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
	}

	/** A grid cell opens its area's list; the first row opens the map with the company it names. */
	private static void checkDirectory(Class<? extends Activity> grid, Class<? extends GridView> gridType,
			Class<? extends Activity> detail) {
		Activity a = Robolectric.setupActivity(grid);
		GridView g = find(a.getWindow().getDecorView(), gridType);
		// Cell 0 opens its area's list, passing 南开区 as the "area" extra.
		g.getAdapter().getView(0, null, g).performClick();
		Intent open = next(a);
		assertEquals(detail.getName(), open.getComponent().getClassName());
		assertEquals("南开区", open.getStringExtra("area"));
		Activity d = Robolectric.buildActivity(detail, open).setup().get();
		StructAdjudicationDetailItem row = find(d.getWindow().getDecorView(), StructAdjudicationDetailItem.class);
		// The row's layout opens the map with an address that names the area.
		row.findViewById(R.id.adjudication_detail_layout).performClick();
		Intent map = next(d);
		assertEquals(ActivityMapDetail.class.getName(), map.getComponent().getClassName());
		assertTrue(map.getCharSequenceExtra("address").toString().contains("南开"));
	}

	@Test
	public void directoriesOpenTheirPlacesOnTheMap() {
		checkDirectory(ActivityAdjudicationPlace2.class, GridViewadjudicationPlace.class, ActivityAdjudicationPayPlaceDetail.class);
		checkDirectory(ActivityAdjudicationFine2.class, GridViewadjudicationFine.class, ActivityAdjudicationFinePlaceDetail.class);
		Activity all = Robolectric.setupActivity(ActivityAdjudicationPayPlace.class);
		StructAdjudicationDetailListItem area = find(all.getWindow().getDecorView(), StructAdjudicationDetailListItem.class);
		// An area row toggles its details list: the first click shows the rows and the second
		// hides them.
		area.findViewById(R.id.area_layout).performClick();
		View rows = area.findViewById(R.id.details_list2);
		assertTrue(rows.isShown() && find(rows, StructAdjudicationDetailItem.class) != null);
		area.findViewById(R.id.area_layout).performClick();
		assertEquals(View.GONE, rows.getVisibility());
	}

	@Test
	public void paymentHandsOffToTheFinesApp() {
		// As on a device, starting a screen that the manifest does not declare fails.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ActivityAdjudicationPrompt prompt = Robolectric.setupActivity(ActivityAdjudicationPrompt.class);
		prompt.findViewById(R.id.accept).performClick();
		// Accepting the prompt starts the info screen, which fills in the phone from the logged-in
		// user.
		ActivityAdjudicationInfo info = Robolectric.buildActivity(ActivityAdjudicationInfo.class, next(prompt)).setup().get();
		assertEquals("13800000001", info.phoneInput.getText().toString());
		// With the ID field empty, the incomplete-information toast is shown.
		info.findViewById(R.id.enter).performClick();
		assertEquals(info.getString(R.string.toast_error_informatiuon_no_complete), ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.id)).setText("120101199013070013");
		// This number differs from the accepted one in a single digit and is rejected as invalid.
		info.findViewById(R.id.enter).performClick();
		assertEquals(info.getString(R.string.toast_error_identify_card_error), ShadowToast.getTextOfLatestToast());
		((EditText) info.findViewById(R.id.id)).setText("120101199003070013");
		info.findViewById(R.id.enter).performClick();
		Intent out = next(info);
		assertEquals(TrafficFinesActivity.class.getName(), out.getComponent().getClassName());
		// The extras carry the phone, the ID number and the nickname; JF_JDBH is sent empty, and
		// the info screen finishes.
		assertEquals("13800000001", out.getStringExtra("JF_Tel"));
		assertEquals("120101199003070013", out.getStringExtra("JF_IDCard"));
		assertEquals("张伟", out.getStringExtra("JF_NickName"));
		assertEquals("", out.getStringExtra("JF_JDBH"));
		assertTrue(info.isFinishing());
		// With activity checking on, this setup succeeds only if the fines screen is declared in
		// the manifest.
		Robolectric.buildActivity(TrafficFinesActivity.class, out).setup();
	}
}
