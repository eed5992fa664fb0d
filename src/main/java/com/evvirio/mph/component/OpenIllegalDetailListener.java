/*
 * Opens the driver illegal-query detail screen when its view is tapped. The driver-licence
 * activity starts it with an Intent built on the application context and carrying no extras.
 */
package com.evvirio.mph.component;

import android.content.Intent;
import android.view.View;

class OpenIllegalDetailListener implements View.OnClickListener {

    final ActivityMyDriverLicence driverLicenceActivity;

    OpenIllegalDetailListener(ActivityMyDriverLicence licence) {
        driverLicenceActivity = licence;
    }

    @Override
    public void onClick(View v) {
        driverLicenceActivity.startActivity(new Intent(driverLicenceActivity.getApplicationContext(),
                ActivityIllegalDriverQueryDetail.class));
    }
}
