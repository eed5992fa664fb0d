/*
 * Enables the day spinner and time button while the reminder box is checked, and disables both
 * when it is unchecked. Disabled controls keep their values, which SaveCarClickListener still
 * passes along with flag 0.
 */
package com.evvirio.mph.component;

import android.widget.CompoundButton;

class ToggleEnableCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final ActivityUpdateMyCar activity;

    ToggleEnableCheckedListener(ActivityUpdateMyCar owner) {
        activity = owner;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.daySpinner.setEnabled(true);
            this.activity.timeButton.setEnabled(true);
            return;
        }
        this.activity.daySpinner.setEnabled(false);
        this.activity.timeButton.setEnabled(false);
    }
}
