/*
 * Reports the outcome of a move-car request from the radio-button form as a toast. A code-1
 * message carries the JSON reply. The toast shows either a sent notice or the error text mapped
 * from the reply's error code.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

class MoveCar2Handler extends Handler {
	
	final UIMoveCar2 moveCar2;
	
	MoveCar2Handler(UIMoveCar2 moveCar2) {
		this.moveCar2 = moveCar2;
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		String jsonResult = null;
		switch(msg.what) {
		case 1: { 

			final Bundle data = msg.getData();
			jsonResult = data.getString("json_result");
			final int url = AppUtils.parseRet(jsonResult);

			switch(url) {
			case 0: {
				// Ret 0 alone does not mean success: the reply's error code must also be 0 to show
				// the sent notice. Any other code shows its mapped text, the same as ret 1.
				if (AppUtils.parseMassage(jsonResult) == 0) {
					Toast.makeText(moveCar2.context, "消息已经发送", Toast.LENGTH_SHORT).show();
				} else {
					final CharSequence errorMessage = (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonResult));
					Toast.makeText(moveCar2.context, errorMessage, Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 1:
				final CharSequence errorMessage = (CharSequence) ErrorMessages.errorMessages.get(AppUtils.parseMassage(jsonResult));
				Toast.makeText(moveCar2.context, errorMessage, Toast.LENGTH_SHORT).show();
				break;
			}
		}
		}
	}// end handleMessage
}
