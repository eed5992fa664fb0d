/*
 * Screen with a fixed layout and no message bar that issues request 26 when it is created.
 * initContentView hands the layout to the shared inflate helper with full-screen parameters.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

public class ActivityAdjudicationPlace2 extends ActivityBasic2 {
	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		LayoutInflater inflater = LayoutInflater.from(this);
		inflateContentView(inflater, params, R.layout.activity_adjudication_place, 1);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and message bar are set only after super.onCreate has run.
		actionBar.setTitle(getResources().getString(R.string.TrafficCenter));
		messageBar.setVisibility(View.GONE);
		sendRequest(26);
	}
}
