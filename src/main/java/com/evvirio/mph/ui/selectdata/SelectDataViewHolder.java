/*
 * Holds one list row's name TextView along with a SelectDataAdapter reference.
 */
package com.evvirio.mph.ui.selectdata;

import android.widget.TextView;

class SelectDataViewHolder {
    final SelectDataAdapter adapter;
    TextView nameView;

    SelectDataViewHolder(SelectDataAdapter adapter) {
        this.adapter = adapter;
    }
}
