package com.common.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.common.library.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求。Permissions already held are answered at once; the others are asked through the
 * given Activity (or, for another context, the current one), whose BaseActivity hands the answer
 * back through onRequestPermissionsResult.
 */
public class PermissionRequest {
    /** Requests waiting for the system's answer, by request code. */
    private static final SparseArray<PermissionRequest> pending = new SparseArray<>();

    private final Context context;
    private String[] permissions = new String[0];
    private int requestCode;
    private PermissionResultCallback callback;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest getInstance(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setCallback(PermissionResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted(permissions, requestCode);
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getInstance().currentActivity();
        pending.put(requestCode, this);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    /**
     * Called by BaseActivity with the system's answer; the waiting request's callback gets
     * onGranted with all its permissions, or onDenied with the refused ones.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionRequest request = pending.get(requestCode);
        if (request == null) return;
        pending.remove(requestCode);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length == 0) {
            for (String permission : request.permissions) {
                if (ContextCompat.checkSelfPermission(request.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (request.callback == null) return;
        if (denied.isEmpty()) {
            request.callback.onGranted(request.permissions, requestCode);
        } else {
            request.callback.onDenied(denied.toArray(new String[0]), requestCode);
        }
    }
}
