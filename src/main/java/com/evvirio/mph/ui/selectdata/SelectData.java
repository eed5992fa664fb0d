/*
 * Choice value fixed at construction, parcelled as code, name and status in that order; only code
 * and name have getters.
 */
package com.evvirio.mph.ui.selectdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a select-data list (raw JSON {id, value, status}): the code sent and the name shown.
 */
public class SelectData implements Parcelable {
	private String code;
	private String name;
	private String status;

	public SelectData(String code, String name, String status) {
		this.code = code;
		this.name = name;
		this.status = status;
	}

	public SelectData(String code, String name) {
		// The two-argument form leaves status null, and Parcel.writeString accepts null.
		this(code, name, null);
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public static final Parcelable.Creator CREATOR = new SelectDataParcelCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(code);
		out.writeString(name);
		out.writeString(status);
	}
}
