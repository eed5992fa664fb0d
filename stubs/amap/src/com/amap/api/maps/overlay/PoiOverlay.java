// Stands in for AMap's PoiOverlay: one marker per POI search result.
package com.amap.api.maps.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiOverlay extends MarkerOverlay {
    private final List<PoiItem> pois;

    public PoiOverlay(AMap map, List<PoiItem> pois) {
        super(map);
        this.pois = pois;
    }

    @Override
    public void addToMap() {
        for (PoiItem poi : pois) {
            addMarker(poi.getLatLonPoint(), poi.getTitle(), poi.getSnippet());
        }
    }

    /** Index in the POI list of the item the marker stands for, -1 for other markers. */
    public int getPoiIndex(Marker marker) {
        return markers.indexOf(marker);
    }
}
