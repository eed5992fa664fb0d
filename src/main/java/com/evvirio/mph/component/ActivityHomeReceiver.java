/*
 * A broadcast receiver that asks the home screen it holds to recount its badges on every intent it
 * gets; it never reads the intent's contents.
 */
package com.evvirio.mph.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A pushed message was stored (or the update information came): the home screen recounts its
 * badges.
 */
class ActivityHomeReceiver extends BroadcastReceiver {
	final ActivityHome home;

	ActivityHomeReceiver(ActivityHome home) {
		this.home = home;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		home.refreshBadges();
	}
}
