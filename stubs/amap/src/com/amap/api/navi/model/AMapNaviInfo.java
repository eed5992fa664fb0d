// Stands in for AMap's AMapNaviInfo: only named by the app's NaviInfoListener; the navigation stand-in reports NaviInfo.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
