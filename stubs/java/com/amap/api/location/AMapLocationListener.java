/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), a device service that Maven Central
 * does not serve and that cannot be rebuilt here. AMapLocationClient.startLocation() reports one
 * position, on the main thread, to the AMapLocationListener: the one that the JVM system property
 * `amap.location` gives as "lat,lng" (decimal degrees, e.g. -Damap.location=31.2304,121.4737), with
 * error code 0; without the property (or with one that does not parse) it reports a failure with
 * error code 12 and an error text, as the SDK does when it cannot locate.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
