/*
 * Dialog button handler that only cancels the dialog; the DriverLicenceClickListener it holds is
 * never read here.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final DriverLicenceClickListener owner;

    DialogCancelListener(DriverLicenceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
