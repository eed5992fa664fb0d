/*
 * In ActivityRoadStatusHighRoadTabOld, switches to the image view when its tab is checked. The
 * HighWayImageController is built and attached once, then shown while the list controller's root
 * is hidden.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.CompoundButton;

import com.evvirio.mph.ui.roadstatus.HighWayImageController;

class HighRoadTabOldCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTabOld tabOldActivity;

	HighRoadTabOldCheckedListener(ActivityRoadStatusHighRoadTabOld activityroadstatushighroadtabold) {
		tabOldActivity = activityroadstatushighroadtabold;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// Creating the controller lazily means the container gains at most one image view,
			// however often the tab is selected.
			if (tabOldActivity.imageController == null) {
				tabOldActivity.imageController = new HighWayImageController(tabOldActivity);
				tabOldActivity.container.addView(tabOldActivity.imageController.getRootView());
			}
			tabOldActivity.imageController.getRootView().setVisibility(View.VISIBLE);
			tabOldActivity.listController.getRootView().setVisibility(View.INVISIBLE);
		}
	}
}
