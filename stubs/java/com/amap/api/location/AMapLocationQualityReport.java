/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), a device service that Maven Central
 * does not serve and that cannot be rebuilt here. AMapLocationClient.startLocation() reports one
 * position, on the main thread, to the AMapLocationListener: the one that the JVM system property
 * `amap.location` gives as "lat,lng" (decimal degrees, e.g. -Damap.location=31.2304,121.4737), with
 * error code 0; without the property (or with one that does not parse) it reports a failure with
 * error code 12 and an error text, as the SDK does when it cannot locate.
 */
package com.amap.api.location;

public class AMapLocationQualityReport {

    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_NOGPSPROVIDER = 1;
    public static final int GPS_STATUS_OFF = 2;
    public static final int GPS_STATUS_MODE_SAVING = 3;
    public static final int GPS_STATUS_NOGPSPERMISSION = 4;

    private final boolean wifiAble;
    private final int gpsStatus;
    private final int gpsSatellites;

    AMapLocationQualityReport(boolean wifiAble, int gpsStatus, int gpsSatellites) {
        this.wifiAble = wifiAble;
        this.gpsStatus = gpsStatus;
        this.gpsSatellites = gpsSatellites;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}
