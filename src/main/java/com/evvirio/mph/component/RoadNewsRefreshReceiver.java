/*
 * Reloads the road news list whenever the registered broadcast arrives. The intent's content is
 * not read.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 刷新列表的广播接收器实现
class RoadNewsRefreshReceiver extends BroadcastReceiver {
	final ActivityRoadNews owner;

	RoadNewsRefreshReceiver(ActivityRoadNews owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refreshNews();
	}
	
}
