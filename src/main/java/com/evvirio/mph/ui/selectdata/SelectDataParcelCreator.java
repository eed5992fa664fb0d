/*
 * Rebuilds a SelectData from three strings read in sequence, so they must be read in the order
 * they were written; the Parcelable.Creator methods delegate to the typed helpers.
 */
package com.evvirio.mph.ui.selectdata;

import android.os.Parcel;
import android.os.Parcelable;

class SelectDataParcelCreator implements Parcelable.Creator {
    public SelectData readSelectData(Parcel source) {
        return new SelectData(source.readString(), source.readString(), source.readString());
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
