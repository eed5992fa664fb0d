// Stands in for AMap's BusPath: one way by bus, as steps with the total walk and duration.
package com.amap.api.services.route;

import java.util.List;

public class BusPath {
    private final List<BusStep> steps;
    private final float walkDistance;
    private final long duration;

    BusPath(List<BusStep> steps, float walkDistance, long duration) {
        this.steps = steps;
        this.walkDistance = walkDistance;
        this.duration = duration;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    /** Metres walked. */
    public float getWalkDistance() {
        return walkDistance;
    }

    /** Seconds. */
    public long getDuration() {
        return duration;
    }
}
