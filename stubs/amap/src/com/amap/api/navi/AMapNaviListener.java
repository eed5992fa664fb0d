// Stands in for AMap's AMapNaviListener: what AMapNavi reports while it plans and drives a route.
package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    /** A calculateDriveRoute call has its path (AMapNavi.getNaviPath()). */
    void onCalculateRouteSuccess();

    /** startNavi began walking the path. */
    void onStartNavi(int naviType);

    /** Each point reached along the path. */
    void onNaviInfoUpdate(NaviInfo naviInfo);

    /** A text to speak (type 1 on start, 2 on arrival). */
    void onGetNavigationText(int type, String text);

    /** The last point of the path was reached; navigation ends. */
    void onArriveDestination();
}
