/*
 * Shows the highway image controller when its tab becomes checked and hides the expresswayView's
 * view. The controller is created and added to the container only on first selection, then reused.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.CompoundButton;

import com.evvirio.mph.ui.roadstatus.HighWayImageController;

class HighRoadTabCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTab tabActivity;

	HighRoadTabCheckedListener(ActivityRoadStatusHighRoadTab activityroadstatushighroadtab) {
		tabActivity = activityroadstatushighroadtab;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// A null imageController means this tab has not been opened yet.
			if (tabActivity.imageController == null) {
				tabActivity.imageController = new HighWayImageController(tabActivity);
				tabActivity.container.addView(tabActivity.imageController.getRootView());
			}
			tabActivity.imageController.getRootView().setVisibility(View.VISIBLE);
			tabActivity.expresswayView.getView().setVisibility(View.INVISIBLE);
		}

	}
}
