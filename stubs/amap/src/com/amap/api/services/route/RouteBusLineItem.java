// Stands in for AMap's RouteBusLineItem: the ride on one bus line within a bus step.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private final String name;
    private final String type;
    private final BusStationItem departure;
    private final BusStationItem arrival;
    private final int passStationNum;

    RouteBusLineItem(String name, String type, BusStationItem departure, BusStationItem arrival, int passStationNum) {
        this.name = name;
        this.type = type;
        this.departure = departure;
        this.arrival = arrival;
        this.passStationNum = passStationNum;
    }

    public String getBusLineName() {
        return name;
    }

    public String getBusLineType() {
        return type;
    }

    public BusStationItem getDepartureBusStation() {
        return departure;
    }

    public BusStationItem getArrivalBusStation() {
        return arrival;
    }

    /** Stops passed between boarding and alighting. */
    public int getPassStationNum() {
        return passStationNum;
    }
}
