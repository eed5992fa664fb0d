package com.evvirio.mph.component;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evvirio.mph.util.AppUtils;

class AddCarTextWatcher implements TextWatcher {
    final ActivityAddMyCar activity;

    AddCarTextWatcher(ActivityAddMyCar paramActivityAddMyCar) {
        this.activity = paramActivityAddMyCar;
    }

    /**
     * When startsWithE accepts the text, the prompt box is unchecked before the alarm layout is
     * hidden. A hidden layout therefore saves its alarm with flag 0.
     */
    public void afterTextChanged(Editable paramEditable) {
        if (paramEditable != null) {
            if (AppUtils.startsWithE(paramEditable.toString())) {
                this.activity.promptCheckBox.setChecked(false);
                this.activity.alarmLayout.setVisibility(View.GONE);
                return;
            }
            this.activity.alarmLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Null text leaves the alarm layout visible.
        this.activity.alarmLayout.setVisibility(View.VISIBLE);
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
