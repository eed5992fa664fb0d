/*
 * Relays each non-null location fix from the location client to the map's current location
 * listener, which draws the position dot.
 */
package com.evvirio.mph.ui.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class MapLocationForwarder implements AMapLocationListener {
	final StructMap owner;

	MapLocationForwarder(StructMap map) {
		owner = map;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (owner.locationChangedListener != null && location != null) {
			owner.locationChangedListener.onLocationChanged(location); // 显示系统定位小蓝点
		}
	}
}
