/*
 * Contract each list row implements, so a list can fill, validate and collect its rows in the same
 * way.
 */
package com.evvirio.mph.ui.widget;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * One row of a UIToolsAddItem list: filled from JSON, checked, and read back as a map.
 */
public interface ItemView {

	public void setData(JSONObject data);

	public boolean isValid();

	public HashMap getItemListHashMap();
}
