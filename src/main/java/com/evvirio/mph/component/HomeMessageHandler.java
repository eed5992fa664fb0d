/*
 * Handles the home screen's messages. what 1 logs the user out locally and returns to a cleared
 * home screen. what 2 processes a version-check reply, showing an up-to-date toast or a mapped
 * error.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class HomeMessageHandler extends Handler {

	final ActivityHome home;

	HomeMessageHandler(ActivityHome home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String jsonString = null;
		if (bundle != null) {
			jsonString = bundle.getString("json_result");
		}
		switch (msg.what) {
		case 1:
			// Alarm prompts are cancelled while userInfo still holds the phone, before the login
			// flag, the user file and the saved login status are cleared.
			AppUtils.cancelAlarmPrompts(this.home.getApplicationContext(), MyApplication.userInfo.getPhone());
			MyApplication.setLoggedIn(false);
			AppUtils.deleteUserFile(this.home.getApplicationContext());
			AppUtils.saveLoginStatus(this.home.getApplicationContext(), false);
			// FLAG_ACTIVITY_CLEAR_TOP brings an existing ActivityHome forward and finishes the
			// activities above it.
			this.home.startActivity(new Intent(this.home, ActivityHome.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			break;
		case 2:
			switch (AppUtils.parseRet(jsonString)) {
			case 0:// 获取到版本信息
				boolean isNew = AppUtils.checkVersionUpdate(this.home, jsonString);
				// A found update sets initialized. The first up-to-date reply before that stays
				// silent; later up-to-date replies show the toast.
				if (isNew) {
					this.home.initialized = true;
				} else { // 当前已是最新版本
					if (this.home.initialized) {
						Toast.makeText(this.home, "当前版本为最新", Toast.LENGTH_SHORT).show();
						this.home.initialized = true;
					}
				}
				break;
			case 1:
				// A ret of 1 shows the server's message code mapped through ErrorMessages.
				Toast.makeText(this.home, (CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils.parseMassage(jsonString))), Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

}
