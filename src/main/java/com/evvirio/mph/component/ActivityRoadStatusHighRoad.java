/*
 * Shows a fresh HighWayListController view inside a full-screen frame, and swaps in a new one
 * whenever the broadcast named by key u arrives. onCreate builds the first list and then registers
 * HighRoadReceiver. onDestroy unregisters that receiver, so registration and removal stay paired
 * over the activity's life.
 */
package com.evvirio.mph.component;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evvirio.mph.ui.roadstatus.HighWayListController;

import app.common.strings.StringLookup;

/**
 * Highway statuses in a grid coloured by status (HighWayListController, iw/tr), loaded again
 * when a road-status push is broadcast (HighRoadReceiver).
 */
public class ActivityRoadStatusHighRoad extends ActivityBasic2 {
	private FrameLayout container;
	private HighRoadReceiver receiver;

	@Override
	public void initContentView() {
		container = new FrameLayout(this);
		addContentView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMessageBarVisible(false);
		actionBar.setTitle("高速公路");
		reloadData();
		receiver = new HighRoadReceiver(this);
		registerReceiver(receiver, new IntentFilter(StringLookup.get("u")));
	}

	void reloadData() {
		// Clears the previous list before adding the new one, so repeated broadcasts never stack
		// several controllers in the frame.
		container.removeAllViews();
		container.addView(new HighWayListController(this).getRootView());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
