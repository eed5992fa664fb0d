package com.evvirio.mph.ui.selectdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SelectData from a parcel; the strings are read in the order they were written.
 */
class SelectDataParcelCreator implements Parcelable.Creator {
    public SelectData readSelectData(Parcel paramParcel) {
        // Java evaluates the arguments left to right, so the three reads stay in parcel order.
        return new SelectData(paramParcel.readString(), paramParcel.readString(), paramParcel.readString());
    }

    public SelectData[] newSelectDataArray(int paramInt) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel paramParcel) {
        return readSelectData(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt) {
        return newSelectDataArray(paramInt);
    }
}
