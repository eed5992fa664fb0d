/*
 * Timer task that, on each run, posts either a timeout or a second-elapsed message to the button's
 * handler, depending on the remaining seconds.
 */
package com.evvirio.mph.ui.abandon;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	
	final StructTimerButton timerButton;
	
	CountdownTask(StructTimerButton timerButton) {
		this.timerButton = timerButton;
	}

	@Override
	public void run() {
		
		// The task only compares the count with zero and never changes it, so the count reaches
		// zero only when the handler side lowers it.
		if (0 == timerButton.countdownSeconds) {
			timerButton.stateHelper.sendEmptyMessage(TimerButtonHandler.MESSAGE_TIMER_OUT);
		} else {
			// 在handler中处理元素设置
			timerButton.stateHelper.sendEmptyMessage(TimerButtonHandler.MESSAGE_SECOND_COME);
		}
	}
}
