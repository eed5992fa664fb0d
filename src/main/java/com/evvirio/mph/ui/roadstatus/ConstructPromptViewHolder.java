/*
 * Holds the description TextView of a construction prompt row for reuse by ConstructPromptAdapter.
 */
package com.evvirio.mph.ui.roadstatus;

import android.widget.TextView;

class ConstructPromptViewHolder {

	final ConstructPromptAdapter adapter;
	TextView description;

	ConstructPromptViewHolder(ConstructPromptAdapter constructpromptadapter) {
		super();
		adapter = constructpromptadapter;
	}
}
