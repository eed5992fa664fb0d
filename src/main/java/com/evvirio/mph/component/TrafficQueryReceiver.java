/*
 * On any broadcast it receives, asks the owning activity's queryList to refresh its data; the
 * intent's contents are never read.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 违章推送到达时刷新菜单角标
class TrafficQueryReceiver extends BroadcastReceiver {
	final ActivityIllegalTrafficQueryOld owner;

	TrafficQueryReceiver(ActivityIllegalTrafficQueryOld owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.queryList.refreshData();
	}
}
