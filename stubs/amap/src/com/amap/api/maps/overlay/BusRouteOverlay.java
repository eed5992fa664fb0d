// Stands in for AMap's BusRouteOverlay: markers for a bus path's start, boarding and alighting stations, and end.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

public class BusRouteOverlay extends MarkerOverlay {
    private final BusPath path;
    private final LatLonPoint start;
    private final LatLonPoint end;

    public BusRouteOverlay(Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(map);
        this.path = path;
        this.start = start;
        this.end = end;
    }

    /**
     * Adds markers only, with no lines for the walking and bus legs, unlike AMap's
     * BusRouteOverlay, which draws them; the context argument is not used.
     */
    @Override
    public void addToMap() {
        addMarker(start, "起点", null);
        for (BusStep step : path.getSteps()) {
            RouteBusLineItem line = step.getBusLine();
            if (line != null) {
                addMarker(line.getDepartureBusStation().getLatLonPoint(), line.getDepartureBusStation().getBusStationName(), line.getBusLineName());
                addMarker(line.getArrivalBusStation().getLatLonPoint(), line.getArrivalBusStation().getBusStationName(), line.getBusLineName());
            }
        }
        addMarker(end, "终点", null);
    }
}
