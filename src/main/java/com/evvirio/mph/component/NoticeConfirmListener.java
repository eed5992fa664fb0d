/*
 * Positive-button handler for that same notice: it reaches the no-local-car screen through the
 * parent listener and calls requestAddCar on it.
 */
package com.evvirio.mph.component;

import android.content.DialogInterface;

class NoticeConfirmListener implements DialogInterface.OnClickListener {

    final CarInfoNoticeClickListener parentListener;

    NoticeConfirmListener(CarInfoNoticeClickListener parent) {
        parentListener = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.noLocalCarActivity.requestAddCar();
    }
}
