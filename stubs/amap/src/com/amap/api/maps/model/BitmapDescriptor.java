// Stands in for AMap's BitmapDescriptor: a marker icon, kept as its drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** 0 once recycled. */
    public int getResId() {
        return resId;
    }

    public void recycle() {
        resId = 0;
    }
}
