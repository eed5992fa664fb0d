/*
 * Checks the report screen of ActivityCurrentNews from start to finish. A GPS fix sits in the
 * shadow LocationManager, and a shadow Geocoder turns any coordinates into one fixed address that
 * the screen must put in its address field. A submit without a photo or text only raises a toast.
 * Each complete submit adds one report to the server store, and the radio button decides whether
 * it is stored as a disclose or a malfunction kind. photoAndSubmit drives the camera round trip
 * and waits for the expected count, so the test can read reports by index in order.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.login;
import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evvirio.mph.TestSupport;
import com.example.trafficmanager3.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Disclose and malfunction reports with the located address and camera photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportTest.OneAddressGeocoder.class)
public class ReportTest {
	/** A geocoder that knows one address, so a fix has an address to show. */
	@Implements(Geocoder.class)
	public static class OneAddressGeocoder {
		/**
		 * Ignores the coordinates and the max count, so every lookup yields the same single
		 * address and the address assertions hold wherever the fix lies.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setAddressLine(0, "天津市南开区长江道");
			return Collections.singletonList(address);
		}
	}

	@Rule
	public final TestRule backend = TestSupport.backend();

	@Before
	public void setUp() throws Exception {
		// JUnit runs the backend rule's setup before this method, so the login can reach the
		// server before each test opens its screen.
		login("13800000001");
	}

	/** Takes a photo through the camera result, types the description and submits the n-th report. */
	private static void photoAndSubmit(ActivityCurrentNews a, int photoId, String text, int n) throws Exception {
		a.contentFrame.findViewById(photoId).performClick();
		// The click must start the camera for a result; capturing that request lets the test
		// answer it with receiveResult under the same intent.
		IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A 4×4 bitmap under the "data" extra mimics the thumbnail a camera returns, which is
		// enough for the screen to hold a photo for that slot.
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		((EditText) a.contentFrame.findViewById(R.id.report_content)).setText(text);
		a.contentFrame.findViewById(R.id.report_submit).performClick();
		// The submit completes asynchronously, so the helper polls until the reports list has
		// exactly n entries; callers pass the count expected after this submit (1, then 2) and can
		// then read entry n-1.
		waitUntil(() -> server.store().list("reports").length() == n);
	}

	@Test
	public void reportsCarryTheLocatedAddressAndPhotos() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The activity needs location permissions to read the last known location; without this
		// grant the address field would never fill.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.13);
		fix.setLongitude(117.2);
		fix.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		final ActivityCurrentNews a = Robolectric.setupActivity(ActivityCurrentNews.class);
		final EditText address = (EditText) a.contentFrame.findViewById(R.id.report_address);
		// The address arrives after setup returns, so the test waits for the field to become
		// non-empty before comparing it.
		waitUntil(() -> address.getText().length() > 0);
		assertEquals("天津市南开区长江道", address.getText().toString());
		a.contentFrame.findViewById(R.id.report_submit).performClick();
		// Nothing has been photographed or typed yet, so this first submit must be rejected with
		// the incomplete-information toast.
		assertEquals(a.getString(R.string.toast_error_informatiuon_no_complete), ShadowToast.getTextOfLatestToast());
		photoAndSubmit(a, R.id.report_photo1, "路口拥堵", 1);
		JSONObject disclose = server.store().list("reports").getJSONObject(0);
		assertEquals("disclose", disclose.getString("kind"));
		assertEquals("天津市南开区长江道", disclose.getString("address"));
		assertTrue(disclose.has("picture1"));
		((RadioButton) a.findViewById(R.id.malfunction)).setChecked(true);
		// With malfunction checked, the next report changes kind, and this time the photo goes
		// into the third slot.
		photoAndSubmit(a, R.id.report_photo3, "护栏损坏", 2);
		JSONObject malfunction = server.store().list("reports").getJSONObject(1);
		assertEquals("malfunction", malfunction.getString("kind"));
		assertEquals("天津市南开区长江道", malfunction.getString("address"));
		// Shows that a report carries only the photos taken for it: the first-slot photo from the
		// earlier report does not appear in the second.
		assertTrue(malfunction.has("picture3") && !malfunction.has("picture1"));
	}
}
