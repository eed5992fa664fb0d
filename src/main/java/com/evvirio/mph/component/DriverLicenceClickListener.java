/*
 * Keeps its licence screen, and every click calls requestIllegalRecords on it with no confirmation
 * step in between.
 */
package com.evvirio.mph.component;

import android.view.View;

/**
 * Delete button of the driver licence screen: asks the server to drop the licence (reply code 1).
 */
class DriverLicenceClickListener implements View.OnClickListener {

    final ActivityMyDriverLicence driverLicenceActivity;

    DriverLicenceClickListener(ActivityMyDriverLicence licence) {
        driverLicenceActivity = licence;
    }

    @Override
    public void onClick(View v) {
        driverLicenceActivity.requestIllegalRecords();
    }
}
