/*
 * Holds one announcement row's icon and text views so AnnounceAdapter can reuse them without
 * lookups.
 */
package com.evvirio.mph.pushserver;

import android.widget.ImageView;
import android.widget.TextView;

class AnnounceViewHolder {
    ImageView icon;
    TextView description;

    final AnnounceAdapter adapter;
    AnnounceViewHolder (AnnounceAdapter adapter) {
        this.adapter = adapter;
    }
}
