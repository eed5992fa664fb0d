package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;

class DataConnectMessageCreator implements Parcelable.Creator {

	@Override
	public DataConnectMessage createFromParcel(Parcel source) {
		return readMessage(source);
	}

	/**
	 * The read order must match the writer: type, tag, extra, content, flag. DataConnectContent's
	 * class loader is passed so the nested parcelable can be rebuilt.
	 */
	public DataConnectMessage readMessage(Parcel in) {
		DataConnectMessage msg = new DataConnectMessage();
		msg.setType(in.readInt());
		msg.setTag(in.readString());
		msg.setExtra(in.readString());
		msg.setContent((DataConnectContent) in.readParcelable(DataConnectContent.class.getClassLoader()));
		msg.setFlag(in.readInt());
		return msg;
	}

	@Override
	public DataConnectMessage[] newArray(int size) {
		return newMessageArray(size);
	}

	public DataConnectMessage[] newMessageArray(int size) {
		return null;
	}
}
