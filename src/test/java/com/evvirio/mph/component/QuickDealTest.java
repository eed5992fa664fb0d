/*
 * Drives the quick accident-handling screens through one user path: the guide screen shows a
 * bundled HTML page, its menu's second row starts the place screen, the first grid cell starts the
 * detail for one district, and that detail's row starts the map screen with the centre's address.
 * Each hop takes the Intent the previous activity started and builds the next activity from it, so
 * the assertions check what travels between screens. A second test checks that a district header
 * opens and closes its rows.
 */
package com.evvirio.mph.component;

import static com.evvirio.mph.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.evvirio.mph.ui.quickdeal.GridViewQuicklyDealPlace;
import com.evvirio.mph.ui.quickdeal.ListViewQuicklyDealSun;
import com.evvirio.mph.ui.quickdeal.StructQuicklyDealDetailItem;
import com.evvirio.mph.ui.quickdeal.StructQuicklyDealDetailListItem;
import com.example.trafficmanager3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Quick accident handling, from the guide page to a place on the map. */
@RunWith(RobolectricTestRunner.class)
public class QuickDealTest {
	@Test
	public void guideLeadsToAPlaceOnTheMap() {
		ActivityQuicklyDealSun sun = Robolectric.setupActivity(ActivityQuicklyDealSun.class);
		View root = sun.getWindow().getDecorView();
		assertEquals("file:///android_asset/quickly_deal_info.html", shadowOf(find(root, WebView.class)).getLastLoadedUrl());
		ListView menu = find(root, ListViewQuicklyDealSun.class);
		// performItemClick needs a row view, so the adapter builds one for position 1 with a null
		// convertView; 1 is passed as both the position and the id.
		menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
		Intent places = shadowOf(sun).getNextStartedActivity();
		ActivityQuicklyDealPlace place = Robolectric.buildActivity(ActivityQuicklyDealPlace.class, places).setup().get();
		GridView grid = find(place.getWindow().getDecorView(), GridViewQuicklyDealPlace.class);
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent area = shadowOf(place).getNextStartedActivity();
		assertEquals("南开区", area.getStringExtra("area"));
		// Building the detail from the captured Intent lets the "area" extra reach it as it would
		// on a device.
		ActivityQuicklyDealPlaceDetail detail = Robolectric.buildActivity(ActivityQuicklyDealPlaceDetail.class, area).setup().get();
		find(detail.getWindow().getDecorView(), StructQuicklyDealDetailItem.class).findViewById(R.id.adjudication_detail_layout).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(ActivityMapDetail.class.getName(), map.getComponent().getClassName());
		assertEquals("南开交通事故快速处理中心", map.getCharSequenceExtra("address").toString());
	}

	@Test
	public void districtListOpensAndCloses() {
		ActivityQuicklyDeal all = Robolectric.setupActivity(ActivityQuicklyDeal.class);
		StructQuicklyDealDetailListItem district = find(all.getWindow().getDecorView(), StructQuicklyDealDetailListItem.class);
		district.findViewById(R.id.area_layout).performClick();
		View rows = district.findViewById(R.id.details_list2);
		// isShown is true only when the rows and every ancestor are visible, so this proves the
		// first click expanded the list and that it holds at least one item.
		assertTrue(rows.isShown() && find(rows, StructQuicklyDealDetailItem.class) != null);
		district.findViewById(R.id.area_layout).performClick();
		assertEquals(View.GONE, rows.getVisibility());
	}
}
