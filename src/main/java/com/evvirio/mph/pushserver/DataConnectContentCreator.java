/*
 * Rebuilds DataConnectContent objects from a Parcel. createFromParcel hands off to readContent,
 * which reads seven strings and one int in a fixed sequence, and newArray hands off to
 * newContentArray.
 */
package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;

class DataConnectContentCreator implements Parcelable.Creator {

	@Override
	public DataConnectContent createFromParcel(Parcel source) {
		return readContent(source);
	}

	/**
	 * The read order must match the writer exactly: id, phone, plate, message, time, status, name,
	 * record.
	 */
	public DataConnectContent readContent(Parcel parcel) {
		DataConnectContent dcc = new DataConnectContent();
		dcc.setId(parcel.readString());
		dcc.setPhone(parcel.readString());
		dcc.setPlate(parcel.readString());
		dcc.setMessage(parcel.readString());
		dcc.setTime(parcel.readString());
		// Status is the only int field; reading it at any other point would shift every later
		// string.
		dcc.setStatus(parcel.readInt());
		dcc.setName(parcel.readString());
		dcc.setRecord(parcel.readString());
		return dcc;
	}

	@Override
	public DataConnectContent[] newArray(int size) {
		return newContentArray(size);
	}

	public DataConnectContent[] newContentArray(int size) {
		return null;
	}
}
