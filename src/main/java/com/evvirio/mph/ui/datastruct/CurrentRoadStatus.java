/*
 * Holds a road's name, start and end stations, status text and two bitmaps, and writes them all to
 * a Parcel that CurrentRoadStatusCreator reads back in the same order.
 */
package com.evvirio.mph.ui.datastruct;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CurrentRoadStatus implements Parcelable {
	private String name;
	private String startStation;
	private String endStation;
	private String status;
	public Bitmap image;
	public Bitmap thumbnail;

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public String getStartStation() {
		return startStation;
	}

	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public static Parcelable.Creator CREATOR = new CurrentRoadStatusCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(startStation);
		out.writeString(endStation);
		out.writeString(status);
		// writeParcelable accepts null, so a missing image or thumbnail comes back as null;
		// bitmaps are flattened with their pixel data, so large images make the parcel large.
		out.writeParcelable(image, flags);
		out.writeParcelable(thumbnail, flags);
	}
}
