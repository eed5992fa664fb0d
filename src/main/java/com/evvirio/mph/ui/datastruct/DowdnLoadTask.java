/*
 * Mutable holder of one download's fields, filled through setters and carried between components
 * as a Parcelable. writeToParcel writes the five fields in a fixed order that DownloadTaskCreator
 * must read back identically.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download: its URL, id, total and downloaded sizes and state.
 */
public class DowdnLoadTask implements Parcelable {
	private String url;
	private int id;
	private int totalSize;
	private int downloadedSize;
	private int state;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * The static CREATOR field is what Android looks up to rebuild the object from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new DownloadTaskCreator();

	@Override
	public int describeContents() {
		// Nothing special such as file descriptors is written, so no content flags are reported.
		return 0;
	}

	/** Same order as DownloadTaskCreator reads. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
		dest.writeInt(id);
		dest.writeInt(totalSize);
		dest.writeInt(downloadedSize);
		dest.writeInt(state);
	}
}
