/*
 * Sends two requests together. Request 1 fetches every crossing, and updateDetails filters them by
 * the key extra into detailList. Request 2 asks for the status of the keyed road, and updateStatus
 * writes its descriptions into a text line above a two-column grid. Both replies reach
 * CityRoadDetailTestHandler, and each update touches only its own part of the screen.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The crossings of a city road section (extra "key", all without it) as a grid of their pictures, under
 * the road's live status (hq/le).
 */
public class ActivityRoadStatusCityRoadDetailTest extends ActivityBasic2 {
	/**
	 * Crossings on the requested road, rebuilt from each request-1 reply.
	 */
	List detailList = new ArrayList();
	CityRoadDetailTestAdapter detailAdapter;
	TextView contentView;
	private Handler handler = new CityRoadDetailTestHandler(this);

	@Override
	public void initContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		contentView = new TextView(this);
		root.addView(contentView);
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		detailAdapter = new CityRoadDetailTestAdapter(this);
		grid.setAdapter(detailAdapter);
		root.addView(grid);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("路口图片");
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("nw"),
				ActivityRoadStatusCityRoadDetail.sections(), this, handler, 1, true);
		HashMap road = new HashMap();
		// With no key extra, an empty road name is sent.
		road.put("roadname", ActivityRoadStatusCityRoadDetail.key(this));
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("le"), road, this, handler, 2, false);
	}

	void updateDetails(JSONArray details) {
		// Filtering and conversion use the detail screen's helpers, so this grid and that column
		// keep the same crossings.
		detailList.clear();
		for (int i = 0; i < details.length(); i++)
			if (ActivityRoadStatusCityRoadDetail.onRoad(this, details.optJSONObject(i)))
				detailList.add(ActivityRoadStatusCityRoadDetail.crossing(details.optJSONObject(i)));
	}

	/** Shows the status of the roads of the reply, one a line. */
	void updateStatus(JSONArray roads) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < roads.length(); i++)
			text.append(i > 0 ? "\n" : "").append(roads.optJSONObject(i).optString("description"));
		contentView.setText(text);
		// Shown as soon as any status reply arrives, even one with no roads, which then leaves the
		// text empty.
		contentView.setVisibility(View.VISIBLE);
	}
}
