/*
 * Runs on the looper of the thread that created it, reading the reply text from the message's
 * "json_result" extra.
 */
package com.evvirio.mph.ui.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

/**
 * Reply to a StructTimerButton1 code request (what 300); a refused or failed request (what 99)
 * unlocks the button at once.
 */
class TimerResultListener extends Handler {
	final StructTimerButton1 owner;

	TimerResultListener(StructTimerButton1 owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		Bundle bundle = message.getData();
		// A message without data leaves the text null.
		String json = bundle == null ? null : bundle.getString("json_result");
		switch (message.what) {
		// A zero result code means success and leaves the countdown running; any other code shows
		// the mapped error text, then falls through into case 99 to stop the countdown.
		case 300:
			if (AppUtils.parseRet(json) == 0)
				break;
			Toast.makeText(owner.context, (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(json)),
					Toast.LENGTH_SHORT).show();
		case 99:
			owner.stopCountdown();
			break;
		}
	}
}
