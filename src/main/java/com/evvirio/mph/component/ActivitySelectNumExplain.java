/*
 * Shows the inflated rules layout full-screen, with the number-selection title and the message bar
 * hidden. The next button's listener is given this activity so it can move on.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

/**
 * 自编自选号牌须知: the rules text; "next" opens ActivitySelectNumber.
 */
public class ActivitySelectNumExplain extends ActivityBasic2 {

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		View layout = LayoutInflater.from(this).inflate(R.layout.activity_select_num_explain, null);
		addContentView(layout, params);
		// Wired here because the inflated view is at hand only inside initContentView.
		layout.findViewById(R.id.next).setOnClickListener(new ExplainNextClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setTitle(getResources().getString(R.string.lab_activity_select_number));
		messageBar.setVisibility(View.GONE);
	}
}
