/*
 * Rebuilds DataCityRoadStatus objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel hands the Parcel to readStatus, which fills a new object from four strings read
 * one after another.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

class DataCityRoadStatusCreator implements Parcelable.Creator<DataCityRoadStatus> {

	/**
	 * 从 Parcel 中读取城市路况状态
	 */
	public DataCityRoadStatus readStatus(Parcel source) {
		DataCityRoadStatus dcrs = new DataCityRoadStatus();

		// Parcel values come back strictly in sequence, so these four reads must mirror the order
		// in which the matching write put city, road, status and description.
		dcrs.setCityName(source.readString());
		dcrs.setRoadName(source.readString());
		dcrs.setRoadStatus(source.readString());
		dcrs.setDescription(source.readString());

		return dcrs;
	}

	public DataCityRoadStatus[] createStatusArray(int count) {
		return null;
	}

	@Override
	public DataCityRoadStatus createFromParcel(Parcel source) {
		return readStatus(source);
	}

	@Override
	public DataCityRoadStatus[] newArray(int size) {
		return createStatusArray(size);
	}

}
