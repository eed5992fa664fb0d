// Stands in for AMap's AMapNaviPath: a calculated driving route, as its points and length.
package com.amap.api.navi.model;

import java.util.List;

/**
 * Unlike AMap's path, this gives no getAllTime() or getSteps().
 */
public class AMapNaviPath {
    private final List<NaviLatLng> coords;
    private final int allLength;

    public AMapNaviPath(List<NaviLatLng> coords, int allLength) {
        this.coords = coords;
        this.allLength = allLength;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }
}
