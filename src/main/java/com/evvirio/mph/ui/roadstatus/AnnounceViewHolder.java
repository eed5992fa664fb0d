/*
 * Caches the three child views of an announcement row so AnnounceAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.evvirio.mph.ui.roadstatus;

import android.widget.ImageView;
import android.widget.TextView;

class AnnounceViewHolder {

	final AnnounceAdapter adapter;
	TextView description;
	TextView time;
	ImageView typeImage;

	AnnounceViewHolder(AnnounceAdapter announceadapter) {
		super();
		adapter = announceadapter;
	}
}
