/*
 * Caches a bus route row's title, details and index views for BusPathAdapter.
 */
package com.evvirio.mph.ui.querycircuit;

import android.widget.TextView;

class BusPathViewHolder {

  final BusPathAdapter adapter;

  TextView titleView;
  TextView detailsView;
  TextView indexView;

  BusPathViewHolder(BusPathAdapter adapter) {
    this.adapter = adapter;
  }

}
