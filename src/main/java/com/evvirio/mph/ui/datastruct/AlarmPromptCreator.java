/*
 * Rebuilds AlarmPrompt objects from a Parcel for AlarmPrompt's CREATOR.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

class AlarmPromptCreator implements Parcelable.Creator {
	/**
	 * Parcel values carry no field names, so each read must match the position of the
	 * corresponding write in writeToParcel.
	 */
	public AlarmPrompt readPrompt(Parcel in) {
		AlarmPrompt prompt = new AlarmPrompt();
		prompt.setMessage(in.readString());
		prompt.setHour(in.readInt());
		prompt.setMinute(in.readInt());
		prompt.setRepeatCount(in.readInt());
		prompt.setDuration(in.readInt());
		return prompt;
	}

	public AlarmPrompt[] newPromptArray(int size) {
		return null;
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readPrompt(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPromptArray(size);
	}
}
