/*
 * Calls ActivityRoadStatusHighRoadTemp.reloadData for every broadcast it receives, whatever the
 * intent's action or extras.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HighRoadTempReceiver extends BroadcastReceiver {

	final ActivityRoadStatusHighRoadTemp tempActivity;

	HighRoadTempReceiver(ActivityRoadStatusHighRoadTemp activityroadstatushighroadtemp) {
		tempActivity = activityroadstatushighroadtemp;
	}

	public void onReceive(Context context, Intent intent) {
		tempActivity.reloadData();
	}

}
