/*
 * Parcelable holder of one road's status, filled through setters. Only the description and the
 * road name (through getKey) can be read back. It is rebuilt from a Parcel by
 * DataCityRoadStatusCreator, which must read the four strings in the written order.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city road and its live status; the road name is its key (the crossings of a road are asked
 * for by it).
 */
public class DataCityRoadStatus implements Parcelable {
	private String cityName;
	private String roadName;
	private String roadStatus;
	private String description;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public void setRoadStatus(String roadStatus) {
		this.roadStatus = roadStatus;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * getKey returns the road name, so two entries for the same road share a key.
	 */
	public String getKey() {
		return roadName;
	}

	/**
	 * A typed CREATOR, so callers get DataCityRoadStatus back without casting.
	 */
	public static final Parcelable.Creator<DataCityRoadStatus> CREATOR = new DataCityRoadStatusCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order DataCityRoadStatusCreator reads: city, road, status, description.
		dest.writeString(cityName);
		dest.writeString(roadName);
		dest.writeString(roadStatus);
		dest.writeString(description);
	}
}
