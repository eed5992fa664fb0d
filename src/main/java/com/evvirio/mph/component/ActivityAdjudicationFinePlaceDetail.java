/*
 * Shows a fine detail list for the area passed in the launching intent. onCreate reads the "area"
 * extra into a static field, and onResume hands it to the list each time the screen resumes, which
 * always follows onCreate.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.ui.adjudication.ListAdjudicationPayFineDetail;

public class ActivityAdjudicationFinePlaceDetail extends ActivityBasic2 {
	/**
	 * Static, so all instances share it and a newer instance overwrites it. It is null when the
	 * intent has no "area" extra.
	 */
	public static String area = null;

	ListAdjudicationPayFineDetail payFineDetailList;

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The cast requires the view returned from inflating this layout to be a
		// ListAdjudicationPayFineDetail.
		this.payFineDetailList = (ListAdjudicationPayFineDetail) this
				.inflateContentView(LayoutInflater.from(this), layoutParams,
						R.layout.activity_adjudication_pay_fine_detail, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar.setTitle(this.getResources().getString(
				R.string.MoneyPlace));
		messageBar.setVisibility(View.GONE);
		Intent intent = this.getIntent();
		area = intent.getStringExtra("area");
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.payFineDetailList.setArea(area);
	}
}
