/*
 * Passes every touch on the attached view, unchanged, to the widget's gesture detector; the
 * detector's return value becomes this listener's answer.
 */
package com.evvirio.mph.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the overlay to the SwitcherWidget's gesture detector, which flips the pages.
 */
class SwitcherTouchListener implements View.OnTouchListener {
	final SwitcherWidget widget;

	SwitcherTouchListener(SwitcherWidget widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return widget.gestureDetector.onTouchEvent(event);
	}
}
