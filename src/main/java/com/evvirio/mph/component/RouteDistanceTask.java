/*
 * Measures cumulative distance along route points from the navigation map's start point and posts
 * the nearby road points back to the screen. Each non-null point is appended to results as a
 * CoordinateHolder that carries the running total. GeoUtils.filterNearby then matches results
 * against refs, and the filtered list is sent as what 2.
 */
package com.evvirio.mph.component;

import android.os.Message;

import com.amap.api.navi.model.NaviLatLng;
import com.evvirio.mph.geo.CoordinateHolder;
import com.evvirio.mph.geo.GeoUtils;

import java.util.List;

class RouteDistanceTask implements Runnable {

    private final List points;
    private final List results;
    private final List refs;
    final ActivityNaviMap naviMapActivity;

    RouteDistanceTask(ActivityNaviMap map, List points, List results, List refs) {
        naviMapActivity = map;
        this.points = points;
        this.results = results;
        this.refs = refs;
    }

    @Override
    public void run() {
        // startLatLng must be set before the task runs, because it is dereferenced here to seed
        // the first leg.
        double preLon = naviMapActivity.startLatLng.getLongitude();
        double preLat = naviMapActivity.startLatLng.getLatitude();
        double sumDist = 0;
        // accumulate the distance along the route from the start point
        for (int i = 0; i < points.size(); i++) {
            NaviLatLng point = (NaviLatLng) points.get(i);
            // Null points are skipped and leave the previous position unchanged, so the next leg
            // starts from the last real point.
            if (point != null) {
                // Example: legs of 100 and 250 give the first two holders distances of 100 and
                // 350.
                sumDist += GeoUtils.distance(preLon, preLat, point.getLongitude(), point.getLatitude());
                preLon = point.getLongitude();
                preLat = point.getLatitude();

                CoordinateHolder coordinate = new CoordinateHolder();
                coordinate.setLatitude(point.getLatitude());
                coordinate.setLongitude(point.getLongitude());
                coordinate.setDistance(sumDist);
                results.add(coordinate);
            }
        }

        // results is the caller's list and is only appended to, even when naviMapHandler is null.
        if (null != naviMapActivity.naviMapHandler) {
            Message msg = new Message();
            List refPoints = GeoUtils.filterNearby(results, refs);

            msg.obj = refPoints;
            msg.what = 2;
            naviMapActivity.naviMapHandler.sendMessage(msg);
        }
    }
}
