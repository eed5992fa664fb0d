package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.evvirio.traffic.view.CustomWebView;

class HighRoadExpresswayCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTab tabActivity;

	HighRoadExpresswayCheckedListener(ActivityRoadStatusHighRoadTab activityroadstatushighroadtab) {
		tabActivity = activityroadstatushighroadtab;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			if (tabActivity.expresswayView == null) {
				tabActivity.expresswayView = new CustomWebView(tabActivity);
				tabActivity.expresswayView.loadUrl("http://203.0.113.10:8081/mpc/webPage.do?method=linkExpresswayText&flag=0&id=appid&os=android&userId=");
				tabActivity.container.addView(tabActivity.expresswayView.getView());
			}
			tabActivity.expresswayView.getView().setVisibility(0);
			tabActivity.imageController.getView().setVisibility(4);
		}
	}
}
