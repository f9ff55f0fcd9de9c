/*
 * Supplies a device id through DeviceIdCallback. start keeps the context and callback, then either
 * hands back the value saved under "imei" in SharedPrefs or requests READ_PHONE_STATE. On grant
 * the device IMEI is read, replaced by a random UUID if empty; on denial a UUID is used directly.
 * Either way the value is saved, so the next start finds it and skips the request.
 */
package com.fensaza.park.manager;

import android.content.Context;
import android.text.TextUtils;

import com.common.library.named.NamedBase;
import com.common.library.permission.PermissionRequest;
import com.common.library.permission.PermissionResultCallback;
import com.common.library.util.DeviceUtil;
import com.common.library.util.SharedPrefs;

import java.util.UUID;

public class DeviceIdProvider extends NamedBase implements PermissionResultCallback {
    private Context context;
    private DeviceIdCallback callback;

    private DeviceIdProvider(){}

    public static DeviceIdProvider newInstance() {
        return new DeviceIdProvider();
    }

    private void loadOrRequestImei() {
        String imei = readStoredImei();

        // Only an empty stored value triggers the request; the callback is then invoked from
        // onGranted or onDenied.
        if(TextUtils.isEmpty(imei)){
            PermissionRequest.getInstance(context).setPermissions(new String[]{"android.permission.READ_PHONE_STATE"}).setCallback(this).request();
        }else{
            this.callback.onImeiReady(imei);
        }
    }

    private String readStoredImei() {
        return SharedPrefs.getInstance(context).getString("imei");
    }

    private String readDeviceImei() {
        return DeviceUtil.getImei(context);
    }

    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Both fields must be set before loadOrRequestImei runs, because the permission callbacks read
     * them.
     */
    public void start(Context context, DeviceIdCallback callback) {
        this.context = context;
        this.callback = callback;
        loadOrRequestImei();
    }

    @Override
    public void onGranted(String[] permissions, int requestCode) {
        String imei = readDeviceImei();
        if (TextUtils.isEmpty(imei)){
            imei = generateUuid();
        }
        SharedPrefs.getInstance(context).putString("imei", imei);
        this.callback.onImeiReady(imei);
    }

    @Override
    public void onDenied(String[] permissions, int requestCode) {
        String uuid = generateUuid();
        SharedPrefs.getInstance(context).putString("imei", uuid);
        this.callback.onImeiReady(uuid);
    }

    public interface DeviceIdCallback{
        void onImeiReady(String imei);
    }
}
