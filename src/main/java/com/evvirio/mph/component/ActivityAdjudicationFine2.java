/*
 * Inflates the activity_adjudication_fine layout, titles the screen with the MoneyPlace string,
 * hides the message bar and then issues an inherited request.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;

public class ActivityAdjudicationFine2 extends ActivityBasic2 {

	@Override
	public void initContentView() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.inflateContentView(LayoutInflater.from(this), layoutParams,
				R.layout.activity_adjudication_fine, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar.setTitle(this.getResources().getString(
				R.string.MoneyPlace));

		messageBar.setVisibility(View.GONE);

		// The inherited sendRequest is called with code 27 once per onCreate, after the title and
		// message bar are set.
		this.sendRequest(27);
	}
}
