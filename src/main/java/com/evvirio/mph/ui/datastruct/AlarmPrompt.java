/*
 * Carries an alarm's message, time of day, repeat count and duration, and writes them to a Parcel
 * for AlarmPromptCreator to read back.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmPrompt implements Parcelable {

	private String message;
	private int hour;
	private int minute;
	private int repeatCount;
	private int duration;

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getHour() {
		return hour;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getMinute() {
		return minute;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public static Parcelable.Creator CREATOR = new AlarmPromptCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Writes message first, then the four ints in the order hour, minute, repeatCount,
		// duration; AlarmPromptCreator.readPrompt reads them in this same order, which both sides
		// must keep in step.
		out.writeString(message);
		out.writeInt(hour);
		out.writeInt(minute);
		out.writeInt(repeatCount);
		out.writeInt(duration);
	}

}
