/*
 * Extends ReportData with a detail page URL, read from the url field of a nested JSON object.
 */
package com.evvirio.mph.ui.datastruct;

import app.common.strings.StringLookup;

import org.json.JSONObject;

/**
 * A construction notice: a report (ConstructPromptAdapter shows its content) whose nested object
 * also gives the address of its detail page.
 */
public class ConstructPrompt extends ReportData {
	public String url;

	public ConstructPrompt(JSONObject obj) {
		super(obj);
		// The JSON must contain the nested object: optJSONObject gives null when it is absent, and
		// the chained optString would then throw.
		url = obj.optJSONObject(StringLookup.get("f")).optString("url");
	}
}
