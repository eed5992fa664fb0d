// Stands in for AMap's WalkRouteResult: only named by OnRouteSearchListener; no walking search is asked for.
package com.amap.api.services.route;

/**
 * This is empty; AMap's class carries the walking paths found.
 */
public class WalkRouteResult {
}
