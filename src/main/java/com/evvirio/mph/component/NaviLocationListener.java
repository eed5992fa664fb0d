/*
 * Receives location fixes for the navigation screen and keeps its start point and start list in
 * step with them.
 */
package com.evvirio.mph.component;

import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;

class NaviLocationListener implements AMapLocationListener {

    final ActivityNavi naviActivity;

    NaviLocationListener(ActivityNavi navi) {
        naviActivity = navi;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means a good fix. A null location or any other code shows a toast
        // instead.
        if (location != null && location.getErrorCode() == 0) {
            if (null == naviActivity.startLatLng) {
                naviActivity.startLatLng = new NaviLatLng(location.getLatitude(),
                        location.getLongitude());
            }
            naviActivity.startLatLng.setLatitude(location.getLatitude());
            naviActivity.startLatLng.setLongitude(location.getLongitude());
            // startList is cleared before the add, so after a good fix it holds only the current
            // start point.
            naviActivity.startList.clear();
            naviActivity.startList.add(naviActivity.startLatLng);
        } else {
            Toast.makeText(naviActivity, "定位出现异常", Toast.LENGTH_SHORT).show();
        }
        // The loading dialog is dismissed on both paths, so a failed fix does not leave it
        // showing.
        naviActivity.dismissLoadingDialog();
    }
}
