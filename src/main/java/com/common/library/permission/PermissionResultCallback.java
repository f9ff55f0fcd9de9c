package com.common.library.permission;

/**
 * Answer to a PermissionRequest: all asked permissions granted, or the ones refused.
 */
public interface PermissionResultCallback {
    void onGranted(String[] permissions, int requestCode);

    void onDenied(String[] permissions, int requestCode);
}
