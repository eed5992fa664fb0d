/*
 * Click listener that starts ActivityMainLoginRegister from the given screen with no extras or
 * flags, leaving the current screen on the back stack.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

import com.evvirio.traffic.activity.ActivityMainLoginRegister;

class LoginRegisterClickListener implements View.OnClickListener {

	final ActivityBasic2 activity;

	LoginRegisterClickListener(ActivityBasic2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ActivityMainLoginRegister.class));
	}
}
