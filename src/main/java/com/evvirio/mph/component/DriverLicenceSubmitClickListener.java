/*
 * Submits the driver-licence form on click, but only when the activity's validateInput returns
 * true; otherwise the click does nothing.
 */
package com.evvirio.mph.component;

import android.view.View;

class DriverLicenceSubmitClickListener implements View.OnClickListener {
    final ActivityAddMyDriverLicence activity;

    DriverLicenceSubmitClickListener(ActivityAddMyDriverLicence owner) {
        activity = owner;
    }

    public void onClick(View view) {
        if (activity.validateInput())
            activity.submit();
    }
}
