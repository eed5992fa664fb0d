/*
 * Gives a guest two buttons, one opening the login screen and the other the user-agreement screen,
 * and closes itself once either is chosen.
 */
package com.evvirio.traffic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.trafficmanager3.R;
import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.component.ActivityProtocol;

/**
 * Where a guest chooses to log in or to register (registering starts with the user agreement).
 */
public class ActivityMainLoginRegister extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_login_register);
		findViewById(R.id.main_login_button).setOnClickListener(this);
		findViewById(R.id.main_register_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Any click that isn't the login button's can only come from the register button, so it
		// leads to ActivityProtocol.
		startActivity(new Intent(this, view.getId() == R.id.main_login_button ? ActivityLogin.class
				: ActivityProtocol.class));
		// Finishing drops this chooser from the back stack.
		finish();
	}
}
