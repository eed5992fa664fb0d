/*
 * Saves the reminder settings of an existing car and then closes the screen. When carNumber is
 * set, the alarm reminder for that car and the signed-in phone is updated with the chosen day
 * position, hour and minute. The final flag is 1 if the reminder box is checked and 0 if it is
 * not.
 */
package com.evvirio.mph.component;

import android.view.View;

import com.evvirio.mph.appglobal.MyApplication;
import com.evvirio.mph.util.AppUtils;

class SaveCarClickListener implements View.OnClickListener {
    final ActivityUpdateMyCar activity;

    SaveCarClickListener(ActivityUpdateMyCar activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.carNumber != null) {
            if (this.activity.promptCheckBox.isChecked()) {
                AppUtils.updateAlarmPrompt(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone(),
                        this.activity.carNumber, this.activity.daySpinner.getSelectedItemPosition(), this.activity.hour,
                        this.activity.minute, 1);
            } else {
                AppUtils.updateAlarmPrompt(this.activity.getApplicationContext(), MyApplication.userInfo.getPhone(),
                        this.activity.carNumber, this.activity.daySpinner.getSelectedItemPosition(), this.activity.hour,
                        this.activity.minute, 0);
            }
        }
        // The activity finishes in both cases, so with a null carNumber a click only closes the
        // screen.
        this.activity.finish();
    }
}
