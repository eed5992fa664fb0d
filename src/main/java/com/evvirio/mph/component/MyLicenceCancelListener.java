/*
 * Dialog button handler for the licence screen that only cancels the dialog; the stored activity
 * reference is not read here.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class MyLicenceCancelListener implements DialogInterface.OnClickListener {

    final ActivityMyLicence myLicenceActivity;

    MyLicenceCancelListener(ActivityMyLicence licence) {
        myLicenceActivity = licence;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
