/*
 * Wraps a single AMap location fix behind a runtime permission request. requestLocation stores the
 * context and callback and asks for coarse location permission. On grant it starts a client with
 * the high-accuracy, one-shot options set in the constructor; on denial it reports error code -1
 * through the callback. onLocationChanged forwards the result as success or error, then stops and
 * destroys the client. A second requestLocation on the same instance overwrites the stored context
 * and callback.
 */
package com.fensaza.park.helper;

import android.Manifest;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;

public class LocationHelper implements AMapLocationListener {
    private AMapLocationClientOption clientOption;
    private AMapLocationClient locationClient;
    private LocationCallback callback;
    private Context context;

    private LocationHelper() {
        clientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次
        clientOption.setOnceLocation(true);
        //设置是否返回最近的定位结果
        clientOption.setOnceLocationLatest(true);
    }

    /**
     * This is not a singleton: each call creates a new helper with its own options.
     */
    public static LocationHelper getInstance() {
        return new LocationHelper();
    }

    /**
     * Relies on context having been set by requestLocation; each grant creates a new client and
     * replaces the field.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(clientOption);
        //设置定位监听
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    public void requestLocation(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
        // Request code 201 tags this permission request; the denial path reports -1 with a fixed
        // message and never starts a client.
        PermissionRequest.getInstance(context)
                .setPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                .setRequestCode(201)
                .setCallback(new PermissionResultCallback() {
                    @Override
                    public void onGranted(String[] permissions, int requestCode) {
                        startLocation();
                    }

                    @Override
                    public void onDenied(String[] permissions, int requestCode) {
                        if (LocationHelper.this.callback != null) {
                            LocationHelper.this.callback.onLocationError(LocationHelper.this.context, -1, "获取定位权限失败");
                        }
                    }
                })
                .request();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // An error code of 0 counts as success. Either way, the client is then stopped, destroyed
        // and cleared, so another fix needs a new requestLocation call.
        if (amapLocation.getErrorCode() == 0) {
            if (callback != null) {
                callback.onLocationSuccess(context, amapLocation);
            }
        } else {
            if (callback != null) {
                callback.onLocationError(context, amapLocation.getErrorCode(), amapLocation.getErrorInfo());
            }
        }
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public interface LocationCallback {
        void onLocationSuccess(Context context, AMapLocation location);

        void onLocationError(Context context, int errorCode, String message);
    }
}
