/*
 * Keeps the index a row's delete button was bound with. On click it sends that index with action 1
 * to the NonLocalCarInfoAdapter's listener, skipping the call when none is set.
 */
package com.evvirio.mph.ui.illegalquery;

import android.view.View;

class NonLocalDeleteClickListener implements android.view.View.OnClickListener {
    final NonLocalCarInfoAdapter adapter;
    private final int position;

    NonLocalDeleteClickListener(NonLocalCarInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onNonLocalAction(this.position, 1);
        }
    }
}
