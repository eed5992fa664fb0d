/*
 * Forwards each click on its view to the activity's showTimePicker, with no other work or checks.
 */
package com.evvirio.mph.component;

import android.view.View;

class UpdateMyCarClickListener implements View.OnClickListener {
    final ActivityUpdateMyCar activity;

    UpdateMyCarClickListener(ActivityUpdateMyCar activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showTimePicker();
    }
}
