/*
 * Parcelable record of an offered update, filled through setters and read through getters;
 * versionCode has a setter but no getter. It is parcelled through a raw-typed CREATOR backed by
 * VersionInformationCreator.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A software version offered for update: name, description, the file's URL and the version code.
 */
public class VersionInformation implements Parcelable {
	private String versionName;
	private String description;
	private String downloadUrl;
	private int versionCode;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Android finds this static CREATOR by name when it unparcels the object.
	 */
	public static final Parcelable.Creator CREATOR = new VersionInformationCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/** Same order as VersionInformationCreator reads. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Three strings, then one int; any change to this order, or a new field, needs the same
		// change in VersionInformationCreator, or values land in the wrong fields.
		dest.writeString(versionName);
		dest.writeString(description);
		dest.writeString(downloadUrl);
		dest.writeInt(versionCode);
	}
}
