/*
 * Forwards each touch on the view it is attached to straight to the widget's gesture detector, and
 * reports the event consumed only when the detector does.
 */
package com.evvirio.mph.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands the touches on the overlay to the SwitcherWidgetCommon's gesture detector, which flips the pages.
 */
class SwitcherCommonTouchListener implements View.OnTouchListener {
	final SwitcherWidgetCommon widget;

	SwitcherCommonTouchListener(SwitcherWidgetCommon widget) {
		this.widget = widget;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return widget.gestureDetector.onTouchEvent(event);
	}
}
