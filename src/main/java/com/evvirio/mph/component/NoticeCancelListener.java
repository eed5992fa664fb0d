/*
 * Negative-button handler for the notice from CarInfoNoticeClickListener; it only cancels the
 * dialog and does not read the parent listener.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class NoticeCancelListener implements DialogInterface.OnClickListener {

    final CarInfoNoticeClickListener parentListener;

    NoticeCancelListener(CarInfoNoticeClickListener parent) {
        parentListener = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
