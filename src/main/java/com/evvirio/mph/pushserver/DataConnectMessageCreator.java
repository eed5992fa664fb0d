package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;

class DataConnectMessageCreator implements Parcelable.Creator {

	@Override
	public DataConnectMessage createFromParcel(Parcel source) {
		return readMessage(source);
	}

	/**
	 * The read order must match the writer: msgType, ret, message, content, subType. DataConnectContent's
	 * class loader is passed so the nested parcelable can be rebuilt.
	 */
	public DataConnectMessage readMessage(Parcel in) {
		DataConnectMessage msg = new DataConnectMessage();
		msg.setMsgType(in.readInt());
		msg.setRet(in.readString());
		msg.setMessage(in.readString());
		msg.setContent((DataConnectContent) in.readParcelable(DataConnectContent.class.getClassLoader()));
		msg.setSubType(in.readInt());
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
