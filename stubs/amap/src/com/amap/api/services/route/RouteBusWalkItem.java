// Stands in for AMap's RouteBusWalkItem: the walk within a bus step.
package com.amap.api.services.route;

public class RouteBusWalkItem {
    private final float distance;

    RouteBusWalkItem(float distance) {
        this.distance = distance;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}
