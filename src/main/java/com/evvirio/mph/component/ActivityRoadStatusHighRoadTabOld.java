/*
 * Uses the same layout and start as ActivityRoadStatusHighRoadTab, but the second tab is labelled
 * 列表 and drives HighWayListController instead of a web page. The picture controller fills the
 * container first. HighRoadTabOldCheckedListener and HighRoadTabOldExpresswayListener are each
 * given this activity, and reach container and both controllers through the package-visible
 * fields.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.roadstatus.HighWayImageController;
import com.evvirio.mph.ui.roadstatus.HighWayListController;

/**
 * Highways in two tabs: the latest highway picture (hq/qe), shown first, and the statuses in a
 * coloured grid (HighWayListController, iw/tr), loaded when its tab is first picked.
 */
public class ActivityRoadStatusHighRoadTabOld extends ActivityBasic2 {
	ViewGroup container;
	HighWayImageController imageController;
	/**
	 * Null until the list tab's listener builds it.
	 */
	HighWayListController listController;
	private View root;

	@Override
	public void initContentView() {
		root = LayoutInflater.from(this).inflate(R.layout.activity_road_status_high_road_tab, null);
		addContentView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		container = (ViewGroup) root.findViewById(R.id.high_road_container);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("高速公路");
		imageController = new HighWayImageController(this);
		// The picture view is the only child at start, which makes the picture tab the one shown
		// first.
		container.addView(imageController.getRootView());
		RadioButton other = (RadioButton) root.findViewById(R.id.high_road_tab_other);
		// The label comes from code, not from the layout shared with the other tab screen.
		other.setText("列表");
		((RadioButton) root.findViewById(R.id.high_road_tab_image)).setOnCheckedChangeListener(new HighRoadTabOldCheckedListener(this));
		other.setOnCheckedChangeListener(new HighRoadTabOldExpresswayListener(this));
	}
}
