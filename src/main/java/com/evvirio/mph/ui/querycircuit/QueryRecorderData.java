/*
 * Records one route query as start and end coordinates plus names, and can be written to a Parcel.
 * BusStepAdapter reads the start and end names for its first and last timeline rows, and
 * QueryRecorderAdapter shows them as a history entry. CREATOR reads the fields back in the order
 * writeToParcel writes them.
 */
package com.evvirio.mph.ui.querycircuit;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryRecorderData implements Parcelable {

  /**
   * Android finds this static field by name when rebuilding the object from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new QueryRecorderDataCreator();

  private double startLatitude;
  private double startLongitude;
  private String startName;
  private double endLatitude;
  private double endLongitude;
  private String endName;

  public double getStartLatitude() {
    return startLatitude;
  }

  public void setStartLatitude(double startLatitude) {
    this.startLatitude = startLatitude;
  }

  public void setStartName(String startName) {
    this.startName = startName;
  }

  public double getStartLongitude() {
    return startLongitude;
  }

  public void setEndName(String endName) {
    this.endName = endName;
  }

  public void setStartLongitude(double startLongitude) {
    this.startLongitude = startLongitude;
  }

  public String getStartName() {
    return startName;
  }

  public void setEndLatitude(double endLatitude) {
    this.endLatitude = endLatitude;
  }

  public double getEndLatitude() {
    return endLatitude;
  }

  public void setEndLongitude(double endLongitude) {
    this.endLongitude = endLongitude;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public double getEndLongitude() {
    return endLongitude;
  }

  public String getEndName() {
    return endName;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is start latitude, longitude and name, then the same three for the end.
    // QueryRecorderDataCreator.readRecorderData reads in this order, so both must change together.
    dest.writeDouble(startLatitude);
    dest.writeDouble(startLongitude);
    dest.writeString(startName);
    dest.writeDouble(endLatitude);
    dest.writeDouble(endLongitude);
    dest.writeString(endName);
  }
}
