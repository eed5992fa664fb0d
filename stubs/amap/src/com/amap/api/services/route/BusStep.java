// Stands in for AMap's BusStep: a walk followed by a bus ride (either may be null).
package com.amap.api.services.route;

public class BusStep {
    private RouteBusWalkItem walk;
    private RouteBusLineItem busLine;

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public void setWalk(RouteBusWalkItem walk) {
        this.walk = walk;
    }

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public void setBusLine(RouteBusLineItem busLine) {
        this.busLine = busLine;
    }
}
