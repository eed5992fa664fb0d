/*
 * Rebuilds a QueryAddressData from a Parcel by reading two doubles, then two strings, in the order
 * writeToParcel writes them.
 */
package com.evvirio.mph.ui.querycircuit;

import android.os.Parcel;
import android.os.Parcelable;

class QueryAddressDataCreator implements Parcelable.Creator {

  @Override
  public QueryAddressData[] newArray(int size) {
    return createArray(size);
  }

  @Override
  public QueryAddressData createFromParcel(Parcel source) {
    return readAddressData(source);
  }

  public QueryAddressData readAddressData(Parcel source) {
    // Each read advances the parcel position, so the setter calls below must keep this order.
    QueryAddressData addressData = new QueryAddressData();
    addressData.setLatitude(source.readDouble());
    addressData.setLongitude(source.readDouble());
    addressData.setTitle(source.readString());
    addressData.setAddress(source.readString());

    return addressData;
  }

  public QueryAddressData[] createArray(int size) {
    return null;
  }

}
