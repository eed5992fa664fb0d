package com.evvirio.mph.component;

import android.widget.CompoundButton;

import com.evvirio.mph.ui.roadstatus.HighWayListController;

class HighRoadTabOldExpresswayListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityRoadStatusHighRoadTabOld tabOldActivity;

	HighRoadTabOldExpresswayListener(ActivityRoadStatusHighRoadTabOld activityroadstatushighroadtabold) {
		tabOldActivity = activityroadstatushighroadtabold;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			if (tabOldActivity.listController == null) {
				tabOldActivity.listController = new HighWayListController(tabOldActivity);
				tabOldActivity.container.addView(tabOldActivity.listController.getRootView());
			}
			tabOldActivity.listController.getRootView().setVisibility(0);
			tabOldActivity.imageController.getRootView().setVisibility(4);
		}
	}

}
