/*
 * Rebuilds CurrentRoadStatus objects from a Parcel for that class's CREATOR.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

class CurrentRoadStatusCreator implements Parcelable.Creator {
	/**
	 * Reads the four strings, then the image and thumbnail, matching the write order in
	 * writeToParcel.
	 */
	public CurrentRoadStatus readStatus(Parcel in) {
		CurrentRoadStatus status = new CurrentRoadStatus();
		status.setName(in.readString());
		status.setStartStation(in.readString());
		status.setEndStation(in.readString());
		status.setStatus(in.readString());
		// Bitmap's own class loader is passed so readParcelable can locate its creator.
		status.setImage((Bitmap) in
				.readParcelable(Bitmap.class.getClassLoader()));
		status.setThumbnail((Bitmap) in.readParcelable(Bitmap.class
				.getClassLoader()));
		return status;
	}

	public CurrentRoadStatus[] newStatusArray(int size) {
		return null;
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readStatus(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStatusArray(size);
	}
}
