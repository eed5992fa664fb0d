/*
 * Shows a menu list whose rows are tagged with their typed array. A tap reads the code at index 0
 * and starts the activity stored at that slot of SCREENS. Example: a row whose code is 5 opens
 * ActivityRoadNews.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

/**
 * Road-status hub: the menu of R.array.roadstatuslistview (RoadStatusListAdapter); the code at [0]
 * of a row's typed array picks the screen it opens.
 */
public class ActivityRoadStatus extends ActivityBasic2 implements AdapterView.OnItemClickListener {
	/** The screens by menu code (code 1 first). */
	private static final Class[] SCREENS = { null, ActivityRoadStatusCityRoad.class, ActivityRoadStatusHighRoad.class,
			ActivityRoadStatusConstructPromptOld.class, ActivityRoadStatusAreaIntersection.class, ActivityRoadNews.class,
			ActivityRoadStatusCityRoadDetailTest.class, ActivityRoadStatusCityRoadTemp.class,
			ActivityRoadStatusHighRoadTab.class, ActivityRoadStatusHighRoadTabOld.class,
			ActivityRoadStatusHighRoadTemp.class, ActivityRoadStatusHighRoadRequst.class,
			ActivityRoadNewsRequestOld.class, ActivityCurrentRoadStatus.class, ActivityTripCaution.class };
	LayoutInflater inflater;

	@Override
	public void initContentView() {
		inflater = LayoutInflater.from(this);
		ListView list = new ListView(this);
		list.setAdapter(new RoadStatusListAdapter(this));
		list.setOnItemClickListener(this);
		addContentView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle(getString(R.string.lab_activity_road_status));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes each row view is tagged with its TypedArray; a row with no value at
		// index 0 reads as -1.
		int code = ((TypedArray) view.getTag()).getInt(0, -1);
		// SCREENS holds 15 slots, and slot 0 is null. A code of 0 or below, or of 15 or above,
		// opens nothing. Example: code 14 opens ActivityTripCaution, and code 15 is ignored.
		if (code > 0 && code < SCREENS.length)
			startActivity(new Intent(this, SCREENS[code]));
	}
}
