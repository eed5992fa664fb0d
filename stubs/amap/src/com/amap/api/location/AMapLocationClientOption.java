// Stands in for AMap's AMapLocationClientOption: the settings an AMapLocationClient runs with.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** High accuracy asks both the GPS and the network provider. */
    public enum AMapLocationMode { Hight_Accuracy }

    private boolean needAddress = true;
    private boolean onceLocation;
    private long interval = 2000;

    /** The one mode there is: the client always asks both providers. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        // Ignored here; AMap's own enum also offers Battery_Saving and Device_Sensors, which ask
        // only the network or only GPS.
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    /** Android's providers scan on their own; nothing to force here. */
    public void setWifiActiveScan(boolean scan) {
    }

    /** Every fix the LocationManager reports is passed on, test-provider fixes included. */
    public void setMockEnable(boolean enable) {
    }

    public AMapLocationClientOption setInterval(long millis) {
        interval = millis;
        return this;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
