package com.evvirio.mph.ui.updatecarinformation;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvirio.mph.ui.selectdata.SelectData;

/**
 * Rebuilds a SelectData (code, name) from two strings, read in the order they were written.
 */
class UpdateCarParcelCreator implements Parcelable.Creator {
    public SelectData readSelectData(Parcel paramParcel) {
        // The arguments are evaluated left to right, which keeps the two reads in parcel order.
        return new SelectData(paramParcel.readString(), paramParcel.readString());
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
