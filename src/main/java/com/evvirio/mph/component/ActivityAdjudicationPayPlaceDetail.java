/*
 * Shows a pay-place detail list for the area passed in the launching intent. onCreate stores the
 * "area" extra in a static field, and onResume passes it to the ListAdjudicationPayPlaceDetail
 * each time the screen resumes.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.adjudication.ListAdjudicationPayPlaceDetail;

public class ActivityAdjudicationPayPlaceDetail extends ActivityBasic2 {
	
	/**
	 * Static, so all instances share it and the most recently created one wins. It is null when
	 * the intent has no "area" extra.
	 */
	public static String area = null;

	ListAdjudicationPayPlaceDetail payPlaceDetailList;

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The cast requires the view returned from inflating this layout to be a
		// ListAdjudicationPayPlaceDetail.
		this.payPlaceDetailList = (ListAdjudicationPayPlaceDetail) this.inflateContentView(
				LayoutInflater.from(this),layoutParams,
				R.layout.activity_adjudication_pay_place_detail, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar.setTitle(this.getResources().getString(
				R.string.TrafficCenter));

		messageBar.setVisibility(View.GONE);
		Intent intent = this.getIntent();
		area = intent.getStringExtra("area");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		this.payPlaceDetailList.setArea(area);
		
	}

}
