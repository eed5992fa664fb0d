/*
 * Plain month and day pair, with setters only.
 */
package com.evvirio.mph.ui.datastruct;

/**
 * One day (month, day) of a holiday period in holiday_date.xml.
 */
public class HolidayDate {
	private int month;
	private int day;

	public void setMonth(int month) {
		this.month = month;
	}

	public void setDay(int day) {
		this.day = day;
	}
}
