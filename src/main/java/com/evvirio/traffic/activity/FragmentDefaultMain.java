/*
 * Hosts the home tiles and the top bar, and keeps its latest instance in a static field so the
 * static update methods, called with no reference to the fragment, can refresh those views. Calls
 * made before the first onCreateView store their data or do nothing.
 */
package com.evvirio.traffic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.ui.UIActionBar3;
import com.evvirio.mph.ui.home.UIHomeHomePart;

/**
 * The centre of the main hub: the weather and restriction bar over the home tiles.
 */
public class FragmentDefaultMain extends Fragment {
	private static FragmentDefaultMain instance;
	private UIActionBar3 actionBar;
	private UIHomeHomePart homePart;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_default_main, container, false);
		actionBar = (UIActionBar3) view.findViewById(R.id.activity_basic_action_bar3);
		homePart = (UIHomeHomePart) view.findViewById(R.id.home_home_part);
		actionBar.init();
		// Set only after init, so a static call never reaches a bar that has not been set up.
		instance = this;
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume picks up badge changes made while another screen was on top.
		homePart.refresh();
	}

	/** A new weather message came: the tiles' badges may have changed too. */
	public static void update(String message) {
		if (instance != null && instance.homePart != null)
			instance.homePart.refresh();
	}

	/** Today's restricted numbers, as the JSON the action bar shows. */
	public static void updateTrafficRule(String json) {
		// Stored first, even when no fragment is shown; the bar's init then reruns only if a view
		// exists.
		MyApplication.sessionToken = json;
		if (instance != null && instance.actionBar != null)
			instance.actionBar.init();
	}
}
