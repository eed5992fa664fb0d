// Stands in for AMap's PoiItemDetail: a POI with its kind (deep type), answered by a detail search.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {
    private final String deepType;

    PoiItemDetail(String poiId, LatLonPoint point, String title, String snippet, String deepType) {
        super(poiId, point, title, snippet);
        this.deepType = deepType;
    }

    /** The place's kind from the place list, null when it has none. */
    public String getDeepType() {
        return deepType;
    }
}
