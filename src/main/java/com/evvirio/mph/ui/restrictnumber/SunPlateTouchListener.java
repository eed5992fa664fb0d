package com.evvirio.mph.ui.restrictnumber;

import android.view.MotionEvent;
import android.view.View;

/**
 * Wrapper class for launching the gesture detector for StructRestrictSunPlateList.
 */
class SunPlateTouchListener implements View.OnTouchListener {
	final StructRestrictSunPlateList plateList;

	/**
	 * @param plateList The StructRestrictSunPlateList to be controlling.
	 */
	SunPlateTouchListener(StructRestrictSunPlateList plateList) {
		this.plateList = plateList;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns what the plate list's gesture detector returns, so a touch counts as consumed
		// only when it recognises a gesture.
		return this.plateList.gestureDetector.onTouchEvent(event);
	}
}
