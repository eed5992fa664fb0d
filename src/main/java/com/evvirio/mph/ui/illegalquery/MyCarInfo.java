/*
 * Holds one vehicle's details as strings with getters and setters and can be written to a Parcel.
 * The static CREATOR, a MyCarInfoCreator, is what Android uses to rebuild instances from a parcel.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCarInfo implements Parcelable {

	private String plateNumber;
	private String engineNumber;
	private String ownerName;
	private String vehicleType;
	private String brand;
	private String color;
	private String registerDate;
	public String getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	/**
	 * Android finds this field by name when unparceling, so it must stay public and static and
	 * keep the name CREATOR.
	 */
	public static Parcelable.Creator CREATOR = new MyCarInfoCreator();
	
	@Override
	public void writeToParcel(Parcel dst, int flag) {
		// Parcel strings carry no field names, so MyCarInfoCreator must read them back in this
		// same order: plate, engine, owner, vehicle type, brand, color. A new field must go at the
		// same position in both places.
		dst.writeString(plateNumber);
		dst.writeString(engineNumber);
		dst.writeString(ownerName);
		dst.writeString(vehicleType);
		dst.writeString(brand);
		dst.writeString(color);
	}
	
}
