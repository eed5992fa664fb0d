/*
 * Holds a timetable's title, remark, start and end times with their texts, and a map from
 * day-of-week keys to StopSchedule entries that getScheduleFor consults.
 */
package com.evvirio.mph.ui.datastruct;

import java.util.Calendar;
import java.util.HashMap;

public class TimetableInfo {
	private String title;
	private long startTime;
	private long endTime;
	/**
	 * Looked up by Calendar DAY_OF_WEEK values turned into strings, so a Monday schedule must be
	 * stored under the text 2.
	 */
	HashMap schedules = new HashMap();
    private String remark;
    private String startTimeText;
    private String endTimeText;
    
    public StopSchedule getScheduleFor(Calendar date)
    {
    	StopSchedule schedule;
    	// Saturday and Sunday never consult the map; a fresh unrestricted StopSchedule is returned
    	// each time.
    	if (date.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || date.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
    	{
    		schedule = new StopSchedule();
    		schedule.setNoRestriction();
    	}
    	else
    	{
    		// A weekday with no entry yields null, as HashMap.get returns for missing keys.
    		schedule = (StopSchedule)getSchedules().get(String.valueOf(date.get(Calendar.DAY_OF_WEEK)));
    	}
    	
    	return schedule;
    }
    
    public String getTitle()
    {
    	return title;
    }
    public void setTitle(String title)
    {
    	this.title = title;
    }
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

    public String getRemark()
    {
    	return remark;
    }
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTimeText(String startTimeText) {
		this.startTimeText = startTimeText;
	}

	public void setEndTimeText(String endTimeText) {
		this.endTimeText = endTimeText;
	}

	public String getStartTimeText() {
		return startTimeText;
	}

	public String getEndTimeText() {
		return endTimeText;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
	
	public HashMap getSchedules()
	{
		return schedules;
	}

}
