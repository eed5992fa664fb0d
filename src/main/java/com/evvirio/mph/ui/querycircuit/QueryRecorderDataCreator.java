/*
 * Rebuilds a QueryRecorderData from a Parcel by reading the start's latitude, longitude and name,
 * then the end's, mirroring writeToParcel.
 */
package com.evvirio.mph.ui.querycircuit;

import android.os.Parcel;
import android.os.Parcelable;

class QueryRecorderDataCreator implements Parcelable.Creator {

  @Override
  public QueryRecorderData[] newArray(int size) {
    return createArray(size);
  }

  @Override
  public QueryRecorderData createFromParcel(Parcel source) {
    return readRecorderData(source);
  }

  public QueryRecorderData readRecorderData(Parcel source) {
    // Reads are positional, so swapping two double reads would exchange coordinates without any
    // error.
    QueryRecorderData recorderData = new QueryRecorderData();
    recorderData.setStartLatitude(source.readDouble());
    recorderData.setStartLongitude(source.readDouble());
    recorderData.setStartName(source.readString());
    recorderData.setEndLatitude(source.readDouble());
    recorderData.setEndLongitude(source.readDouble());
    recorderData.setEndName(source.readString());

    return recorderData;
  }

  public QueryRecorderData[] createArray(int size) {
    return null;
  }
}
