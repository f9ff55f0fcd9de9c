package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AMap's location client (com.amap.api:location), which needs a device. It answers
 * from a settable "device" position: setDevicePosition(..) in a run or test, or the system property
 * amap.device.location = "lat,lng". With no position set it answers with an error, as a device
 * without a fix does. It answers once per startLocation, on the main thread.
 */
public class AMapLocationClient {
    /** AMap's error code for "no fix: no GPS, Wi-Fi or cell information". */
    public static final int ERROR_NO_FIX = 13;

    private static double[] devicePosition;

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public static void setDevicePosition(double latitude, double longitude) {
        devicePosition = new double[]{latitude, longitude};
    }

    public static void clearDevicePosition() {
        devicePosition = null;
    }

    /** {latitude, longitude} of the device, or null when it has no fix. */
    public static double[] getDevicePosition() {
        if (devicePosition != null) {
            return devicePosition;
        }
        String property = System.getProperty("amap.device.location");
        if (property == null || !property.contains(",")) {
            return null;
        }
        String[] parts = property.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                double[] position = getDevicePosition();
                AMapLocation location = position == null
                        ? new AMapLocation(ERROR_NO_FIX, "no device position set")
                        : new AMapLocation(position[0], position[1]);
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
