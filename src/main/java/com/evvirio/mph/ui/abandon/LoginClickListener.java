/*
 * Click listener that opens the login screen from the given activity, whichever view was clicked.
 */
package com.evvirio.mph.ui.abandon;

import android.content.Intent;
import android.view.View;

import com.evvirio.mph.component.ActivityLogin;

class LoginClickListener implements View.OnClickListener {
	
	/**
	 * The activity serves both as the intent's context and as the component that starts it.
	 */
	final FragmentActivityBasic2 activity;
	
	LoginClickListener(FragmentActivityBasic2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 跳转到登录页面
		final Intent intent = new Intent(activity, ActivityLogin.class);
		activity.startActivity(intent);
	}
}
