/*
 * Callback for a list item being switched on or off, given its position and new checked state.
 */
package com.evvirio.mph.ui.restrictnumber;

public interface RestrictToggleListener {
	public void onItemToggled(int position, boolean isChecked);
}
