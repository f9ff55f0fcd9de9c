// Stand-in for Huawei HMS's HuaweiApiAvailability (com.huawei.hms.api), which is not served. HMS
// itself is not here, so no error is resolved on the device: resolveError shows nothing.
package com.huawei.hms.api;

import android.app.Activity;

public class HuaweiApiAvailability {

    /** HMS missing, to be updated or disabled: the errors a user can resolve. */
    private static final int SERVICE_MISSING = 1;
    private static final int SERVICE_DISABLED = 3;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode >= SERVICE_MISSING && errorCode <= SERVICE_DISABLED;
    }

    public boolean resolveError(Activity activity, int errorCode, int requestCode) {
        return false;
    }
}
