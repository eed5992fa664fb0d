// Stands in for AMap's DriveRouteResult: only named by OnRouteSearchListener; no driving search is asked for.
package com.amap.api.services.route;

/**
 * This is empty; AMap's class carries the driving paths found.
 */
public class DriveRouteResult {
}
