/*
 * Caches a step row's icon, title, collapsible details block, and station, entrance and exit texts
 * for BusStepAdapter.
 */
package com.evvirio.mph.ui.querycircuit;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BusStepViewHolder {
  ImageView indexView;
  TextView titleView;
  LinearLayout detailsLayout;
  TextView stationsView;
  TextView entranceView;
  TextView exitView;

  final BusStepAdapter adapter;

  BusStepViewHolder(BusStepAdapter adapter) {
    this.adapter = adapter;
  }

}
