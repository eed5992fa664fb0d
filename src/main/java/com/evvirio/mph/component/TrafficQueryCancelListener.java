/*
 * Dialog button listener for ActivityIllegalTrafficQueryOld: a click cancels the dialog and
 * changes nothing else on the activity.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

/**
 * Button of the notice dialog: only cancels the dialog.
 */
class TrafficQueryCancelListener implements DialogInterface.OnClickListener {

    final ActivityIllegalTrafficQueryOld activity;

    TrafficQueryCancelListener(ActivityIllegalTrafficQueryOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
