/*
 * Each run posts one UI step which, while owner.state is 2, shows the remaining seconds and
 * decrements countdown.
 */
package com.evvirio.mph.ui.widget;

import java.util.TimerTask;

/**
 * One second of a StructTimerButton1 countdown, run on the Timer thread; the view is updated on
 * the UI thread, and at 0 the button is unlocked.
 */
class CountdownTimerTask extends TimerTask {
	final StructTimerButton1 owner;

	CountdownTimerTask(StructTimerButton1 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.post(new Runnable() {
			public void run() {
				// A step that arrives after the countdown has left state 2 does nothing.
				if (owner.state != 2)
					return;
				// Example: countdown 3 shows 3, 2 and 1 on three runs; the fourth run finds 0 and
				// calls stopCountdown.
				if (owner.countdown <= 0) {
					owner.stopCountdown();
					return;
				}
				owner.line1.setText(owner.countdown + "秒");
				owner.line2.setText("后重新获取");
				owner.countdown--;
			}
		});
	}
}
