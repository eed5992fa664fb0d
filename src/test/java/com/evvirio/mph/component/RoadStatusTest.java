/*
 * Exercises the road-status screens against the responses that TestSupport's backend rule serves.
 * The home tiles and the hub menu must start each screen class in order, and each screen must load
 * its list, grid, picture or page. Loads finish asynchronously, so the tests poll with waitUntil.
 * Small helpers read the first child of a content area, the class of the next started activity, a
 * grid cell's background colour and the first waterfall item, so tests reach views by position in
 * the layout. Pushes are simulated with broadcasts whose actions come from StringLookup.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.server;
import static com.evvirio.mph.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvirio.mph.TestSupport;
import com.evvirio.mph.appglobal.UserInfoStore;
import com.evvirio.mph.ui.datastruct.ReportData;
import com.evvirio.mph.ui.roadstatus.StructRoadCrossingStatus;
import com.evvirio.traffic.activity.MainActivity;
import com.example.trafficmanager3.R;

import app.common.strings.StringLookup;

import java.net.URL;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The road-status hub and its screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoadStatusTest {
	@Rule
	public final TestRule backend = TestSupport.backend();

	/** The view an ActivityBasic2 screen put in its content area. */
	private static View content(Activity a) {
		// Screens that inflate into activity_basic_content put their main view there first, so
		// child 0 is the list, grid or web view a test needs.
		return ((ViewGroup) a.findViewById(R.id.activity_basic_content)).getChildAt(0);
	}

	private static String next(Activity a) {
		// Takes the next started intent off the queue, so each click must be followed by exactly
		// one call; if nothing was started, the null result fails on getComponent.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static void clickRow(AdapterView<ListAdapter> list, int i) {
		// Builds the row view fresh and passes the index as both position and id.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
	}

	private static int colour(GridView grid, int i) {
		// Assumes each cell's background is a ColorDrawable; any other drawable fails the cast
		// before the colour assertion runs.
		return ((ColorDrawable) grid.getAdapter().getView(i, null, grid).getBackground()).getColor();
	}

	private static View firstWaterfallItem(Activity a) {
		ViewGroup waterfall = (ViewGroup) a.findViewById(R.id.waterfall);
		// Takes the waterfall's last child, that child's first child, and its first child in turn;
		// the click tests use this item as the first entry shown.
		return ((ViewGroup) ((ViewGroup) waterfall.getChildAt(waterfall.getChildCount() - 1)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void homeTilesAndHubMenuOpenEveryRoadScreen() throws Exception {
		Activity home = Robolectric.setupActivity(MainActivity.class);
		GridView tiles = (GridView) home.findViewById(R.id.gridview);
		String[] opened = new String[2];
		for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
			View tile = tiles.getAdapter().getView(i, null, tiles).findViewById(R.id.ItemImage);
			// Each tile's tag is a TypedArray whose index 0 holds the tile type, or -1 if it is
			// absent. Only the two road types are clicked, and opened records surface at index 0
			// and real status at index 1.
			int type = ((TypedArray) tile.getTag()).getInt(0, -1);
			if (type == home.getResources().getInteger(R.integer.home_query_road_surface)
					|| type == home.getResources().getInteger(R.integer.home_road_real_status)) {
				tile.performClick();
				opened[type == home.getResources().getInteger(R.integer.home_query_road_surface) ? 0 : 1] = next(home);
			}
		}
		assertEquals(ActivityRoadStatus.class.getName(), opened[0]);
		assertEquals(ActivityRoadStatusCityRoad.class.getName(), opened[1]);
		ActivityRoadStatus hub = Robolectric.setupActivity(ActivityRoadStatus.class);
		// The order must match the hub menu rows, since row i is expected to start screens[i]; the
		// count check below catches rows that were added or removed.
		Class[] screens = { ActivityRoadStatusCityRoad.class, ActivityRoadStatusHighRoad.class,
				ActivityRoadStatusConstructPromptOld.class, ActivityRoadStatusAreaIntersection.class, ActivityRoadNews.class,
				ActivityRoadStatusCityRoadDetailTest.class, ActivityRoadStatusCityRoadTemp.class,
				ActivityRoadStatusHighRoadTab.class, ActivityRoadStatusHighRoadTabOld.class, ActivityRoadStatusHighRoadTemp.class,
				ActivityRoadStatusHighRoadRequst.class, ActivityRoadNewsRequestOld.class, ActivityCurrentRoadStatus.class,
				ActivityTripCaution.class };
		AdapterView<ListAdapter> menu = (AdapterView<ListAdapter>) content(hub);
		assertEquals(screens.length, menu.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			clickRow(menu, i);
			assertEquals(screens[i].getName(), next(hub));
		}
	}

	@Test
	public void cityRoadsOpenTheirCrossingPictureAndItsFullSize() throws Exception {
		final ActivityRoadStatusCityRoad roads = Robolectric.setupActivity(ActivityRoadStatusCityRoad.class);
		final AdapterView<ListAdapter> list = (AdapterView<ListAdapter>) content(roads);
		// Waits for all four rows to load before reading the text of row 0.
		waitUntil(() -> list.getAdapter().getCount() == 4);
		assertEquals("大丰路北马路段：畅通", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.city_road_des)).getText().toString());
		clickRow(list, 0);
		Intent intent = shadowOf(roads).getNextStartedActivity();
		// Building the detail from the row's intent means it receives whatever extras the list
		// passed.
		ActivityRoadStatusCityRoadDetail detail = Robolectric.buildActivity(ActivityRoadStatusCityRoadDetail.class, intent).setup().get();
		final ViewGroup cells = (ViewGroup) ((ViewGroup) content(detail)).getChildAt(0);
		// Exactly one crossing cell is expected, and its note is filled only after its data loads,
		// so the wait covers both.
		waitUntil(() -> cells.getChildCount() == 1 && ((StructRoadCrossingStatus) cells.getChildAt(0)).getData().note != null);
		assertEquals("2016-05-12 08:31:20", ((StructRoadCrossingStatus) cells.getChildAt(0)).getData().note);
		cells.getChildAt(0).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		final ImageView picture = (ImageView) dialog.findViewById(R.id.bitmap);
		// The picture loads into the dialog asynchronously; clicking it must hide the thumbnail
		// and show the full-size view once that has loaded.
		waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
		picture.performClick();
		final ImageView full = (ImageView) dialog.findViewById(R.id.normal_bitmap);
		waitUntil(() -> full.getVisibility() == View.VISIBLE && full.getDrawable() instanceof BitmapDrawable);
		assertEquals(View.GONE, picture.getVisibility());
	}

	@Test
	public void crossingGridWithItsRoadStatusAndTheRoadTable() throws Exception {
		Intent road = new Intent().putExtra("key", "东北角路段");
		final ActivityRoadStatusCityRoadDetailTest grid = Robolectric.buildActivity(ActivityRoadStatusCityRoadDetailTest.class, road).setup().get();
		// This screen is keyed by a road name in the "key" extra; it must load one crossing and
		// show that road's status text.
		waitUntil(() -> grid.detailList.size() == 1 && "东北角路段：车多行驶缓慢".equals(grid.contentView.getText().toString()));
		final ActivityRoadStatusCityRoadTemp table = Robolectric.setupActivity(ActivityRoadStatusCityRoadTemp.class);
		waitUntil(() -> table.roadStatusList.size() == 4);
	}

	@Test
	public void highwayStatusColoursAndReloadOnRoadStatusPush() throws Exception {
		final ActivityRoadStatusHighRoad high = Robolectric.setupActivity(ActivityRoadStatusHighRoad.class);
		waitUntil(() -> ((GridView) high.findViewById(R.id.datas)).getAdapter() != null);
		GridView grid = (GridView) high.findViewById(R.id.datas);
		// The first three highways show green, yellow and red, so each status the server gives
		// maps to its own colour.
		assertEquals(Color.GREEN, colour(grid, 0));
		assertEquals(Color.YELLOW, colour(grid, 1));
		assertEquals(Color.RED, colour(grid, 2));
		// Changes the first highway's stored status on the server, then sends the broadcast that
		// must make the screen fetch again; cell 0 turning red proves a reload.
		server.store().list("highways").getJSONObject(0).put("status", "0");
		high.sendBroadcast(new Intent(StringLookup.get("u")));
		waitUntil(() -> {
			// The grid is looked up again on every poll, so a view replaced by the reload is still
			// found.
			GridView g = (GridView) high.findViewById(R.id.datas);
			return g.getAdapter() != null && colour(g, 0) == Color.RED;
		});
		final ActivityRoadStatusHighRoadTemp temp = Robolectric.setupActivity(ActivityRoadStatusHighRoadTemp.class);
		waitUntil(() -> ((GridView) content(temp)).getAdapter().getCount() == 4);
		assertEquals(Color.RED, colour((GridView) content(temp), 0));
	}

	@Test
	public void highwayTabsShowPicturesExpresswayPageAndList() throws Exception {
		final ActivityRoadStatusHighRoadTab tab = Robolectric.setupActivity(ActivityRoadStatusHighRoadTab.class);
		final ImageView zoom = (ImageView) tab.findViewById(R.id.zoom_image);
		// Waits until the zoomable image holds a loaded bitmap 480 pixels wide.
		waitUntil(() -> zoom.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) zoom.getDrawable()).getBitmap().getWidth() == 480);
		((RadioButton) tab.findViewById(R.id.high_road_tab_other)).setChecked(true);
		// Checking the other tab loads the expressway page and makes the image controller
		// invisible; checking the image tab again hides the expressway view in turn.
		assertEquals(StringLookup.get("expressway"), shadowOf((WebView) tab.findViewById(R.id.custom_web_view)).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, tab.imageController.getRootView().getVisibility());
		((RadioButton) tab.findViewById(R.id.high_road_tab_image)).setChecked(true);
		assertEquals(View.INVISIBLE, tab.expresswayView.getView().getVisibility());
		final ActivityRoadStatusHighRoadTabOld old = Robolectric.setupActivity(ActivityRoadStatusHighRoadTabOld.class);
		((RadioButton) old.findViewById(R.id.high_road_tab_other)).setChecked(true);
		waitUntil(() -> ((GridView) old.findViewById(R.id.datas)).getAdapter() != null);
		final ActivityRoadStatusHighRoadRequst both = Robolectric.setupActivity(ActivityRoadStatusHighRoadRequst.class);
		final ViewGroup root = (ViewGroup) content(both);
		// The combined screen holds a grid as child 0 and a group as child 1, and each must show
		// four entries.
		waitUntil(() -> ((GridView) root.getChildAt(0)).getAdapter().getCount() == 4
				&& ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).getChildCount() == 4);
	}

	@Test
	public void constructionNoticesFailThenRetryAndOpenTheirPage() throws Exception {
		// With the backend stopped, the first load fails, so the screen shows its refresh prompt
		// with an empty adapter; after a restart, a click on refresh must load both notices.
		TestSupport.stop();
		final ActivityRoadStatusConstructPromptOld notices = Robolectric.setupActivity(ActivityRoadStatusConstructPromptOld.class);
		waitUntil(() -> "点击刷新".equals(notices.refreshView.getText().toString()));
		assertEquals(0, notices.adapter.getCount());
		TestSupport.start();
		notices.refreshView.performClick();
		// The refresh label reads the same after a successful load, so the count of two is what
		// shows success.
		waitUntil(() -> notices.adapter.getCount() == 2 && "点击刷新".equals(notices.refreshView.getText().toString()));
		firstWaterfallItem(notices).performClick();
		Intent page = shadowOf(notices).getNextStartedActivity();
		assertEquals("http://127.0.0.1:18080/page/construction?id=1", page.getStringExtra("url"));
		ActivityRoadStatusConstructPromptDetail detail = Robolectric.buildActivity(ActivityRoadStatusConstructPromptDetail.class, page).setup().get();
		// The detail screen must load exactly the url extra it was given.
		assertEquals(page.getStringExtra("url"), shadowOf((WebView) content(detail)).getLastLoadedUrl());
		// The page the detail screen loads shows that notice and not the other one.
		String shown = new Scanner(new URL(shadowOf((WebView) content(detail)).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(shown, shown.contains("卫津路施工") && !shown.contains("狮子林桥维修"));
	}

	@Test
	public void areaIntersectionsShowThePickedOnesPictureAndStatus() throws Exception {
		final ActivityRoadStatusAreaIntersection area = Robolectric.setupActivity(ActivityRoadStatusAreaIntersection.class);
		final TextView status = (TextView) area.findViewById(R.id.intersection_status);
		waitUntil(() -> area.intersections.size() == 5 && "开放".equals(status.getText().toString())
				&& area.intersectionView.getData().note != null);
		// The container's height is kept at three quarters of the picture view's width, so a width
		// of 480 gives 360.
		assertEquals(area.intersectionView.getWidth() * 3 / 4, area.intersectionContainer.getLayoutParams().height);
		// Picking row 1 must switch the status and the name to the second intersection.
		clickRow((AdapterView<ListAdapter>) area.findViewById(R.id.intersection_list), 1);
		assertEquals("关闭", status.getText().toString());
		assertEquals("东北角路段", ((TextView) area.findViewById(R.id.item_text)).getText().toString());
	}

	@Test
	public void roadNewsFromPushesStartsEmptyAndFromTheServerShowsPictures() throws Exception {
		final ActivityRoadNews news = Robolectric.setupActivity(ActivityRoadNews.class);
		// The list starts empty with nothing stored; inserting an announcement and sending the
		// broadcast must make it reload from the store.
		assertEquals(0, news.newsAdapter.getCount());
		ReportData report = new ReportData();
		report.id = "7";
		report.content = "南京路积水已排除";
		UserInfoStore.getInstance(news).insertAnnouncement(report);
		news.sendBroadcast(new Intent(StringLookup.get("i")));
		waitUntil(() -> news.newsAdapter.getCount() == 1);
		clickRow((AdapterView<ListAdapter>) content(news), 0);
		assertEquals("南京路积水已排除", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		final ActivityRoadNewsRequestOld old = Robolectric.setupActivity(ActivityRoadNewsRequestOld.class);
		// Waits until both server items are loaded and the loading dialog is gone before clicking.
		waitUntil(() -> old.newsAdapter.getCount() == 2 && !old.loader.isShowing());
		firstWaterfallItem(old).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("金钟河大街东行发生追尾事故，占用一条车道。", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		// The clicked item has a picture, so the dialog's bitmap view is visible.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.bitmap).getVisibility());
	}

	@Test
	public void liveStatusAndTripCautionPagesFallBackTo404() throws Exception {
		Activity[] pages = { Robolectric.setupActivity(ActivityCurrentRoadStatus.class), Robolectric.setupActivity(ActivityTripCaution.class) };
		String[] keys = { "fi", "gi" };
		for (int i = 0; i < 2; i++) {
			WebView web = (WebView) pages[i].findViewById(R.id.adjudication_web);
			// Each page first loads a url starting with its configured prefix; an onReceivedError
			// message must switch it to the bundled 404 page.
			assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(StringLookup.get(keys[i])));
			((org.apache.cordova.CordovaInterface) pages[i]).onMessage("onReceivedError", null);
			assertEquals("file:///android_asset/www/404.html", shadowOf(web).getLastLoadedUrl());
		}
	}
}
