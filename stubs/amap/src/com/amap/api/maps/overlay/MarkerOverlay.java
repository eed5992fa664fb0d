// Helper for the AMap overlay stand-ins: the markers an overlay put on the map, their removal and fitting the camera to them.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

abstract class MarkerOverlay {
    final AMap map;
    final List<Marker> markers = new ArrayList<Marker>();

    MarkerOverlay(AMap map) {
        this.map = map;
    }

    public abstract void addToMap();

    final void addMarker(LatLonPoint point, String title, String snippet) {
        markers.add(map.addMarker(new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude()))
                .title(title).snippet(snippet)));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Centres the camera on the markers and zooms so all of them fit (about 1000 px across). */
    public void zoomToSpan() {
        if (markers.isEmpty()) {
            return;
        }
        double south = 90, north = -90, west = 180, east = -180;
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            south = Math.min(south, p.latitude);
            north = Math.max(north, p.latitude);
            west = Math.min(west, p.longitude);
            east = Math.max(east, p.longitude);
        }
        double span = Math.max(north - south, east - west);
        map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((south + north) / 2, (west + east) / 2)));
        map.moveCamera(CameraUpdateFactory.zoomTo(span <= 0 ? 17f : (float) (Math.log(1400 / span) / Math.log(2))));
    }
}
