package com.evvirio.mph.pushserver;

import android.os.Parcel;
import android.os.Parcelable;

class DataConnectContentCreator implements Parcelable.Creator {

	@Override
	public DataConnectContent createFromParcel(Parcel source) {
		return readContent(source);
	}

	/**
	 * The read order must match the writer exactly: id, title, url, content, pubDate, readStatus,
	 * category, extra.
	 */
	public DataConnectContent readContent(Parcel parcel) {
		DataConnectContent dcc = new DataConnectContent();
		dcc.setId(parcel.readString());
		dcc.setTitle(parcel.readString());
		dcc.setUrl(parcel.readString());
		dcc.setContent(parcel.readString());
		dcc.setPubDate(parcel.readString());
		dcc.setReadStatus(parcel.readInt());
		dcc.setCategory(parcel.readString());
		dcc.setExtra(parcel.readString());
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
