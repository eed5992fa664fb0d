/*
 * Implemented by code that reacts to taps in PLA_AdapterView.
 */
package com.evvirio.mph.ui.widget.waterfallstream;

import android.view.View;

/**
 * Told of a tap on a waterfall item; the position counts the view's header rows first.
 */
public interface ItemClickListener {
	void onItemClick(PLA_AdapterView parent, View view, int position, long id);
}
