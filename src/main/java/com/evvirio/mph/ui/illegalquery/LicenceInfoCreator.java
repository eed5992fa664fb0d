/*
 * Rebuilds a MyDrivceLicenceInfo from a Parcel by reading nine strings in a fixed order.
 */
package com.evvirio.mph.ui.illegalquery;

import android.os.Parcel;
import android.os.Parcelable;

class LicenceInfoCreator implements Parcelable.Creator<MyDrivceLicenceInfo> {
    LicenceInfoCreator() {
    }

    public MyDrivceLicenceInfo createFromParcel(Parcel source) {
        // Parcel values carry no keys, so these reads must follow the exact order in which the
        // strings were written, name first and file number last.
        MyDrivceLicenceInfo item = new MyDrivceLicenceInfo();
        item.setName(source.readString());
        item.setSex(source.readString());
        item.setNationality(source.readString());
        item.setAddress(source.readString());
        item.setBirthDate(source.readString());
        item.setIssueDate(source.readString());
        item.setValidTo(source.readString());
        item.setArchiveNo(source.readString());
        item.setFileNo(source.readString());
        return item;
    }

    public MyDrivceLicenceInfo[] newArray(int size) {
        return null;
    }
}
