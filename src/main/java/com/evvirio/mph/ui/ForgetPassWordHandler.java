/*
 * Handler for the forgotten-password reply. It reads the JSON text from the message bundle and
 * parses its result code with AppUtils. It then either returns to the login screen or toasts the
 * error mapped from the reply's message.
 */
package com.evvirio.mph.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Handles the response of the forgotten password request
 */
class ForgetPassWordHandler extends Handler {

	final UIForgetPassWord owner;

	ForgetPassWordHandler(UIForgetPassWord owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json_result = null;

		Bundle bundle = msg.getData();
		if (bundle != null)
			json_result = bundle.getString("json_result");

		// Only what code 1 is acted on. Within it, ret 0 goes to login, ret 1 toasts, and other
		// values do nothing.
		switch (msg.what) {
		case 1:
			switch (AppUtils.parseRet(json_result)) {
			case 0:
				// request success
				Intent intent = new Intent(owner.context,ActivityLogin.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				// The owner's context must be an Activity, since it is cast and finished right
				// after the login screen starts.
				owner.context.startActivity(intent);
				((Activity)owner.context).finish();
				break;

			case 1:
				Toast.makeText(owner.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(json_result)), Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}
}
