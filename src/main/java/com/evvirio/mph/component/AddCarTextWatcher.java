/*
 * Shows or hides the reminder section of the add-car form as the watched text changes. When
 * AppUtils.startsWithE is true for the new text, the reminder box is unchecked and the section is
 * hidden. Otherwise, including when the text is null, the section is shown.
 */
package com.evvirio.mph.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evvirio.mph.util.AppUtils;

class AddCarTextWatcher implements TextWatcher {
    final ActivityAddMyCar activity;

    AddCarTextWatcher(ActivityAddMyCar activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            if (AppUtils.startsWithE(editable.toString())) {
                // The box is unchecked before the section is hidden, so that
                // AddCarHandlerCallback, which reads isChecked, passes 0 for a hidden reminder.
                this.activity.promptCheckBox.setChecked(false);
                this.activity.alarmLayout.setVisibility(View.GONE);
                return;
            }
            this.activity.alarmLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.alarmLayout.setVisibility(View.VISIBLE);
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
