/*
 * Inflates the activity_adjudication_detail_lists layout into the inherited content area, titles
 * the screen with the lab_adjudication string and hides the message bar. It has no state or other
 * logic.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

public class ActivityAdjudicationDetail extends ActivityBasic2 {

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.inflateContentView(LayoutInflater.from(this), layoutParams,
				R.layout.activity_adjudication_detail_lists, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar.setTitle(this.getResources().getString(
				R.string.lab_adjudication));

		messageBar.setVisibility(View.GONE);
	}
}
