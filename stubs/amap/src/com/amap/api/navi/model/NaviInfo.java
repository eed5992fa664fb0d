// Stands in for AMap's NaviInfo: where navigation is now and how far is left.
package com.amap.api.navi.model;

public class NaviInfo {
    private final NaviLatLng coord;
    private final int pathRetainDistance;

    public NaviInfo(NaviLatLng coord, int pathRetainDistance) {
        this.coord = coord;
        this.pathRetainDistance = pathRetainDistance;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    /** Metres still to drive. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }
}
