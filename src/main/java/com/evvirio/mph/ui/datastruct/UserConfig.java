/*
 * Holds notification settings and converts them to and from one comma-separated line: name,
 * notify, vibrate, ringtone, interval, silent.
 */
package com.evvirio.mph.ui.datastruct;

import android.net.Uri;

public class UserConfig {
	public String name;
	public boolean notify;
	public boolean vibrate;
	public Uri ringtone;
	public String interval;
	public boolean silent;
	
	public UserConfig(String string)
	{
		
		String[] items = string.split(",");
		// Any count other than six, including a name that itself contains a comma, falls back to
		// defaults; silent keeps its field default false there.
		if (items.length != 6)
		{
			name = "null";
			notify = false;
			vibrate = false;
			ringtone = null;
			interval = "21600000";
		}
		else
		{
			name = items[0];
			// Any text other than true, ignoring case, reads as false.
			notify = Boolean.valueOf(items[1]);
			vibrate = Boolean.valueOf(items[2]);
			if (items[3].equals("null"))
				ringtone = null;
			else ringtone = Uri.parse(items[3]);
			interval = items[4];
			silent = Boolean.valueOf(items[5]);
		}
		
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setSilent(boolean silent)
	{
		this.silent = silent;
	}
	
	public void setNotify(boolean notify)
	{
		this.notify = notify;
	}
	
	public boolean isVibrate()
	{
		return vibrate;
	}
	
	public Uri getRingtone()
	{
		return ringtone;
	}
	
	public void setVibrate(boolean vibrate)
	{
		this.vibrate = vibrate;
	}
	
	public UserConfig()
	{
		name = "null";
		notify = false;
		vibrate = false;
	    silent = false;
		ringtone = null;
		interval = "21600000";
	}
	
	@Override
	public String toString()
	{
		// Writes the same six fields in the parse order, with null text for a missing ringtone, so
		// the string constructor reads it back.
		if (ringtone!=null)
		   return name+","+notify+","+vibrate+","+ringtone.toString()+","+interval+","+silent;
		else return name+","+notify+","+vibrate+","+"null"+","+interval+","+silent;
	}
	
	public String getInterval()
	{
		return interval;
	}
}
