/*
 * Stops the click with a format toast until the code is filled in. It then builds the usual login
 * parameters (phone, password, push registration id), adds the code, and sends them to
 * idCheckHandler under what 3.
 */
package com.evvirio.mph.component;

import android.view.View;
import android.widget.Toast;

import com.example.trafficmanager3.R;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.mph.util.RequestHelper;

import java.util.HashMap;

import app.common.strings.StringLookup;

/**
 * The ID check's next button: logs in again with the phone, the password and the SMS code.
 */
class IdCheckClickListener implements View.OnClickListener {
	final ActivityIDCheck activity;

	IdCheckClickListener(ActivityIDCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.isCodeFilled()) {
			Toast.makeText(activity, R.string.toast_error_verify_format_error, Toast.LENGTH_SHORT).show();
			return;
		}
		HashMap params = RequestHelper.createLoginParams(activity.phone, activity.password,
				AppUtils.getPushRegistrationId(activity));
		// trim drops leading and trailing spaces, so " 1234 " is sent as "1234".
		params.put("code", activity.codeInput.getText().toString().trim());
		RequestHelper.sendRequest(activity, StringLookup.get("zq"), StringLookup.get("te"), params, activity,
				activity.idCheckHandler, 3, true);
	}
}
