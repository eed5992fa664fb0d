/*
 * Forwards any broadcast it is registered for to ActivityRoadStatusHighRoad.reloadData, ignoring
 * what the intent contains.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HighRoadReceiver extends BroadcastReceiver {

	final ActivityRoadStatusHighRoad roadActivity;

	HighRoadReceiver(ActivityRoadStatusHighRoad activityroadstatushighroad) {
		roadActivity = activityroadstatushighroad;
	}

	public void onReceive(Context context, Intent intent) {
		roadActivity.reloadData();
	}

}
