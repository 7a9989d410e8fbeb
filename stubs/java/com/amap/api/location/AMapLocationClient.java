/*
 * Plain stand-in for the AMap location SDK (com.amap.api.location), a device service that Maven Central
 * does not serve and that cannot be rebuilt here. AMapLocationClient.startLocation() reports one
 * position, on the main thread, to the AMapLocationListener: the one that the JVM system property
 * `amap.location` gives as "lat,lng" (decimal degrees, e.g. -Damap.location=31.2304,121.4737), with
 * error code 0; without the property (or with one that does not parse) it reports a failure with
 * error code 12 and an error text, as the SDK does when it cannot locate.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** System property with the stand-in position, "lat,lng". */
    static final String POSITION_PROPERTY = "amap.location";
    /** Error code reported when there is no position. */
    static final int ERROR_NO_POSITION = 12;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports one position (or the failure) to the listener on the main thread. */
    public void startLocation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocationListener target = listener;
                if (target != null) target.onLocationChanged(locate());
            }
        });
    }

    /** Stops reporting: a report not yet delivered is dropped. */
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private AMapLocation locate() {
        long now = System.currentTimeMillis();
        String value = System.getProperty(POSITION_PROPERTY);
        if (value != null) {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                try {
                    double lat = Double.parseDouble(parts[0].trim());
                    double lng = Double.parseDouble(parts[1].trim());
                    if (lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180) {
                        return new AMapLocation(lat, lng, now, new AMapLocationQualityReport(
                                option.isWifiScan(), AMapLocationQualityReport.GPS_STATUS_OK, 0));
                    }
                } catch (NumberFormatException e) {
                    // Falls through to the failure report.
                }
            }
        }
        return new AMapLocation(ERROR_NO_POSITION, "定位失败，无法获取位置",
                "no position: system property " + POSITION_PROPERTY + " (\"lat,lng\") is not set or invalid",
                now, new AMapLocationQualityReport(false, AMapLocationQualityReport.GPS_STATUS_OFF, 0));
    }
}
