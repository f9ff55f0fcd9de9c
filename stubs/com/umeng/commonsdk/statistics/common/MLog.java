/*
 * Stand-in for UMeng's internal logger (com.umeng.commonsdk.statistics.common.MLog): writes to
 * android.util.Log. Analytics is not rebuilt here.
 */
package com.umeng.commonsdk.statistics.common;

import android.util.Log;

public class MLog {
    public static void e(String message) {
        Log.e("MLog", message);
    }
}
