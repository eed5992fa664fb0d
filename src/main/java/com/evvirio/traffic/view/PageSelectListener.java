package com.evvirio.traffic.view;

/**
 * Receives the zero-based index of the page being moved to.
 */
public interface PageSelectListener {
	void onPageSelected(int index);
}
