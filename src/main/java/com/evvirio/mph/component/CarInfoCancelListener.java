/*
 * Negative-button handler for the prompt that NoLocalCarInfoHandler builds; it only cancels the
 * dialog and never reads the stored handler.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class CarInfoCancelListener implements DialogInterface.OnClickListener {

    final NoLocalCarInfoHandler handler;

    CarInfoCancelListener(NoLocalCarInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
