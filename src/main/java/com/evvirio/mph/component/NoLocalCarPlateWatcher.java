/*
 * Watches the plate field of ActivityAddMyNoLocalCar and, after each edit, decides whether the
 * reminder block is shown.
 */
package com.evvirio.mph.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evvirio.mph.util.AppUtils;

/**
 * Like AddCarTextWatcher: a plate accepted by startsWithE unchecks the reminder and hides its block.
 */
class NoLocalCarPlateWatcher implements TextWatcher {
    final ActivityAddMyNoLocalCar activity;

    NoLocalCarPlateWatcher(ActivityAddMyNoLocalCar activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        // Text that AppUtils.startsWithE accepts clears the reminder check box and hides
        // alarmLayout; any other text, empty included, shows the block again, and the check box
        // keeps whatever state it has.
        if (s != null && AppUtils.startsWithE(s.toString())) {
            this.activity.promptCheckBox.setChecked(false);
            this.activity.alarmLayout.setVisibility(View.GONE);
            return;
        }
        this.activity.alarmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
