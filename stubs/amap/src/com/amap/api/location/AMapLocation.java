// Stands in for AMap's AMapLocation: an Android Location with an error code (0 = a fix) and an address text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String address;

    AMapLocation(Location fix, String address) {
        super(fix);
        this.errorCode = 0;
        this.address = address;
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
        this.address = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }
}
