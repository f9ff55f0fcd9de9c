/*
 * Reports whether the keyguard screen is showing, picking the KeyguardManager call by API level.
 */
package com.common.library.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

/**
 * 锁屏解锁工具类
 */
public class KeyguardUtils extends UtilBase {


    /**
     * 判断是否锁屏
     *
     * @param context context
     * @return boolean
     */
    public static boolean isScreenLocked(Context context) {
        // A missing KeyguardManager is reported as not locked.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager == null) {
            return false;
        }

        // isKeyguardLocked exists from API 16 (Jelly Bean); older systems use
        // inKeyguardRestrictedInputMode.
        if (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT) {
            return keyguardManager.isKeyguardLocked();
        }

        return keyguardManager.inKeyguardRestrictedInputMode();
    }

}
