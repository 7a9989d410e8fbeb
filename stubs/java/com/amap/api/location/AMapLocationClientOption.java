/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), a device service that Maven Central
 * does not serve and that cannot be rebuilt here. AMapLocationClient.startLocation() reports one
 * position, on the main thread, to the AMapLocationListener: the one that the JVM system property
 * `amap.location` gives as "lat,lng" (decimal degrees, e.g. -Damap.location=31.2304,121.4737), with
 * error code 0; without the property (or with one that does not parse) it reports a failure with
 * error code 12 and an error text, as the SDK does when it cannot locate.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP
    }

    private static AMapLocationProtocol locationProtocol = AMapLocationProtocol.HTTP;

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean gpsFirst;
    private long httpTimeOut = 30000;
    private long interval = 2000;
    private boolean needAddress = true;
    private boolean onceLocation;
    private boolean onceLocationLatest;
    private boolean sensorEnable;
    private boolean wifiScan = true;
    private boolean locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        locationProtocol = protocol;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isGpsFirst() {
        return gpsFirst;
    }

    public void setGpsFirst(boolean gpsFirst) {
        this.gpsFirst = gpsFirst;
    }

    public long getHttpTimeOut() {
        return httpTimeOut;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    public boolean isSensorEnable() {
        return sensorEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public boolean isLocationCacheEnable() {
        return locationCacheEnable;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
