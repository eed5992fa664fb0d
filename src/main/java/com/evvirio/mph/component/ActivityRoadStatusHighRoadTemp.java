/*
 * Shows highway statuses in a two-column grid. reloadData only sends the request, and the grid
 * changes when setRoadData is given the reply array. The receiver registered in onCreate and
 * removed in onDestroy triggers reloads. highways is static so ActivityRoadStatusHighRoadRequst
 * can parse the same reply shape.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.evvirio.mph.ui.roadstatus.HighWayAdapter;
import com.evvirio.mph.ui.roadstatus.HightWayData;
import com.evvirio.mph.util.RequestHelper;

import app.common.strings.StringLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * Highway statuses (iw/tr) in a grid coloured by status, asked again when a road-status push is
 * broadcast (HighRoadTempReceiver).
 */
public class ActivityRoadStatusHighRoadTemp extends ActivityBasic2 {
	private HighWayAdapter adapter;
	/**
	 * Created with the field, so it exists before onCreate's first reloadData sends through it.
	 */
	private Handler handler = new HighRoadTempHandler(this);
	private HighRoadTempReceiver receiver;

	@Override
	public void initContentView() {
		GridView grid = new GridView(this);
		grid.setNumColumns(2);
		adapter = new HighWayAdapter(this);
		// Starts empty, so the grid is blank until the first reply reaches setRoadData.
		adapter.setItems(new ArrayList());
		grid.setAdapter(adapter);
		addContentView(grid, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("高速公路");
		reloadData();
		receiver = new HighRoadTempReceiver(this);
		registerReceiver(receiver, new IntentFilter(StringLookup.get("u")));
	}

	void reloadData() {
		// Sends an empty parameter map under what 1, with the same last argument, true, as the
		// status request in ActivityRoadStatusHighRoadRequst.
		RequestHelper.sendRequest(this, StringLookup.get("iw"), StringLookup.get("tr"), new HashMap(), this, handler, 1, true);
	}

	void setRoadData(JSONArray roads) {
		// Replaces the whole item list rather than merging into it, then tells the grid to redraw.
		adapter.setItems(highways(roads));
		adapter.notifyDataSetChanged();
	}

	/** The highways of an iw/tr reply ({status, name}). */
	static List highways(JSONArray roads) {
		List items = new ArrayList();
		// Builds one HightWayData per array entry, in reply order, and an empty array gives an
		// empty list. optString turns a missing status or name into an empty string. Example:
		// [{status:"1",name:"A"},{status:"2",name:"B"}] yields two items, A then B.
		for (int i = 0; i < roads.length(); i++) {
			HightWayData road = new HightWayData();
			road.setStatus(roads.optJSONObject(i).optString("status"));
			road.setName(roads.optJSONObject(i).optString("name"));
			items.add(road);
		}
		return items;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
