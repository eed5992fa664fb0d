// Stands in for AMap's BusStationItem: a bus stop with its name and position.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {
    private final String name;
    private final LatLonPoint point;

    BusStationItem(String name, LatLonPoint point) {
        this.name = name;
        this.point = point;
    }

    public String getBusStationName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
