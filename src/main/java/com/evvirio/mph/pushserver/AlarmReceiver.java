/*
 * Handles the alarm broadcast by reading plate and type from the intent's "bundle" extra and
 * passing them to RestrictAlarmHelper.promptRestrictedNumber.
 */
package com.evvirio.mph.pushserver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("alarmservice");
		Bundle bundle = intent.getBundleExtra("bundle");
		// An intent without the bundle extra prompts nothing.
		if (null != bundle) {
			RestrictAlarmHelper.promptRestrictedNumber(context, bundle
					.getString("plate"), bundle.getInt("type"),
					20,
					0);
		}

	}

}
