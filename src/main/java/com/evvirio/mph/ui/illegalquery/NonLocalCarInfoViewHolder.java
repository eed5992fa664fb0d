/*
 * Caches the views of one my_nolocal_car_info_item row, including the check-status text and the
 * illegal section layout. NonLocalCarInfoAdapter uses it to rebind a recycled row through its tag.
 */
package com.evvirio.mph.ui.illegalquery;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class NonLocalCarInfoViewHolder {
    final NonLocalCarInfoAdapter adapter;
    TextView checkStatus;
    Button deleteButton;
    Button detailsButton;
    LinearLayout illegalLayout;
    Button updateButton;
    TextView carType;
    TextView illegalNumber;
    TextView plate;
    TextView status;
    TextView validityTime;

    NonLocalCarInfoViewHolder(NonLocalCarInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
