/*
 * Returns false for other what codes so the Handler handles them itself, and returns true once
 * what 3 is handled. Ret 0 reuses LoginHandler.loggedIn, which finishes this screen. Any other ret
 * looks up the error text by massage.
 */
package com.evvirio.mph.component;

import android.os.Message;
import android.os.Handler;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Reply to the ID check's login (what 3): logged in as after ActivityLogin, or the error text.
 */
class IdCheckResultCallback implements Handler.Callback {
	final ActivityIDCheck activity;

	IdCheckResultCallback(ActivityIDCheck activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != 3)
			return false;
		// Reads json_result straight from the data bundle, with no null check on the bundle.
		String json = msg.getData().getString("json_result");
		if (AppUtils.parseRet(json) == 0)
			LoginHandler.loggedIn(activity, AppUtils.parseContent(json));
		else
			Toast.makeText(activity, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(json)),
					Toast.LENGTH_SHORT).show();
		return true;
	}
}
