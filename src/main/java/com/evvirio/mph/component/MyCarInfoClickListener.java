/*
 * Forwards the add button's click to ActivityMyCarInfo.addCar; apart from that activity reference
 * the listener keeps no state.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * Add button of the local car list: asks the server whether another car may be added (reply code 3).
 */
class MyCarInfoClickListener implements View.OnClickListener {

    final ActivityMyCarInfo carInfoActivity;

    MyCarInfoClickListener(ActivityMyCarInfo info) {
        carInfoActivity = info;
    }

    @Override
    public void onClick(View v) {
        carInfoActivity.addCar();
    }
}
