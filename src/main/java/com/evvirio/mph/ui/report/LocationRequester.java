/*
 * Single callback a report form calls when its locate button is pressed.
 */
package com.evvirio.mph.ui.report;

/**
 * Whoever can get a location fix for the report forms (ActivityCurrentNews).
 */
public interface LocationRequester {
	void requestLocation();
}
