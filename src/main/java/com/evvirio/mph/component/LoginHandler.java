/*
 * Reads json_result from the message data and acts only on what 3. Ret 0 calls loggedIn. Ret 1
 * either opens ActivityIDCheck carrying the phone and password, or toasts the mapped error. Other
 * ret values do nothing. loggedIn is static so IdCheckResultCallback can finish its own screen the
 * same way.
 */
package com.evvirio.mph.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;
import com.evvirio.traffic.activity.MainActivity;

/**
 * Reply to a login (what 3): the content is the user JSON, kept as ActivityAdminBasic.reLogin
 * keeps it, then back to MainActivity, or on to ActivityAdmin for an admin (user type 1). Massage
 * 16 (account in use elsewhere) asks for the SMS check.
 */
class LoginHandler extends Handler {

	final ActivityLogin login;

	LoginHandler(ActivityLogin login) {
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		// A missing bundle gives null JSON instead of failing before the what check.
		String json = bundle == null ? null : bundle.getString("json_result");
		if (msg.what != 3)
			return;
		switch (AppUtils.parseRet(json)) {
		case 0:
			loggedIn(login, AppUtils.parseContent(json));
			break;
		case 1:
			int massage = AppUtils.parseMassage(json);
			// Passes the typed phone and password on, so the SMS check can log in again without
			// the user retyping them.
			if (massage == 16) {
				login.startActivity(new Intent(login, ActivityIDCheck.class).putExtra("phone", login.phone)
						.putExtra("password", login.password));
				break;
			}
			// massage is autoboxed for the map lookup.
			Toast.makeText(login, (CharSequence) ErrorMessages.errorMessages.get(massage), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/** Keeps the user JSON of a good login reply and goes back to MainActivity (an admin to ActivityAdmin). */
	static void loggedIn(Activity activity, String user) {
		// Sets the in-memory login state first. setUserInfoFromJson must fill userInfo before
		// getUserType is read below.
		MyApplication.setLoggedIn(true);
		MyApplication.setUserInfoFromJson(user);
		// Persists the raw user JSON, the login flag and the login user through the application
		// context.
		AppUtils.saveUserFile(activity.getApplicationContext(), user);
		AppUtils.saveLoginStatus(activity.getApplicationContext(), true);
		AppUtils.saveLoginUser(activity.getApplicationContext());
		Class<?> next = MyApplication.userInfo.getUserType() == 1 ? ActivityAdmin.class : MainActivity.class;
		// CLEAR_TOP removes the screens above an existing copy of the target, and finish then
		// closes the calling screen itself.
		activity.startActivity(new Intent(activity, next).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		activity.finish();
	}
}
