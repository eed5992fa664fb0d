/*
 * Caches a list row's TextViews and push type for PushAdapter's rebinding and detail views.
 */
package com.evvirio.mph.pushserver;

import android.widget.TextView;

class ViewHolder {
	final PushAdapter adapter;
	TextView content;
	TextView phone;
	TextView plate;
	TextView time;
	TextView name;
	TextView record;
	int pushType;
	ViewHolder(PushAdapter pushAdapter){
		adapter = pushAdapter;
	}
}
