/*
 * Builds a vertical screen that is split evenly between a two-column status grid and a scrolling
 * column of pictures. It then sends two independent requests, whose replies reach
 * HighRoadRequestCallback through the one shared handler under what 1 and what 2. setFirstRoadList
 * and setSecondRoadList are the entry points that fill each half. The grid parses its reply with
 * ActivityRoadStatusHighRoadTemp.highways, so both status screens read the same reply shape.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvirio.mph.ui.roadstatus.HighWayAdapter;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Highway statuses (iw/tr, what 1) in a coloured grid above the latest highway pictures with
 * their times (hq/qe, what 2).
 */
public class ActivityRoadStatusHighRoadRequst extends ActivityBasic2 {
	private HighWayAdapter adapter;
	private LinearLayout pictures;
	/**
	 * Created with the field, so it exists before onCreate sends either request.
	 */
	private Handler handler = new Handler(new HighRoadRequestCallback(this));

	@Override
	public void initContentView() {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		adapter = new HighWayAdapter(this);
		// The grid shows nothing until setFirstRoadList replaces this empty list.
		adapter.setItems(new ArrayList());
		grid.setAdapter(adapter);
		// Both children get height 0 and weight 1, so the grid and the pictures share the screen
		// height equally.
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		ScrollView scroll = new ScrollView(this);
		pictures = new LinearLayout(this);
		pictures.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(pictures);
		root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("高速公路");
		// The what codes (1 for statuses, 2 for pictures) let the one handler tell the replies
		// apart. The last argument is true only for the status request.
		RequestHelper.sendRequest(this, StringLookup.get("iw"), StringLookup.get("tr"), new HashMap(), this, handler, 1, true);
		RequestHelper.sendRequest(this, StringLookup.get("hq"), StringLookup.get("qe"), new HashMap(), this, handler, 2, false);
	}

	void setFirstRoadList(JSONArray roads) {
		adapter.setItems(ActivityRoadStatusHighRoadTemp.highways(roads));
		adapter.notifyDataSetChanged();
	}

	/** Shows the pictures of an hq/qe reply ({pic, time}), each above its time. */
	void setSecondRoadList(JSONArray roads) {
		// Removes earlier pictures, so a later reply replaces the column instead of appending to
		// it.
		pictures.removeAllViews();
		for (int i = 0; i < roads.length(); i++) {
			JSONObject road = roads.optJSONObject(i);
			ImageView picture = new ImageView(this);
			picture.setAdjustViewBounds(true);
			// The pic field holds a Base64 image that is decoded into a bitmap. Each entry adds
			// two views (picture, then time), so 3 entries give 6 children.
			picture.setImageBitmap(AppUtils.decodeBase64Bitmap(road.optString("pic")));
			pictures.addView(picture);
			TextView time = new TextView(this);
			time.setText(road.optString("time"));
			pictures.addView(time);
		}
	}
}
