/*
 * Stand-in for UMeng's common SDK set-up (com.umeng.commonsdk.UMConfigure). Analytics is not
 * rebuilt here: the settings are accepted and nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
