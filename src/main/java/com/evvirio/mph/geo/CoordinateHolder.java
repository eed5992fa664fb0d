package com.evvirio.mph.geo;

/**
 * A point of the driven route with the distance along the route from its start.
 */
public class CoordinateHolder extends Point {
}
