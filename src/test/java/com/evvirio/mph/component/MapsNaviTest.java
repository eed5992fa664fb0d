/*
 * Robolectric tests of driving navigation, bus route query and map detail screens, run under the
 * backend rule. fix sets up the GPS state before a screen is built. pick and searchAndPick drive
 * the address panel's list. planRoute chains them up to the intent the navi screen starts, and two
 * tests reuse it. Results that arrive asynchronously are awaited with waitUntil, polling for state
 * rather than assuming a fixed order.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.evvirio.mph.TestSupport;
import com.evvirio.mph.geo.Point;
import com.evvirio.mph.util.BitmapCache;
import com.example.trafficmanager3.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** Driving navigation with roadside pictures, bus route query, place on map. */
@RunWith(RobolectricTestRunner.class)
public class MapsNaviTest {
	/**
	 * The WEST values are the fix that fix() feeds in, and STATION_LAT is the end latitude
	 * expected for the place found for the station keyword.
	 */
	private static final double WEST_LAT = 39.160320, WEST_LON = 117.164280, STATION_LAT = 39.136510;

	@Rule
	public final TestRule backend = TestSupport.backend();

	/** A GPS fix at the West Station, or no provider and no fix at all. */
	private static void fix(boolean on) {
		Application app = RuntimeEnvironment.getApplication();
		// The permission is granted and the network provider disabled, so GPS is the only source;
		// when on is false, GPS is also disabled and no last location is left, giving no fix at
		// all.
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(WEST_LAT);
		l.setLongitude(WEST_LON);
		// The fix is given the current time, so it carries a current timestamp.
		l.setTime(System.currentTimeMillis());
		lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, on ? l : null);
	}

	private static void pick(ListView list, int position) {
		// The row view is built from the adapter and passed with its position and id, so the
		// list's listener gets the same arguments as from a tap.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	/** Types the keyword into the open address panel, searches and picks the first place found. */
	private static void searchAndPick(View screen, String keyword, boolean searchButton) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.address_listview);
		((EditText) screen.findViewById(R.id.address)).setText(keyword);
		// With searchButton false nothing is clicked, so the search must start from the typed text
		// alone.
		if (searchButton)
			screen.findViewById(R.id.search).performClick();
		// The wait ends only when the first row's title equals the keyword, so rows left by an
		// earlier search can't satisfy it.
		waitUntil(() -> list.getAdapter().getCount() > 0
				&& keyword.equals(((com.evvirio.mph.ui.querycircuit.QueryAddressData) list.getAdapter().getItem(0)).getTitle()));
		pick(list, 0);
	}

	/** Driving navigation up to the route: the end searched (then picked again from the saved addresses), navi tapped. */
	private Intent planRoute() throws Exception {
		fix(true);
		ActivityNavi navi = Robolectric.buildActivity(ActivityNavi.class).setup().get();
		// The route needs a start point, so the wait ends only when the fix has reached
		// startLatLng.
		waitUntil(() -> navi.startLatLng != null);
		navi.endPointButton.performClick();
		// The saved addresses are cleared first, so that after the search, row 0 of the reopened
		// panel is the place just picked.
		navi.clearAddressButton.performClick();
		searchAndPick(navi.getWindow().getDecorView(), "天津站", true);
		navi.endPointButton.performClick();
		pick((ListView) navi.findViewById(R.id.address_listview), 0);
		assertEquals("天津站", navi.endPointButton.getText().toString());
		navi.findViewById(R.id.navi).performClick();
		// The next activity is peeked at while waiting, because getNextStartedActivity consumes
		// it.
		waitUntil(() -> shadowOf(navi).peekNextStartedActivity() != null);
		return shadowOf(navi).getNextStartedActivity();
	}

	@Test
	public void drivingNavigationOpensTheMapFromTheFixToThePlacePicked() throws Exception {
		Intent next = planRoute();
		assertEquals(ActivityNaviMap.class.getName(), next.getComponent().getClassName());
		Bundle coor = next.getBundleExtra("Coor");
		// The start latitude must equal the GPS fix, and the end must equal the searched place.
		assertEquals(WEST_LAT, coor.getDouble("StartLat"), 1e-6);
		assertEquals(STATION_LAT, coor.getDouble("EndLat"), 1e-6);
		assertEquals(117.210430, coor.getDouble("EndLon"), 1e-6);
	}

	@Test
	public void noLocationFixIsToasted() throws Exception {
		fix(false);
		ActivityNavi navi = Robolectric.buildActivity(ActivityNavi.class).setup().get();
		waitUntil(() -> "定位出现异常".equals(ShadowToast.getTextOfLatestToast()));
		// Without a fix a toast is shown, and startLatLng stays null.
		assertNull(navi.startLatLng);
	}

	@Test
	public void searchWithNoResultIsToasted() throws Exception {
		fix(true);
		ActivityNavi navi = Robolectric.buildActivity(ActivityNavi.class).setup().get();
		navi.endPointButton.performClick();
		((EditText) navi.findViewById(R.id.address)).setText("不存在的地方");
		navi.findViewById(R.id.search).performClick();
		waitUntil(() -> navi.getString(R.string.toast_query_circuit_no_result).equals(ShadowToast.getTextOfLatestToast()));
		// After a search with no result the address adapter holds no rows.
		assertEquals(0, navi.addressAdapter.getCount());
	}

	/** The roadside pictures along the route, the sections farther than 100 m from the route left out. */
	@Test
	public void naviMapShowsTheRoadsidePicturesWithin100mOfTheRoute() throws Exception {
		// The map screen is built from planRoute's intent, so it gets the "Coor" bundle with start
		// and end.
		ActivityNaviMap map = Robolectric.buildActivity(ActivityNaviMap.class, planRoute()).setup().get();
		// The wait ends only when the latest dialog's positive button has the expected label;
		// clicking that button is what loads roadPoints.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "是".equals(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> map.roadPoints != null);
		List<String> kept = new ArrayList<String>();
		// roadPoints is read as plain objects, and each one is cast to Point to get its address.
		for (Object p : map.roadPoints)
			kept.add(((Point) p).getAddress());
		assertEquals("[大丰路北马路段, 东北角路段, 狮子林桥路段]", kept.toString());
		AMap aMap = ((MapView) map.findViewById(R.id.navi_map)).getMap();
		// There are three markers, one for each kept section, and index 2 is the last one.
		List<Marker> markers = aMap.getMapScreenMarkers();
		assertEquals(3, markers.size());
		// 狮子林桥路段 is stored as BD-09 39.148175, 117.205480; the map takes it in GCJ-02
		assertEquals(39.142361, markers.get(2).getPosition().latitude, 1e-5);
		assertEquals(117.198899, markers.get(2).getPosition().longitude, 1e-5);
		// the gallery cell fetches its section's picture into the cache
		map.roadPictureAdapter.getView(1, null, map.gallery);
		waitUntil(() -> BitmapCache.getInstance().getBitmap("120104002") != null);
		// a marker tap opens the picture dialog of its section
		aMap.clickMarker(markers.get(2));
		// The wait ends only when the dialog's bitmap view has a drawable, meaning the picture has
		// loaded.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bitmap) != null
				&& ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.bitmap)).getDrawable() != null);
		assertEquals("狮子林桥路段", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void busRouteQueryListsTheRouteAndDrawsItsSteps() throws Exception {
		fix(true);
		ActivityQueryCircuit q = Robolectric.buildActivity(ActivityQueryCircuit.class).setup().get();
		View screen = q.getWindow().getDecorView();
		q.startPointButton.performClick();
		// The saved addresses are cleared, so row 0 after each search is the new result.
		q.clearAddressButton.performClick();
		searchAndPick(screen, "天津西站", false);
		q.endPointButton.performClick();
		searchAndPick(screen, "天津站", false);
		q.findViewById(R.id.query).performClick();
		// The bus path layout becoming visible marks that route results have arrived.
		waitUntil(() -> q.busPathLayout.getVisibility() == View.VISIBLE);
		pick((ListView) q.findViewById(R.id.bus_path_listview), 0);
		assertEquals(View.VISIBLE, q.circuitLayout.getVisibility());
		assertEquals("公交线路", q.busPathTitle.getText().toString());
		assertEquals(2 + 3, q.busPathStepAdapter.getCount()); // start and end rows around walk, ride, walk
		// Four markers are expected on the route map.
		assertEquals(4, ((MapView) q.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
		q.busStepModeButton.performClick();
		assertEquals(View.VISIBLE, q.busPathStepLayout.getVisibility());
		q.siteInfoText.performClick();
		assertEquals(View.VISIBLE, q.siteInfoPanel.getVisibility());
		// The site info panel loads a page from the local server, and the user id is passed as a
		// query parameter.
		String url = shadowOf((WebView) q.findViewById(R.id.web_site_info)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://127.0.0.1:18080/page/ki?userId="));
	}

	@Test
	public void placeOnMapIsMarkedAndItsDetailShownOnATap() throws Exception {
		fix(true);
		// The screen takes the place from the "address" and "title" extras.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityMapDetail.class)
				.putExtra("address", "南开交通事故快速处理中心").putExtra("title", "快速处理");
		ActivityMapDetail detail = Robolectric.buildActivity(ActivityMapDetail.class, i).setup().get();
		AMap aMap = ((MapView) detail.findViewById(R.id.map_detail)).getMap();
		waitUntil(() -> aMap.getMapScreenMarkers().size() == 1);
		Marker marker = aMap.getMapScreenMarkers().get(0);
		assertEquals(39.124020, marker.getPosition().latitude, 1e-6);
		aMap.clickMarker(marker);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		// A marker tap shows a toast with the place's name and address on two lines, and the
		// marker also gets a snippet.
		assertEquals("名称：南开交通事故快速处理中心\n地址：天津市南开区长江道150号", ShadowToast.getTextOfLatestToast());
		assertNotNull(marker.getSnippet());
	}
}
