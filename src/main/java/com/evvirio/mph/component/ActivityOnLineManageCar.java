/*
 * Shows the online car-management screen: it inflates its layout, shows the message bar only when
 * the user is not logged in, and sends request 36 on every creation, including recreation after a
 * configuration change.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.trafficmanager3.R;
import com.evvirio.mph.appglobal.MyApplication;

public class ActivityOnLineManageCar extends ActivityBasic2 {

	@Override
	public void initContentView() {
		// The bar's visibility is set before the content is inflated.
		if (MyApplication.isLoggedIn()) {
			setMessageBarVisible(false);
		} else {
			setMessageBarVisible(true);
		}
		// Main Content
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		inflateContentView(LayoutInflater.from(this), rlp, R.layout.activity_online_manage_car, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set actionBar title
		String title = getResources().getString(R.string.lab_activity_online_manage_car);
		actionBar.setTitle(title);
		// This hides the message bar only for logged-in users, matching initContentView.
		if (MyApplication.isLoggedIn()) {
			messageBar.setVisibility(View.GONE);
		}
		// This runs on every onCreate, so a recreated activity sends the request again.
		sendRequest(36);
	}

}
