/*
 * Rebuilds HightWayData from a Parcel by reading status and then name, so the parcel must hold the
 * two strings in that order. createFromParcel and newArray delegate to the typed helpers.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Parcel;
import android.os.Parcelable;

class HightWayDataCreator implements Parcelable.Creator {

    public HightWayData parseFromParcel(Parcel source) {
        HightWayData temp = new HightWayData();
        temp.setStatus(source.readString());
        temp.setName(source.readString());

        return temp;
    }

    public HightWayData[] createArray(int size) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return parseFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

}
