/*
 * Counterpart of the image tab in ActivityRoadStatusHighRoadTabOld. On check, it creates the
 * HighWayListController on first use, adds its root to the container, shows it and hides the image
 * controller's root.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.CompoundButton;

import com.evvirio.mph.ui.roadstatus.HighWayListController;

class HighRoadTabOldExpresswayListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTabOld tabOldActivity;

	HighRoadTabOldExpresswayListener(ActivityRoadStatusHighRoadTabOld activityroadstatushighroadtabold) {
		tabOldActivity = activityroadstatushighroadtabold;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			// Both tab listeners write these shared controller fields, which are the only record
			// of what has already been built.
			if (tabOldActivity.listController == null) {
				tabOldActivity.listController = new HighWayListController(tabOldActivity);
				tabOldActivity.container.addView(tabOldActivity.listController.getRootView());
			}
			tabOldActivity.listController.getRootView().setVisibility(View.VISIBLE);
			tabOldActivity.imageController.getRootView().setVisibility(View.INVISIBLE);
		}
	}

}
