/*
 * Robolectric tests of the online vehicle services: the menu routing to four screens, the plate
 * selection form, the vehicle info update and the laws and guide pages. The forms are checked step
 * by step. Each invalid field shows its own toast, in a fixed order, until the submission
 * succeeds, and the stored record is then read back through TestSupport.server's store. The
 * helpers type text, click and read the latest toast, or name the next started activity.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.find;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import app.common.strings.StringLookup;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.ui.onlinemanagecar.ListViewOnLineManageCar;
import com.example.trafficmanager3.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online services menu, plate choice, vehicle info update, laws and guide. */
@RunWith(RobolectricTestRunner.class)
public class OnlineCarServicesTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	private static String startedClass(Activity a) {
		// This consumes the next started activity, so each call reports the one after the last.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String toastAfterClick(Activity a, int id) {
		a.findViewById(id).performClick();
		// This returns the latest toast, which is an earlier one if the click showed none.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void menuOpensEachEntry() {
		ActivityOnLineManageCar a = Robolectric.setupActivity(ActivityOnLineManageCar.class);
		ListView list = find(a.getWindow().getDecorView(), ListViewOnLineManageCar.class);
		Class<?>[] screens = { ActivitySelectNumExplain.class, ActivityUpdateCarInformation.class,
				ActivityLawsAndRegulations.class, ActivityServiceGuide.class };
		View row = null; // each row after the first is the recycled view of the one before
		for (int i = 0; i < screens.length; i++) {
			// Passing the previous row back as convertView checks that the adapter handles
			// recycled views; each click then passes the position as the id too.
			row = list.getAdapter().getView(i, row, list);
			list.performItemClick(row, i, i);
			assertEquals(screens[i].getName(), startedClass(a));
		}
	}

	@Test
	public void choosesPlateInOfferedRange() throws Exception {
		ActivitySelectNumExplain explain = Robolectric.setupActivity(ActivitySelectNumExplain.class);
		explain.findViewById(R.id.next).performClick();
		final ActivitySelectNumber a = Robolectric.buildActivity(ActivitySelectNumber.class,
				shadowOf(explain).getNextStartedActivity()).setup().get();
		// The test waits for the guide text to show before reading platePrefix, which is then
		// expected to be set.
		waitUntil(() -> a.guideText.getVisibility() == View.VISIBLE);
		assertEquals("津Q", a.platePrefix);
		// With every field empty the form reports it incomplete, before any field is checked.
		assertEquals(a.getString(R.string.toast_error_informatiuon_no_complete), toastAfterClick(a, R.id.sure));
		type(a, R.id.select_number_plate_number, "津Q8A8B8");
		type(a, R.id.select_number_owner_name, "王芳");
		type(a, R.id.select_number_id_card, "120101199003070010");
		type(a, R.id.select_number_vin, "LSVAA4180E2184841");
		type(a, R.id.select_number_engine_number, "E2184841");
		type(a, R.id.select_number_phone, "13800000009");
		// This id card number differs from the accepted one only in its last character, and it is
		// rejected.
		assertEquals(a.getString(R.string.toast_error_identify_card_error), toastAfterClick(a, R.id.sure));
		type(a, R.id.select_number_id_card, "120101199003070013");
		// The VIN differs from the accepted one only in its ninth character, and it is rejected.
		assertEquals(a.getString(R.string.toast_error_vin), toastAfterClick(a, R.id.sure));
		type(a, R.id.select_number_vin, "LSVAA4181E2184841");
		type(a, R.id.select_number_plate_number, "津A8A8B8");
		// A plate whose prefix isn't platePrefix is rejected as the last check.
		assertEquals(a.getString(R.string.toast_error_plate_number_error), toastAfterClick(a, R.id.sure));
		type(a, R.id.select_number_plate_number, "津Q8A8B8");
		a.findViewById(R.id.sure).performClick();
		waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("津Q8A8B8"));
		// After success, the first stored plate selection holds the corrected VIN.
		assertEquals("LSVAA4181E2184841", server.store().list("plateSelections").getJSONObject(0).getString("vin"));
		// Submitting the same plate again is refused because it is already taken.
		a.findViewById(R.id.sure).performClick();
		waitUntil(() -> "车牌被占用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void updatesCarWithOneContactField() throws Exception {
		final ActivityUpdateCarInformation a = Robolectric.setupActivity(ActivityUpdateCarInformation.class);
		a.findViewById(R.id.update_car_information_license_plate_type).performClick();
		ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Row 1 of the type dialog is picked, and the label shows that type once selectedItem is
		// set.
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		waitUntil(() -> a.selectedItem != null);
		assertEquals("小型汽车", a.licensePlateType.getText().toString());
		type(a, R.id.identification_paper_number, "120101199003070013");
		type(a, R.id.car_identification_code, "LSVAA4180E2184841");
		type(a, R.id.update_car_information_license_plate_number, "京A12345");
		type(a, R.id.update_car_information_driver_license_number, "110100123456");
		// The form is still incomplete until the postcode is filled in.
		assertEquals(a.getString(R.string.toast_error_informatiuon_no_complete), toastAfterClick(a, R.id.sure));
		type(a, R.id.update_car_information_postalcode, "300000");
		// With every field filled in, the invalid VIN is the next error.
		assertEquals(a.getString(R.string.toast_error_vin), toastAfterClick(a, R.id.sure));
		type(a, R.id.car_identification_code, "LSVAA4181E2184841");
		a.findViewById(R.id.sure).performClick();
		waitUntil(() -> "车辆信息已更新".equals(ShadowToast.getTextOfLatestToast()));
		// The stored car holds the postcode and the corrected VIN.
		JSONObject car = server.store().list("cars").getJSONObject(0);
		assertEquals("300000", car.getString("postcode"));
		assertEquals("LSVAA4181E2184841", car.getString("vin"));
	}

	@Test
	public void lawsAndGuidePagesStayInTheirViews() {
		ActivityLawsAndRegulations laws = Robolectric.setupActivity(ActivityLawsAndRegulations.class);
		WebView lawsView = find(laws.getWindow().getDecorView(), WebView.class);
		// The laws page loads the looked-up URL as it is, and the guide page loads it with the
		// guide section appended.
		assertEquals(StringLookup.get("ti"), shadowOf(lawsView).getLastLoadedUrl());
		ActivityServiceGuide guide = Robolectric.setupActivity(ActivityServiceGuide.class);
		WebView guideView = find(guide.getWindow().getDecorView(), WebView.class);
		assertEquals(StringLookup.get("ti") + "&section=guide", shadowOf(guideView).getLastLoadedUrl());
		String link = StringLookup.get("ti") + "&section=guide#plate";
		// Each client returns true and loads the link itself, so a tapped link opens in the same
		// WebView instead of being passed on.
		assertTrue(shadowOf(guideView).getWebViewClient().shouldOverrideUrlLoading(guideView, link));
		assertEquals(link, shadowOf(guideView).getLastLoadedUrl());
		assertTrue(shadowOf(lawsView).getWebViewClient().shouldOverrideUrlLoading(lawsView, link));
		assertEquals(link, shadowOf(lawsView).getLastLoadedUrl());
	}
}
