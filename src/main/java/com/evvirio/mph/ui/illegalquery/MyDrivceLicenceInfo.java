/*
 * Holds one driving licence's personal and validity details as strings with getters and setters
 * and can be written to a Parcel. The static CREATOR, a LicenceInfoCreator, is what Android uses
 * to rebuild instances.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

public class MyDrivceLicenceInfo implements Parcelable {

	private String name;
	private String sex;
	private String nationality;
	private String address;
	private String birthDate;
	private String issueDate;
	private String validFrom;
	private String validTo;
	private String archiveNo;
	private String fileNo;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getBirthDate() {
		return birthDate;
	}
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	public String getValidFrom() {
		return validFrom;
	}
	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}
	public String getValidTo() {
		return validTo;
	}
	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}
	public String getArchiveNo() {
		return archiveNo;
	}
	public void setArchiveNo(String archiveNo) {
		this.archiveNo = archiveNo;
	}
	public String getFileNo() {
		return fileNo;
	}
	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Android looks this field up by name when unparceling, so it must stay public, static and
	 * named CREATOR.
	 */
	public static Parcelable.Creator CREATOR = new LicenceInfoCreator();
	
	@Override
	public void writeToParcel(Parcel dst, int flag) {
		// The nine strings are written in a fixed order: name, sex, nationality, address, birth
		// date, issue date, valid-to, archive number, file number. LicenceInfoCreator must read
		// them in the same order, because a parcel stores no field names.
		dst.writeString(name);
		dst.writeString(sex);
		dst.writeString(nationality);
		dst.writeString(address);
		dst.writeString(birthDate);
		dst.writeString(issueDate);
		dst.writeString(validTo);
		dst.writeString(archiveNo);
		dst.writeString(fileNo);
	}
	
}
