/*
 * Forwards each click on its view to the activity's showHintDialog, with no checks.
 */
package com.evvirio.mph.component;

import android.view.View;

class DriverLicenceClickListener2 implements View.OnClickListener {
    final ActivityAddMyDriverLicence activity;

    DriverLicenceClickListener2(ActivityAddMyDriverLicence activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showHintDialog();
    }
}
