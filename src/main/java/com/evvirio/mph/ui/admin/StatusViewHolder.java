package com.evvirio.mph.ui.admin;

import android.widget.TextView;

/**
 * This class references to each of the listview items' components
 *
 */
class StatusViewHolder {

	/**
	 * Owning adapter; final, fixed when the adapter creates the holder.
	 */
	final IntersectionStatusAdapter adapter;
	TextView nameView;
	TextView statusView;

	StatusViewHolder(IntersectionStatusAdapter adapter) {
		this.adapter = adapter;
	}
}
