package com.evvirio.mph.ui.updatecarinformation;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvirio.mph.ui.selectdata.SelectData;

/**
 * Rebuilds a SelectData (code, name) from two strings, read in the order they were written.
 */
class UpdateCarParcelCreator implements Parcelable.Creator {
    public SelectData readSelectData(Parcel source) {
        // The arguments are evaluated left to right, which keeps the two reads in parcel order.
        return new SelectData(source.readString(), source.readString());
    }

    public SelectData[] newSelectDataArray(int size) {
        return null;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readSelectData(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSelectDataArray(size);
    }
}
