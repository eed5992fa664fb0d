/*
 * Holds a searched place's coordinates, title and address, and can be written to a Parcel. CREATOR
 * reads the same four fields back in the order writeToParcel writes them.
 */
package com.evvirio.mph.ui.querycircuit;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryAddressData implements Parcelable {

  /**
   * Android finds this static field by name when rebuilding the object from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new QueryAddressDataCreator();
  private double latitude;// 纬度
  private double longitude;// 经度
  private String title;
  private String address;// 地址

  public String getTitle() {
    return title;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getAddress() {
    return address;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order latitude, longitude, title, address must match
    // QueryAddressDataCreator.readAddressData, or the fields come back mixed up.
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
    dest.writeString(title);
    dest.writeString(address);
  }
}
