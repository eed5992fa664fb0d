/*
 * Passes a good location fix to the circuit query screen's registered listener, if there is one,
 * and then calls deactivate. A failed or null fix is ignored and does not call deactivate.
 */
package com.evvirio.mph.component;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class QueryCircuitLocationListener implements AMapLocationListener {

    final ActivityQueryCircuit queryCircuitActivity;

    QueryCircuitLocationListener(ActivityQueryCircuit circuit) {
        queryCircuitActivity = circuit;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && location.getErrorCode() == 0) {
            if (null != queryCircuitActivity.locationChangedListener) {
                queryCircuitActivity.locationChangedListener.onLocationChanged(location);
            }
            queryCircuitActivity.deactivate();
        }
    }
}
