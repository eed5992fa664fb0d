package com.evvirio.mph.ui.datastruct;

import java.util.ArrayList;

/**
 * Plain station record.
 */
public class StationInfo {
	private long id;
	private String name;
	private long time;
	private String address;
	private String phone;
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

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	/**
	 * Returns the live list, not a copy; callers add to it directly.
	 */
	public ArrayList getItems()
	{
		return items;
	}
}
