/*
 * Requests every crossing with the shared payload, keeps those whose address matches the key
 * extra, and adds one picture cell for each to a scrolling vertical column. Its static helpers
 * key, sections, onRoad and crossing are reused by the intersection and grid screens, so all three
 * read the same reply the same way. Tapping a cell rebuilds its data as a CurrentRoadStatus and
 * opens the dialog.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.datastruct.CurrentRoadStatus;
import com.evvirio.mph.ui.datastruct.RoadDetail;
import com.evvirio.mph.ui.roadstatus.RoadStatusDialogBuilder;
import com.evvirio.mph.ui.roadstatus.StructRoadCrossingStatus;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The crossings of one city road section (extra "key", its address; every crossing without it,
 * hq/nw), each with its latest picture (StructRoadCrossingStatus); a tap on a crossing opens its picture dialog.
 */
public class ActivityRoadStatusCityRoadDetail extends ActivityBasic2 implements View.OnClickListener {
	private LinearLayout crossings;
	private Handler handler = new CityRoadDetailHandler(this);

	@Override
	public void initContentView() {
		ScrollView scroll = new ScrollView(this);
		crossings = new LinearLayout(this);
		crossings.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(crossings);
		addContentView(scroll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		// A fixed title is used when no key was passed or the key is empty.
		actionBar.setTitle(key(this).length() > 0 ? key(this) : "路口图片");
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("nw"), sections(), this, handler, 1, true);
	}

	/** The road the screen shows, "" for all. */
	static String key(ActivityBasic2 screen) {
		String key = screen.getIntent().getStringExtra("key");
		return key == null ? "" : key;
	}

	/** The hq/nw payload asking for every crossing. */
	static HashMap sections() {
		HashMap params = new HashMap();
		// An empty sectionId is the only parameter, and the same map is rebuilt on each call.
		// Filtering by road happens on the device, in onRoad.
		params.put("sectionId", "");
		return params;
	}

	/** Whether a crossing of the reply is on the road the screen shows (its address is the key). */
	static boolean onRoad(ActivityBasic2 screen, JSONObject item) {
		// An empty key accepts every item. Example: the key "A Rd" keeps an item whose address is
		// exactly "A Rd" and drops "a rd" or "B Rd".
		return key(screen).length() == 0 || key(screen).equals(item.optString("address"));
	}

	/** A crossing of an hq/nw reply: its place is the name, its road code the address of its picture. */
	static RoadDetail crossing(JSONObject item) {
		RoadDetail detail = new RoadDetail();
		// The fields cross over: name gets the reply's address, while address gets its roadcode,
		// which is what status lookups key on.
		detail.name = item.optString("address");
		detail.address = item.optString("roadcode");
		return detail;
	}

	void updateDetails(JSONArray details) {
		// Each reply rebuilds the column from scratch, so repeated replies never stack duplicate
		// cells.
		crossings.removeAllViews();
		for (int i = 0; i < details.length(); i++) {
			if (!onRoad(this, details.optJSONObject(i)))
				continue;
			// The root of the inflated layout must be a StructRoadCrossingStatus, or the cast
			// throws ClassCastException.
			StructRoadCrossingStatus cell = (StructRoadCrossingStatus) View.inflate(this,
					R.layout.struct_roadstatuscityroaddetail_test_grid_item, null);
			cell.setData(crossing(details.optJSONObject(i)));
			cell.setOnClickListener(this);
			crossings.addView(cell);
		}
	}

	@Override
	public void onClick(View v) {
		// Reads back the RoadDetail the cell was given in updateDetails.
		RoadDetail detail = ((StructRoadCrossingStatus) v).getData();
		CurrentRoadStatus status = new CurrentRoadStatus();
		status.setName(detail.name);
		// The road code goes into the start-station field, and the place name into the name field,
		// of the status handed to the dialog builder.
		status.setStartStation(detail.address);
		new RoadStatusDialogBuilder(this).setRoadStatus(status).buildDialog().show();
	}
}
