package com.evvirio.mph.component;

import android.view.View;

class UpdateMyCarClickListener implements View.OnClickListener {
    final ActivityUpdateMyCar activity;

    UpdateMyCarClickListener(ActivityUpdateMyCar paramActivityUpdateMyCar) {
        this.activity = paramActivityUpdateMyCar;
    }

    public void onClick(View paramView) {
        // Only opens the time picker. No state changes here.
        this.activity.showTimePicker();
    }
}
