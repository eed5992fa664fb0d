/*
 * Implemented by the host to react to a tab choice.
 */
package com.evvirio.mph.ui.widget;

/**
 * Told which tab of a StructTwoChoiceTab was chosen (1 or 2).
 */
public interface TabCallback {
	void onTabSelected(int tab);
}
