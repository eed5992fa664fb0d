/*
 * Click listener that asks the add-car screen to show its car hint each time the attached view is
 * tapped.
 */
package com.evvirio.mph.component;

import android.view.View;

class AddCarClickListener implements View.OnClickListener {

    final ActivityAddMyCar addCarActivity;

    AddCarClickListener(ActivityAddMyCar car) {
        addCarActivity = car;
    }

    @Override
    public void onClick(View v) {
        addCarActivity.showCarHint();
    }
}
