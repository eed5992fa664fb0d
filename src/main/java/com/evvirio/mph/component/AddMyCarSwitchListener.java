/*
 * Keeps the day spinner and time button of ActivityAddMyCar enabled exactly while the switch is
 * checked, writing straight to the activity's fields on every change.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

class AddMyCarSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final ActivityAddMyCar carActivity;

	AddMyCarSwitchListener(ActivityAddMyCar activityaddmycar) {
		carActivity = activityaddmycar;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		if (flag) {
			carActivity.daySpinner.setEnabled(true);
			carActivity.timeButton.setEnabled(true);
		} else {
			carActivity.daySpinner.setEnabled(false);
			carActivity.timeButton.setEnabled(false);
		}
	}
}
