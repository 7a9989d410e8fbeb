/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), a device service that Maven Central
 * does not serve and that cannot be rebuilt here. AMapLocationClient.startLocation() reports one
 * position, on the main thread, to the AMapLocationListener: the one that the JVM system property
 * `amap.location` gives as "lat,lng" (decimal degrees, e.g. -Damap.location=31.2304,121.4737), with
 * error code 0; without the property (or with one that does not parse) it reports a failure with
 * error code 12 and an error text, as the SDK does when it cannot locate.
 */
package com.amap.api.location;

public class AMapLocation {

    private int errorCode;
    private String errorInfo = "";
    private String locationDetail = "";
    private double latitude;
    private double longitude;
    private int locationType;
    private float accuracy;
    private String provider = "";
    private float speed;
    private float bearing;
    private int satellites;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private long time;
    private AMapLocationQualityReport locationQualityReport;

    AMapLocation(double latitude, double longitude, long time, AMapLocationQualityReport report) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.locationType = 1;
        this.provider = "gps";
        this.locationQualityReport = report;
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail, long time,
                 AMapLocationQualityReport report) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
        this.time = time;
        this.locationQualityReport = report;
    }

    /** 0 when located, else the reason it failed. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocationType() {
        return locationType;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getSatellites() {
        return satellites;
    }

    /** Address fields: empty, the stand-in has no reverse geocoding. */
    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    /** When the position was taken, ms since the epoch. */
    public long getTime() {
        return time;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return locationQualityReport;
    }
}
