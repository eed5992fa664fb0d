/*
 * Plain holder of a station's identity, times, display texts, address, phone and a list of items;
 * setters store values as given with no checks.
 */
package com.evvirio.mph.ui.datastruct;

import java.util.ArrayList;

public class StationInfo {
	private long id;
	private String name;
	private long time;
	private long startTime;
	private long endTime;
	private String startTimeText;
	private String endTimeText;
	private String address;
	private String phone;
	/**
	 * Package-visible and returned itself by getItems, so callers add to or clear this one list.
	 */
	ArrayList items = new ArrayList();
	
	public String getName()
	{
		return name;
	}
	
	public void setId(long id)
	{
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setStartTimeText(String startTimeText) {
		this.startTimeText = startTimeText;
	}

	public void setEndTimeText(String endTimeText) {
		this.endTimeText = endTimeText;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * Starts as an empty list, so callers need no null check unless package code replaces it.
	 */
	public ArrayList getItems()
	{
		return items;
	}
}
