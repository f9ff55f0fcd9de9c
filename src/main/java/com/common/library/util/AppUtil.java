package com.common.library.util;

import android.content.Context;

/**
 * AppUtils under the name some callers use; getVersion is the version name sent to the server.
 */
public class AppUtil extends AppUtils {

    public static String getVersion(Context context) {
        return getVersionName(context);
    }
}
