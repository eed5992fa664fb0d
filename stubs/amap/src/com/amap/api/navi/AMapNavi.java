// Stands in for AMap's AMapNavi: plans a straight driving route through the given points and walks it, one point a second.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    public static final int DrivingDefault = 0;
    public static final int GPSNaviMode = 1;
    private static final long TICK_MS = 1000;
    private static final double STEP_METERS = 20;
    private static final int MAX_STEPS = 2000;
    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapNaviPath path;
    private int position;
    private double travelled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void setAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        path = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Joins the first start, the way points and the last end with straight lines, split into
     * points about 20 m apart. False when a start or end is missing.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // The strategy argument is never read here, unlike AMap, where it chooses the route
        // preference, such as avoiding congestion.
        if (from == null || to == null || from.isEmpty() || to.isEmpty() || from.get(0) == null || to.get(to.size() - 1) == null) {
            return false;
        }
        List<NaviLatLng> corners = new ArrayList<NaviLatLng>();
        corners.add(from.get(0));
        if (wayPoints != null) {
            corners.addAll(wayPoints);
        }
        corners.add(to.get(to.size() - 1));
        double length = 0;
        for (int i = 1; i < corners.size(); i++) {
            length += distance(corners.get(i - 1), corners.get(i));
        }
        double spacing = Math.max(STEP_METERS, length / MAX_STEPS);
        List<NaviLatLng> coords = new ArrayList<NaviLatLng>();
        coords.add(new NaviLatLng(corners.get(0).getLatitude(), corners.get(0).getLongitude()));
        for (int i = 1; i < corners.size(); i++) {
            NaviLatLng a = corners.get(i - 1), b = corners.get(i);
            int n = Math.max(1, (int) Math.ceil(distance(a, b) / spacing));
            for (int k = 1; k <= n; k++) {
                coords.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n));
            }
        }
        stopNavi();
        path = new AMapNaviPath(coords, (int) Math.round(length));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    /** Starts walking the calculated path from its first point; false without one. */
    public boolean startNavi(final int naviType) {
        // Here naviType is only passed on to onStartNavi, and the path is always walked one point
        // a second; in AMap, GPSNaviMode follows the device's real location instead.
        if (path == null) {
            return false;
        }
        stopNavi();
        position = 0;
        travelled = 0;
        final String text = "开始导航，全程" + Math.round(path.getAllLength() / 100.0) / 10.0 + "公里";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
                    l.onStartNavi(naviType);
                    l.onGetNavigationText(1, text);
                }
            }
        });
        mainHandler.post(tick);
        return true;
    }

    public void stopNavi() {
        mainHandler.removeCallbacks(tick);
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    private void step() {
        List<NaviLatLng> coords = path.getCoordList();
        NaviLatLng here = coords.get(position);
        if (position > 0) {
            travelled += distance(coords.get(position - 1), here);
        }
        NaviInfo info = new NaviInfo(here, (int) Math.max(0, Math.round(path.getAllLength() - travelled)));
        boolean arrived = position == coords.size() - 1;
        if (!arrived) {
            position++;
            mainHandler.postDelayed(tick, TICK_MS);
        }
        for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
            l.onNaviInfoUpdate(info);
            if (arrived) {
                l.onGetNavigationText(2, "到达目的地");
                l.onArriveDestination();
            }
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()), new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
