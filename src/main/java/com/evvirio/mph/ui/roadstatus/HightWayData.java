/*
 * Parcelable pair of a status code kept as text and a highway name, set and read through
 * accessors.
 */
package com.evvirio.mph.ui.roadstatus;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One highway and its status code (0 blocked, 1 clear, 2 slow), as the iw/tr reply gives them.
 */
public class HightWayData implements Parcelable {
    private String status;
    private String name;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A raw-typed CREATOR through which Android rebuilds the object with HightWayDataCreator.
     */
    public static final Parcelable.Creator CREATOR = new HightWayDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // HightWayDataCreator reads status before name.
        dest.writeString(status);
        dest.writeString(name);
    }
}
