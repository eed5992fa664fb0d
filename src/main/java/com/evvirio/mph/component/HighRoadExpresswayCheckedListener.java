/*
 * Shows the expressway page when its tab becomes checked and hides the image controller's view.
 * Unchecking does nothing, because HighRoadTabCheckedListener performs the reverse swap.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.CompoundButton;

import com.evvirio.traffic.view.CustomWebView;

import app.common.strings.StringLookup;

class HighRoadExpresswayCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTab tabActivity;

	HighRoadExpresswayCheckedListener(ActivityRoadStatusHighRoadTab activityroadstatushighroadtab) {
		tabActivity = activityroadstatushighroadtab;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// The web view is built on first selection, loaded from the URL looked up under
			// "expressway", and added to the container once; later selections only change
			// visibility.
			if (tabActivity.expresswayView == null) {
				tabActivity.expresswayView = new CustomWebView(tabActivity);
				tabActivity.expresswayView.loadUrl(StringLookup.get("expressway"));
				tabActivity.container.addView(tabActivity.expresswayView.getView());
			}
			tabActivity.expresswayView.getView().setVisibility(View.VISIBLE);
			tabActivity.imageController.getRootView().setVisibility(View.INVISIBLE);
		}
	}
}
