/*
 * Handles the reply to a feedback submission. On what 1 it reads the JSON string from the message
 * bundle, shows a sent toast or a mapped error message, and then closes the feedback activity.
 * Other codes are ignored.
 */
package com.evvirio.mph.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class FeedBackMessageHandler extends Handler {

	final ActivityFeedBack feedBack; 
	
	FeedBackMessageHandler(ActivityFeedBack feedBack){
		this.feedBack = feedBack;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		String json_result = null;
		if (bundle != null) {
			json_result = bundle.getString("json_result");
		}
		switch (msg.what) {
		case 1:
			// A ret of 0 with message code 0 means the message was sent. A nonzero message code,
			// or a ret of 1, is looked up in ErrorMessages for the toast text.
			switch (AppUtils.parseRet(json_result)) {
			case 0:
				if (AppUtils.parseMassage(json_result) == 0)
					Toast.makeText(this.feedBack, "消息已经发送", Toast.LENGTH_SHORT)
							.show();
				else
					Toast.makeText(
							this.feedBack,
							(CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils
									.parseMassage(json_result))), Toast.LENGTH_SHORT)
							.show();
				break;
			case 1:
				Toast.makeText(
						this.feedBack,
						(CharSequence) ErrorMessages.errorMessages.get(Integer.valueOf(AppUtils
								.parseMassage(json_result))), Toast.LENGTH_SHORT)
						.show();
				break;
			default:
				break;
			}
			// Runs after every ret value, including unknown ones, so the screen closes even after
			// an error toast.
			this.feedBack.finish();
			break;
		default:
			break;
		}
	}

}
