/*
 * Runs the timer button's countdown and request feedback on the handler's thread. A second message
 * shows the current count and then lowers it by one. A timeout message cancels the countdown. A
 * request message shows the mapped error toast when the JSON reply has ret 1.
 */
package com.evvirio.mph.ui.abandon;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evvirio.mph.errors.ErrorMessages;
import com.evvirio.mph.util.AppUtils;

public class TimerButtonHandler extends Handler {

	final static int MESSAGE_SECOND_COME = 100;
	final static int MESSAGE_TIMER_OUT = 200;
	final static int MESSAGE_REQUEST_CODE = 300;
	
	final StructTimerButton timerButton;

	
	public TimerButtonHandler(StructTimerButton timerButton) {
		super();
		
		this.timerButton = timerButton;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		
		switch(msg.what) {
		
		case MESSAGE_SECOND_COME: // 每秒更新倒计时
			// The count is shown before it is decremented. Starting at 3, with each message
			// handled before the next tick, this displays 3, 2 and 1, and the next tick sees 0 and
			// times out.
			timerButton.setText("" + timerButton.countdownSeconds);
			timerButton.countdownSeconds--;
			break;
		case MESSAGE_TIMER_OUT:
			timerButton.cancelCountdown();
			break;
		case MESSAGE_REQUEST_CODE: {
			final Bundle data = msg.getData();
			String jsonResult;
			jsonResult = data.getString("json_result");
			
			// Replies with any ret other than 1 show nothing.
			switch(AppUtils.parseRet(jsonResult)) {
			case 1:
				final int errorCode = AppUtils.parseMassage(jsonResult);
				final CharSequence message = (CharSequence) ErrorMessages.errorMessages.get(errorCode);
				Toast.makeText(timerButton.context, message, Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
		}
	}
}
