/*
 * Holds one day's description, code and list of tail numbers, and renders the numbers as joined
 * text unless setNoRestriction has switched it to a fixed message.
 */
package com.evvirio.mph.ui.datastruct;

import java.util.ArrayList;

public class StopSchedule {
	String description;
	String code;
	boolean noRestriction = false;
	ArrayList plates = new ArrayList();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * The live list of tail numbers as text ("3"); the parsers add to it and callers match Strings.
	 */
	public ArrayList getNumbers() {
		return plates;
	}

	public ArrayList getPlates() {
		return plates;
	}

	/**
	 * Joins the numbers with 和 between them, for example 3 and 8 give 3和8; an empty list gives an
	 * empty string.
	 */
	public String getNumberText() {
		String result = "";
		if (noRestriction) {
			result = "周末和节假日无停驶尾号";
		} else
			for (int i = 0; i < plates.size(); i++) {
				if (i < plates.size() - 1)
					result += (String) plates.get(i) + "和";
				else
					result += (String) plates.get(i);
			}

		return result;
	}
	
	public void setNoRestriction()
	{
		noRestriction = true;
	}
	
	@Override
	public String toString()
	{
		return "des: "+description+" number: "+getNumberText();
	}
}
