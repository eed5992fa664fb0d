/*
 * Handler for the profile-update reply sent by UIModifyInfor. It pulls the JSON text from the
 * message bundle and branches on the result code that AppUtils parses from it.
 */
package com.evvirio.mph.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evvirio.mph.component.ActivityLogin;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Update the profile handler
 */
class ModifyInfoHandler extends Handler {

	final UIModifyInfor owner;

	ModifyInfoHandler(UIModifyInfor owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json_result = null;

		Bundle bundle = msg.getData();
		if (bundle != null)
			json_result = bundle.getString("json_result");

		// what 2 is the code UIModifyInfor passes to RequestHelper.sendRequest on every submit.
		switch (msg.what) {
		case 2:
			// Response to modify info   
			switch (AppUtils.parseRet(json_result)) {
			case 0:
				// request success
				Log.e("alex", "receive" + json_result);
				// On success it toasts that the update worked and asks the user to log in again,
				// then opens the login screen without finishing the current one.
				Toast.makeText(owner.context, "修改信息成功,请重新登录", Toast.LENGTH_SHORT)
						.show();
				owner.context.startActivity(new Intent(owner.context, ActivityLogin.class));
				break;

			case 1:
				Toast.makeText(owner.context,
						(CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(json_result))
						,Toast.LENGTH_SHORT).show();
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
