/*
 * Positive-button handler for the prompt NoLocalCarInfoHandler shows on what 4; it reaches the
 * no-local-car screen through the handler and sends its query request.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class CarInfoConfirmListener implements DialogInterface.OnClickListener {

    final NoLocalCarInfoHandler handler;

    CarInfoConfirmListener(NoLocalCarInfoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.noLocalCarActivity.sendQueryRequest();
    }
}
