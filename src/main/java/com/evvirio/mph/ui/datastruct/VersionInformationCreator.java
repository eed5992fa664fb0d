/*
 * Rebuilds VersionInformation objects from a Parcel for the Parcelable mechanism.
 */
package com.evvirio.mph.ui.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 软件版本信息的Parcelable创建器<br>
 *
 */
class VersionInformationCreator implements Parcelable.Creator {


	@Override
	public VersionInformation[] newArray(int size) {
		return null;
	}

	@Override
	public VersionInformation createFromParcel(Parcel p) {
		// Reads three strings (name, description, download URL) and then an int version code, so
		// the writer must use this order.
		VersionInformation returnV =new VersionInformation();
		returnV.setVersionName(p.readString());
		returnV.setDescription(p.readString());
		returnV.setDownloadUrl(p.readString());
		returnV.setVersionCode(p.readInt());
		
		return returnV;
	}

}
