/*
 * Rebuilds DowdnLoadTask objects from a Parcel: the url string, then id, total size, downloaded
 * size and state as ints.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

class DownloadTaskCreator implements Parcelable.Creator {
	/**
	 * Whatever writes a DowdnLoadTask to a Parcel must use this same order.
	 */
	public DowdnLoadTask readTask(Parcel in) {
		DowdnLoadTask task = new DowdnLoadTask();
		task.setUrl(in.readString());
		task.setId(in.readInt());
		task.setTotalSize(in.readInt());
		task.setDownloadedSize(in.readInt());
		task.setState(in.readInt());
		return task;
	}

	public DowdnLoadTask[] newTaskArray(int size) {
		return null;
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readTask(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newTaskArray(size);
	}
}
