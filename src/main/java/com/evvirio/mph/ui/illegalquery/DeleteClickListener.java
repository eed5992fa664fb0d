/*
 * Keeps the index a row's delete button was bound with. On click it sends that index with action 1
 * to the CarInfoAdapter's listener, skipping the call when none is set.
 */
package com.evvirio.mph.ui.illegalquery;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {
    final CarInfoAdapter adapter;
    private final int position;

    DeleteClickListener(CarInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onCarAction(this.position, 1);
        }
    }
}
