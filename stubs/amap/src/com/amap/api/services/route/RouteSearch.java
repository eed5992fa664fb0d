// Stands in for AMap's RouteSearch: a plain bus route between two points (walk, one straight ride, walk).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** A start or end point is missing. */
    public static final int ERROR_INVALID_PARAMS = 24;
    private static final double WALK_SPEED = 1.2;      // m/s
    private static final double BUS_SPEED = 20 / 3.6;  // m/s
    private static final double STOP_SPACING = 800;    // m
    private static final int STOP_SECONDS = 30;
    private static final double MAX_WALK = 400;        // m to or from a stop

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** mode and night flag change nothing in the plain route; city is not needed for a straight line. */
    public static class BusRouteQuery {
        final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                FromAndTo ends = query == null ? null : query.fromAndTo;
                if (ends == null || ends.from == null || ends.to == null) {
                    listener.onBusRouteSearched(null, ERROR_INVALID_PARAMS);
                } else {
                    // This always gives exactly one invented path; AMap's service answers with
                    // paths over real bus lines.
                    listener.onBusRouteSearched(new BusRouteResult(ends.from, ends.to,
                            Collections.singletonList(busPath(ends.from, ends.to))), 0);
                }
            }
        });
    }

    /**
     * Walks up to 400 m along the straight line to a stop, rides to a stop as far before the end,
     * walks on. A trip too short to be worth a ride is one walk.
     */
    private static BusPath busPath(LatLonPoint from, LatLonPoint to) {
        double distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        List<BusStep> steps = new ArrayList<BusStep>();
        if (distance < 2 * MAX_WALK + STOP_SPACING) {
            steps.add(step((float) distance, null));
            return new BusPath(steps, (float) distance, Math.round(distance / WALK_SPEED));
        }
        double ride = distance - 2 * MAX_WALK;
        int passed = (int) Math.round(ride / STOP_SPACING) - 1;
        BusStationItem departure = new BusStationItem("上车站", along(from, to, MAX_WALK / distance));
        BusStationItem arrival = new BusStationItem("下车站", along(from, to, 1 - MAX_WALK / distance));
        steps.add(step((float) MAX_WALK, new RouteBusLineItem("公交线路", "普通公交线路", departure, arrival, passed)));
        steps.add(step((float) MAX_WALK, null));
        long seconds = Math.round(2 * MAX_WALK / WALK_SPEED + ride / BUS_SPEED) + (passed + 1) * STOP_SECONDS;
        return new BusPath(steps, (float) (2 * MAX_WALK), seconds);
    }

    private static BusStep step(float walk, RouteBusLineItem line) {
        BusStep step = new BusStep();
        step.setWalk(new RouteBusWalkItem(walk));
        step.setBusLine(line);
        return step;
    }

    private static LatLonPoint along(LatLonPoint a, LatLonPoint b, double f) {
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
    }
}
