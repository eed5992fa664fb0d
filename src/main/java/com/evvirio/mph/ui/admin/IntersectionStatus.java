/*
 * Holds one intersection's name, road pair and open flag, and flattens them into a Parcel so they
 * can cross component boundaries; IntersectionStatusCreator rebuilds them by reading the same four
 * values in the same order.
 */
package com.evvirio.mph.ui.admin;

import android.os.Parcel;
import android.os.Parcelable;

public class IntersectionStatus implements Parcelable{
	private String name;
	private String fromRoad;
	private String toRoad;
	private Boolean open;
	
	
	public String getName() {
		return name;
	}

	public void setOpen(Boolean open) {
		this.open = open;
	}
	
	public void setName(String name) {
		this.name=name;
	}

	public String getFromRoad() {
		return fromRoad;
	}

	public void setFromRoad(String fromRoad) {
		this.fromRoad = fromRoad;
	}

	public String getToRoad() {
		return toRoad;
	}

	public void setToRoad(String toRoad) {
		this.toRoad = toRoad;
	}

	/**
	 * Unboxes open, so setOpen must have been called with a non-null value first.
	 */
	public boolean isOpen() {
		return open;
	}

	public static final Parcelable.Creator CREATOR = new IntersectionStatusCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(fromRoad);
		out.writeString(toRoad);
		out.writeSerializable(open);
	}

}
