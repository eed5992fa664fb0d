/*
 * Rebuilds MyCarInfo objects from a Parcel: createFromParcel delegates to readCarInfo, which
 * creates an empty object and fills six string fields read in a fixed sequence.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

class MyCarInfoCreator implements Parcelable.Creator<MyCarInfo> {

	/**
	 * 从 Parcel 中读取车辆信息
	 */
	public MyCarInfo readCarInfo(Parcel source) {
		MyCarInfo info = new MyCarInfo();

		// Reads are positional: this plate, engine, owner, type, brand, colour order must match
		// the write side exactly, and a new field has to go in at the same position on both sides.
		info.setPlateNumber(source.readString());
		info.setEngineNumber(source.readString());
		info.setOwnerName(source.readString());
		info.setVehicleType(source.readString());
		info.setBrand(source.readString());
		info.setColor(source.readString());

		return info;
	}

	public MyCarInfo[] createCarInfoArray(int count) {
		return null;
	}

	@Override
	public MyCarInfo createFromParcel(Parcel source) {
		return readCarInfo(source);
	}

	@Override
	public MyCarInfo[] newArray(int size) {
		return createCarInfoArray(size);
	}

}
