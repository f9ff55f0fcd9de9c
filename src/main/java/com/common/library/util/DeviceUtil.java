/*
 * Reads device details. Model, brand and OS release come straight from Build, and the IMEI comes
 * from TelephonyManager once the phone-state permission is confirmed.
 */
package com.common.library.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

@SuppressWarnings("unused")
public class DeviceUtil extends UtilBase {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getImei(Context context) {

        String imei = null;
        // 检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE the method returns null, so callers must handle a missing
            // IMEI.
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // getImei exists from API 26 (Android O). Older releases use getDeviceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei = tm.getImei();
        } else {
            imei = tm.getDeviceId();
        }
        return imei;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

}
