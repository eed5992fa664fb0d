/*
 * Click listener that opens ActivityLogin from the given activity, with no extras or flags.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final ActivityBasic1 activity;
	
	LoginClickListener(ActivityBasic1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,ActivityLogin.class));
	}

}
