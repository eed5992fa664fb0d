/*
 * Caches the views of one my_car_info_item row so CarInfoAdapter.getView fills a recycled row
 * through its tag instead of searching again.
 */
package com.evvirio.mph.ui.illegalquery;

import android.widget.Button;
import android.widget.TextView;

class CarInfoViewHolder {
    final CarInfoAdapter adapter;
    Button deleteButton;
    Button detailsButton;
    Button updateButton;
    TextView carType;
    TextView illegalNumber;
    TextView plate;
    TextView status;
    TextView validityTime;

    CarInfoViewHolder(CarInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
