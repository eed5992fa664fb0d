/*
 * Caches the name TextView of a HighWayAdapter grid cell.
 */
package com.evvirio.mph.ui.roadstatus;

import android.widget.TextView;

class HighWayViewHolder {
    final HighWayAdapter owner;
    TextView description;


    HighWayViewHolder(HighWayAdapter highwayadapter) {
        super();
        owner = highwayadapter;
    }
}
