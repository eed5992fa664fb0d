/*
 * Receives navigation updates in two info forms, plus a notice when navigation stops.
 */
package com.evvirio.mph.util;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.NaviInfo;

public interface NaviInfoListener {
    void onAMapNaviInfoUpdate(AMapNaviInfo aInfo);
    void onNaviInfoUpdate(NaviInfo naviInfo);
    void onNaviStopped();
}
